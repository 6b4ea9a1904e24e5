/*
 * Shared base for drawable watch-face elements: draw sends each frame to the subclass's
 * interactive or ambient method, and helpers place bitmaps, text and progress marks relative to
 * the center point from WatchModel. Several helpers translate the canvas inside save and restore
 * and then draw at that center, so offsets never carry over between draws. Helpers that take
 * design units pass them through getScaledSize, while the NoScale and plain drawText variants use
 * offsets as given. Colors come from preset ids in ConfigData. The constructor prepares the
 * complication bitmaps and paints that drawComplicationOver uses, and the animation hooks do
 * nothing here.
 */
package com.ixmelia.richface.shield.ui.component.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.wearable.complications.ComplicationData;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shield.animation.RichObjectAnimator;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;

public abstract class BaseComponent implements Component {
    private static final String TAG = "BaseComponent";
    /**
     * Starts true and is cleared at the start of every draw call.
     */
    protected boolean isFirstDraw = true;
    /**
     * Both complication bitmaps come from the complication_images set by index and may be null;
     * drawComplicationOver checks each one.
     */
    protected Bitmap complicationBackground;
    protected Bitmap complicationBackgroundOver;
    protected Paint complicationBgPaint;
    /**
     * Built as a copy of complicationBgPaint after its flags are set, so it inherits
     * anti-aliasing, dither and bitmap filtering; onColorChange later adds its tint.
     */
    protected Paint complicationOverImagePaint;
    protected Context context;
    /**
     * Null unless the two-argument constructor is used.
     */
    protected ComplicationPosition complicationPosition;

    public BaseComponent(Context context) {
        this.context = context;
        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setDither(true);
        complicationBgPaint.setFilterBitmap(true);
        complicationOverImagePaint = new Paint(complicationBgPaint);
        complicationBackground = ImageUtil.get().getBitmap("complication_images", 4);
        complicationBackgroundOver = ImageUtil.get().getBitmap("complication_images", 3);
    }

    public BaseComponent(Context context, ComplicationPosition position) {
        this(context);
        this.complicationPosition = position;
    }

    //position is center
    protected void drawComplicationOver(Canvas canvas, Position pos, Paint paint, Paint overlapPaint) {
        // Without its background nothing is drawn; a missing overlay leaves the background alone.
        if (complicationBackground == null) {
            return;
        }
        // The position is scaled but the bitmap size is already in pixels, so half the bitmap is
        // subtracted unscaled to center it. With scale 1.5, x 40 and a 100-pixel-wide bitmap, the
        // left edge is 60 - 50 = 10 from centerX; the overlay is centered on the same point with
        // its own size.
        drawBitmapNoScale(canvas, complicationBackground, getScaledSize(pos.getX()) - 0.5f * complicationBackground.getWidth(),
                getScaledSize(pos.getY()) - 0.5f * complicationBackground.getHeight(), paint);
        if (complicationBackgroundOver != null) {
            drawBitmapNoScale(canvas, complicationBackgroundOver, getScaledSize(pos.getX()) - 0.5f * complicationBackgroundOver.getWidth(),
                    getScaledSize(pos.getY()) - 0.5f * complicationBackgroundOver.getHeight(), overlapPaint);
        }
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        PresetColor color = getPresetColor(isAmbient);
        // Only the overlay paint is tinted, with the preset's color id, so the background bitmap
        // keeps its own colors.
        complicationOverImagePaint.setColorFilter(ColorUtil.getSimpleColorFilter(color.getColorId()));
    }

    @NonNull
    protected String getMaxText(@NonNull String string, int maxLength) {
        // Cuts the string to at most maxLength characters, e.g. "Saturday" with 3 gives "Sat", and
        // a shorter string comes back whole; a negative maxLength makes substring throw.
        return string.substring(0, Math.min(string.length(), maxLength));
    }

