/*
 * Stand-in for android.support.wearable.watchface.CanvasWatchFaceService of the Wear support
 * library, which no registry serves: invalidate() draws the next frame through onDraw on the
 * engine's surface, on the main thread.
 */
package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public abstract class CanvasWatchFaceService extends WatchFaceService {

    public class Engine extends WatchFaceService.Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean drawPending;
        private final Runnable drawFrame = () -> {
            drawPending = false;
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas != null) {
                try {
                    onDraw(canvas, holder.getSurfaceFrame());
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        };

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        /**
         * Frames here are drawn only when invalidate is called, where the library's engine also
         * redraws on its own when the surface changes or needs redrawing.
         */
        public void invalidate() {
            if (!drawPending) {
                drawPending = true;
                handler.post(drawFrame);
            }
        }

        public void postInvalidate() {
            invalidate();
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(drawFrame);
            super.onDestroy();
        }
    }
}
