/*
 * Gives a watch engine an off-screen SurfaceHolder. Each lockCanvas returns a new Canvas over one
 * fixed ARGB_8888 bitmap; that canvas draws as usual, but first appends each drawText string, each
 * drawBitmap bitmap and each drawLine coordinate set to the public lists. The lists are cleared at
 * each lock, so after a frame they hold only that frame's calls, while the bitmap keeps earlier
 * pixels wherever the frame does not paint over them. Posting does nothing, because the pixels are
 * already in the bitmap, and the callback, size and format calls are ignored.
 */
package com.ixmelia.richface.shield.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's screen for the host: frames are drawn into a bitmap through a canvas that also
 * records the texts, bitmaps and lines (start x, y, end x, y) drawn in the last frame.
 */
public class BitmapSurfaceHolder implements SurfaceHolder {
    private final Bitmap bitmap;
    private final Rect frame;
    public final List<String> texts = new ArrayList<>();
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public final List<float[]> lines = new ArrayList<>();

    public BitmapSurfaceHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame = new Rect(0, 0, width, height);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public Canvas lockCanvas() {
        // Clearing on lock rather than on unlock keeps the lists readable after the frame ends,
        // until the next frame starts.
        texts.clear();
        bitmaps.clear();
        lines.clear();
        // Only these three overloads are recorded; other draw calls, such as drawPath or drawText
        // with a start and end index, reach the bitmap with no record.
        return new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }

            @Override
            public void drawBitmap(Bitmap drawn, float left, float top, android.graphics.Paint paint) {
                bitmaps.add(drawn);
                super.drawBitmap(drawn, left, top, paint);
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                lines.add(new float[]{startX, startY, stopX, stopY});
                super.drawLine(startX, startY, stopX, stopY, paint);
            }
        };
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        // The dirty rect is ignored and the whole bitmap stays drawable.
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public Rect getSurfaceFrame() {
        // Returns a copy, so a caller that changes the rect leaves the held frame as it was.
        return new Rect(frame);
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