    public float getTextHalfHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this is half the distance from baseline to glyph middle; with
        // ascent -30 and descent 8 it gives 11, and adding that to a center y as the baseline
        // centers the text vertically.
        return -(fm.descent + fm.ascent) / 2;
    }

    /**
     * x and y are design units, scaled here; the bitmap's top-left lands at the center plus that
     * offset, and a null bitmap is skipped.
     */
    protected void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, Paint imagePaint) {
        if (bitmap == null) return;
        canvas.save();
        canvas.translate(getScaledSize(x), getScaledSize(y));
        canvas.drawBitmap(bitmap, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), imagePaint);
        canvas.restore();
    }

    /**
     * Same as drawBitmap, but x and y are taken as pixels.
     */
    protected void drawBitmapNoScale(Canvas canvas, Bitmap bitmap, float x, float y, Paint imagePaint) {
        if (bitmap == null) return;
        canvas.save();
        canvas.translate(x, y);
        canvas.drawBitmap(bitmap, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), imagePaint);
        canvas.restore();
    }

    /**
     * Unlike the other helpers, this is not relative to the center: the bounds sit at the
     * translated point (x, y) in pixels.
     */
    protected void drawImage(Canvas canvas, float x, float y, Drawable drawable, Rect bound) {
        drawable.setBounds(bound);
        canvas.save();
        canvas.translate(x, y);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * x and y are pixel offsets from the center to the text baseline's left end; they are not
     * scaled.
     */
    protected void drawText(Canvas canvas, Paint paint, String text, float x, float y) {
        canvas.save();
        canvas.translate(x, y);
        canvas.drawText(text, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), paint);
        canvas.restore();
    }

    /**
     * Offsets are scaled, and half the text width is subtracted so the text is centered
     * horizontally on the offset point.
     */
    protected void drawTextInCenterHorizontal(Canvas canvas, Paint paint, String value, float x, float y) {
        canvas.save();
        canvas.translate(getScaledSize(x), getScaledSize(y));
        canvas.drawText(value, WatchModel.get().getCenterX() - getHalfTextLength(paint, value),
                WatchModel.get().getCenterY(), paint);
        canvas.restore();
    }

    protected float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Returns only the descent below the baseline, not the full line height.
        return fm.descent;
    }

    /**
     * Works on a copy, so the caller's paint keeps its size. The size drops by 1 until the text
     * fits width, but stops once it reaches 18 or less even if the text is still too wide: from 24
     * it tries 23, 22 and so on down to 18. From a start at or below 19 it shrinks at most once.
     * Null or empty text returns the copy unchanged.
     */
    protected TextPaint fitTextSize(TextPaint mNumberPaint, int width, CharSequence languageString) {
        TextPaint textPaint = new TextPaint(mNumberPaint);
        if (!TextUtils.isEmpty(languageString)) {
            float origin = textPaint.getTextSize();
            Log.d(TAG, "fitTextSize: current text size:" + origin);
            while (textPaint.measureText(languageString, 0, languageString.length()) > width) {
                origin = origin - 1.0f;
                textPaint.setTextSize(origin);
                if (origin <= 18.0f) {
                    Log.d(TAG, "fitTextSize: " + origin + " based on " + width + " and text:" + languageString);
                    break;
                }
            }

        }
        return textPaint;
    }

    protected boolean isLargeText(ComplicationData complication) {
        // True only for the large-image complication type.
        return ComplicationData.TYPE_LARGE_IMAGE == complication.getType();
    }

    protected void setPaddingAndSquaredDimension(Rect bound, Bitmap overlapImageBitmap, float padding) {
        // A square from the bitmap's height alone; the padding is truncated to an int, so height
        // 100 and padding 10.8 give (10, 10, 90, 90).
        int intPadding = (int) padding;
        bound.set(intPadding, intPadding, overlapImageBitmap.getHeight() - intPadding, overlapImageBitmap.getHeight() - intPadding);
    }

    protected void setPaddingAndDimensionF(RectF bound, Bitmap overlapImageBitmap, float padding) {
        // Float version that uses both width and height, so the rectangle follows the bitmap's
        // aspect.
        bound.set(padding, padding, overlapImageBitmap.getWidth() - padding, overlapImageBitmap.getHeight() - padding);
    }

    protected float getPaddingFromBitmap(Bitmap overlapImageBitmap, float multiplier) {
        // Padding scales with height, e.g. 100 pixels times 0.1 gives 10.
        return overlapImageBitmap.getHeight() * multiplier;
    }

    /**
     * A zero or reversed range shows "0%". range is placed within the span from minRange; for
     * example 30 from 0 over a span of 120 gives "25%".
     */
    protected String getRangeWithPercentage(float range, float minRange, float maxRange) {
        // Values outside the span are not clamped, e.g. 150 from 0 over 120 gives "125%"; %.0f
        // rounds half up, so 12.5 shows as "13%".
        float diff = maxRange - minRange;
        float percentage = 0.0f;
        if (diff > 0) {
            percentage = (range - minRange) / diff;
        }
        percentage = percentage * 100;
        return String.format("%.0f", percentage).concat("%");
    }

    /**
     * The animation hooks below are empty defaults that subclasses may override.
     */
    public void initAnimations() {
    }

    public void endAnimation() {
    }

    public void reverse(boolean show) {

    }

    public void fadeIn() {
    }

    public void slideToLeft(boolean show) {

    }

    public void slideToRight(boolean show) {

    }

    public void slideUp() {
    }

    public void slideDown() {

    }

    public void fadeOut() {
    }

    public void rotation() {
    }

    /**
     * Called only through draw, which chooses between this and drawInteractiveMode.
     */
    protected abstract void drawAmbientMode(Canvas canvas, Object... args);

    protected abstract void drawInteractiveMode(Canvas canvas, Object... args);

    /**
     * Half the measured width, which the centering helpers subtract from centerX.
     */
    protected float getHalfTextLength(Paint numberPaint, String text) {
        return getTextLength(numberPaint, text) / 2;
    }

    protected float getTextLength(Paint numberPaint, String text) {
        return numberPaint.measureText(text);
    }


    @Override
    public void onComplicationUpdate(int id, ComplicationData complicationData) {
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void draw(Canvas canvas, boolean isAmbient, Object... args) {
        // Cleared before dispatch, so isFirstDraw is already false while the subclass's first draw
        // runs.
        isFirstDraw = false;
        if (!isAmbient) {
            drawInteractiveMode(canvas, args);
        } else {
            drawAmbientMode(canvas, args);
        }
    }

    /**
     * Returns null here, so callers must allow for a component without animators.
     */
    public RichObjectAnimator[] getAnimator() {
        return null;
    }

    public void setColor(Integer... args) {
    }

    public void onStartAnimation() {

    }

    public void onStopAnimation() {

    }

    protected String getZeros(float range) {
        // One zero more than the integer digit count: 5 gives "00" and 250 gives "0000". Negative
        // values, values from one million up and non-integers between bands (e.g. 9.5) give "".
        if (range >= 0 && range <= 9) {
            return "00";
        }
        if (range >= 10 && range <= 99) {
            return "000";
        }
        if (range >= 100 && range <= 999) {
            return "0000";
        }
        if (range >= 1000 && range <= 9999) {
            return "00000";
        }
        if (range >= 10000 && range <= 99999) {
            return "000000";
        }
        if (range >= 100000 && range <= 999999) {
            return "0000000";
        }
        return "";
    }

    protected void drawProgressImages(Canvas canvas, Paint numberPaint, float x, float y, float progress) {
        // Progress picks one of ten images in bands of 10, each upper bound included: 35 gives
        // index 3, exactly 40 gives 3 and anything above 90 gives 9. Zero or less draws nothing.
        if (progress <= 0) return;
        Bitmap progressImage = null;
        if (progress > 0 && progress <= 10) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 0);
        }
        if (progress > 10 && progress <= 20) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 1);
        }
        if (progress > 20 && progress <= 30) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 2);
        }
        if (progress > 30 && progress <= 40) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 3);
        }
        if (progress > 40 && progress <= 50) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 4);
        }
        if (progress > 50 && progress <= 60) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 5);
        }
        if (progress > 60 && progress <= 70) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 6);
        }
        if (progress > 70 && progress <= 80) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 7);
        }
        if (progress > 80 && progress <= 90) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 8);
        }
        if (progress > 90) {
            progressImage = ImageUtil.get().getBitmap("progress_images", 9);
        }
        if (progressImage != null) {
            canvas.save();
            // x and y are pixel offsets, not scaled, and the image is centered on them, with
            // integer halving (a 51-pixel width halves to 25), then pushed down 4 scaled units.
            canvas.drawBitmap(progressImage, WatchModel.get().getCenterX()
                            + x - progressImage.getWidth() / 2,
                    WatchModel.get().getCenterY() + y - progressImage.getHeight() / 2
                            + getScaledSize(4.0f), numberPaint);
            canvas.restore();
        }
    }


    protected void drawProgressAsLine(Canvas canvas, Paint numberPaint,
                                      Paint backgroundPaint, Position position,
                                      float currentValue, float targetValue) {
        float offsetCenterX = WatchModel.get().getCenterX();
        float offsetCenterY = WatchModel.get().getCenterY();
        // The full bar is 90 design units wide, scaled, and the filled part is proportional.
        final float bgWidth = getScaledSize(90.0f);
        float drawnLineHalfWidth = 0.5f * bgWidth;
        // The current value is capped at the target, so the fill never passes the bar's width.
        // With scale 1, 5000 of 10000 gives 45 pixels. A zero target gives NaN or a negative
        // width, which fails the check below, so nothing is drawn.
        float realVal = (currentValue >= targetValue) ? targetValue : currentValue;
        float drawnLineWidth = (realVal * bgWidth) / targetValue;
        if (drawnLineWidth > 0) {
            drawLine(canvas, backgroundPaint, position, offsetCenterX, offsetCenterY, drawnLineWidth, drawnLineHalfWidth);
        }
    }

    private void drawLine(Canvas canvas, Paint backgroundPaint, Position position,
                          float offsetCenterX, float offsetCenterY, float drawnLineWidth, float drawnLineHalfWidth) {
        canvas.save();
        int lineOffset = 30;
        // Starts at the bar's left edge (the anchor's scaled x on the center, minus half the bar)
        // and grows rightward by the fill width, level 30 design units below the anchor.
        canvas.drawLine(getScaledSize(position.getX()) + offsetCenterX - drawnLineHalfWidth,
                offsetCenterY + getScaledSize(position.getY() + lineOffset),
                offsetCenterX + getScaledSize(position.getX()) - drawnLineHalfWidth + drawnLineWidth,
                offsetCenterY + getScaledSize(position.getY() + lineOffset), backgroundPaint);
        canvas.restore();
    }

    @Override
    public void onDestroy() {
        // Drops the context reference; the component should not draw after this.
        context = null;
    }

    public float getScaledSize(float size) {
        // Design units times the model's scale, e.g. 40 at scale 1.5 gives 60.
        return size * WatchModel.get().getScale();
    }

    protected PresetColor getPresetColor(boolean ambientMode) {
        // Chooses the ambient or normal preset id from ConfigData and resolves it to a
        // PresetColor.
        return PresetColor.getPresetColorById(ambientMode ? ConfigData.get().presetAmbientColor
                : ConfigData.get().presetColor);
    }


    protected int getBgColor(boolean ambientMode) {
        return ambientMode ? ConfigData.get().backgroundAmbientColor : ConfigData.get().backgroundColor;
    }

    protected int getTextColor(boolean ambientMode) {
        return ambientMode ? ConfigData.get().textColorAmbient : ConfigData.get().textColor;
    }

    protected void switchAntialias(boolean isAmbient, Paint... paints) {
    }

}
