/*
 * Stand-in for android.support.wearable.watchface.WatchFaceService of the Wear support library,
 * which no registry serves. The system's part (surface, visibility, ambient mode, time ticks,
 * taps and complication data) reaches the engine through the dispatch methods, which the host
 * that runs the face calls.
 */
package android.support.wearable.watchface;

import android.service.wallpaper.WallpaperService;
import android.support.wearable.complications.ComplicationData;
import android.view.SurfaceHolder;

public abstract class WatchFaceService extends WallpaperService {
    public static final int TAP_TYPE_TAP = 2;

    public abstract class Engine extends WallpaperService.Engine {
        private SurfaceHolder surfaceHolder;
        private boolean visible;
        private boolean ambient;
        private WatchFaceStyle watchFaceStyle;

        @Override
        public void onCreate(SurfaceHolder holder) {
            surfaceHolder = holder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceHolder = holder;
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return surfaceHolder;
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public boolean isInAmbientMode() {
            return ambient;
        }

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            this.watchFaceStyle = watchFaceStyle;
        }

        /** The style that the face set last, as the system holds it. */
        public WatchFaceStyle getWatchFaceStyle() {
            return watchFaceStyle;
        }

        /**
         * The host here sends complication data for any slot, so nothing is kept.
         */
        public void setActiveComplications(int... complicationIds) {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData data) {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void dispatchVisibilityChanged(boolean visible) {
            this.visible = visible;
            onVisibilityChanged(visible);
        }

        public void dispatchAmbientModeChanged(boolean inAmbientMode) {
            this.ambient = inAmbientMode;
            onAmbientModeChanged(inAmbientMode);
        }

        public void dispatchTimeTick() {
            onTimeTick();
        }

        /**
         * Taps reach the face only when its style accepts them, as on the watch.
         */
        public void dispatchTap(int x, int y, long eventTime) {
            if (watchFaceStyle != null && watchFaceStyle.getAcceptsTapEvents()) {
                onTapCommand(TAP_TYPE_TAP, x, y, eventTime);
            }
        }

        public void dispatchComplicationData(int watchFaceComplicationId, ComplicationData data) {
            onComplicationDataUpdate(watchFaceComplicationId, data);
        }
    }
}
