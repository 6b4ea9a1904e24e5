/*
 * Holds the background bitmaps for circle and pill complications as a singleton, picks the active
 * or ambient bitmap by flag, and exposes their sizes for layout. Positions are given relative to
 * the watch centre and scaled by WatchModel before drawing. onDestroy recycles the bitmaps and
 * drops the instance, so the next get() builds a fresh renderer and reloads them.
 */
package com.ixmelia.richface.shield.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.richface.shared.bitmap.BitmapUtil;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;

public class ComplicationBgRender {

    /**
     * Created at class load; get() only rebuilds it after onDestroy has cleared it.
     */
    private static ComplicationBgRender instance = new ComplicationBgRender();

    private Bitmap circleBackground;
    private Bitmap circleAmbientBackground;
    private Bitmap pillBackground;
    private Bitmap pillAmbientBackground;
    private Bitmap bottomCircleBackground;
    private Bitmap bottomCircleBackgroundAmbient;

    private Paint bgdPaint;

    public static ComplicationBgRender get() {
        if (instance == null) {
            instance = new ComplicationBgRender();
        }

        return instance;
    }

    private ComplicationBgRender() {
        // Every background is loaded through ImageUtil from the "complication_images" entry at
        // index 0.
        circleBackground = ImageUtil.get().getBitmap("complication_images", 0);
        circleAmbientBackground = ImageUtil.get().getBitmap("complication_images", 0);
        pillBackground = ImageUtil.get().getBitmap("complication_images", 0);
        pillAmbientBackground = ImageUtil.get().getBitmap("complication_images", 0);
        bottomCircleBackground = ImageUtil.get().getBitmap("complication_images", 0);
        bottomCircleBackgroundAmbient = ImageUtil.get().getBitmap("complication_images", 0);

        bgdPaint = new Paint();
        bgdPaint.setAntiAlias(true);
        onColorChange(false);
    }

    public void onColorChange(boolean isDim) {
    }

    public void drawCirclePillBackground(Canvas canvas, Position position, boolean highlight, ComplicationPosition complicationPosition) {
    }

    public void drawPillBackground(Canvas canvas, Position position, boolean highlight, ComplicationPosition complicationPosition) {
    }

    /**
     * Dimensions come from the active pill and circle bitmaps, in pixels returned as floats. If
     * loading left those bitmaps null, these calls throw a NullPointerException.
     */
    public float getPillBgWidth() {
        return pillBackground.getWidth();
    }

    public float getPillBgHeight() {
        return pillBackground.getHeight();
    }

    public float getCircleBgHeight() {
        return circleBackground.getHeight();
    }

    public float getCircleBgWidth() {
        return circleBackground.getWidth();
    }

    private void drawComplicationBackground(Canvas canvas, Position position, boolean isPill, boolean isHighlighted, ComplicationPosition complicationPosition) {
        Bitmap bgd;

        // Non-highlighted complications use the ambient background
        if (isHighlighted) {
            bgd = isPill ? pillBackground : circleBackground;
        } else {
            bgd = isPill ? pillAmbientBackground : circleAmbientBackground;
        }

        // Centres the bitmap on the scaled position. With scale 2, position x 10 and a 40 px wide
        // bitmap, x is 20 - 20 = 0, which drawBitmap then offsets by the watch centre.
        drawBitmap(canvas, bgd, getScaledSize(position.getX()) - bgd.getWidth() * 0.5f, getScaledSize(position.getY()) - bgd.getHeight() * 0.5f, bgdPaint);
    }

    /**
     * Skips null bitmaps. Save and restore keep the translation from leaking into later draws on
     * the shared canvas, and drawing at the centre coordinates makes x and y offsets from the
     * watch centre.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
        if (bitmap == null) return;

        canvas.save();
        canvas.translate(x, y);
        canvas.drawBitmap(bitmap, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), paint);
        canvas.restore();
    }

    private float getScaledSize(float size) {
        return size * WatchModel.get().getScale();
    }


    public Bitmap getCircleComplicationImage(boolean isActive) {
        return isActive ? circleBackground : circleAmbientBackground;
    }

    public Bitmap getPillComplicationImage(boolean isActive) {
        return isActive ? pillBackground : pillAmbientBackground;
    }

    /**
     * Recycles the pill and circle bitmaps, so callers must not keep bitmaps returned by the
     * getters past this point. Clearing instance makes the next get() construct a new renderer.
     */
    public void onDestroy() {
        BitmapUtil.recycleBitmaps(pillBackground, pillAmbientBackground, circleBackground, circleAmbientBackground);

        instance = null;
    }
}
