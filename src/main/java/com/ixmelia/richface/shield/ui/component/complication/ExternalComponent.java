/*
 * Draws one watch-face complication slot, the one picked by complicationPosition, in either
 * interactive or ambient mode. onComplicationUpdate takes updates only for this slot's ordinal and
 * prepares the state that drawing reads later: it loads the icon or image into componentImage and
 * sizes complicationImageDimension and complicationBgDimension. Each frame, drawExternalData reads
 * the slot's current data again from ConfigData. It draws a circle or pill background, then picks
 * a range, long-text, short-text, icon or small-image layout by data type. Text passes through the
 * shared sbValue buffer and textPaint. A cached DynamicLayout is rebuilt only when the long text
 * changes. initComponent must run before any drawing, because it sets the position, the paints,
 * the background bitmaps and the grayscale filter.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.VectorDrawable;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationText;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.ixmelia.richface.shared.bitmap.BitmapUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ComplicationBgRender;
import com.ixmelia.richface.shield.util.CustomDynamicLayout;

public class ExternalComponent extends BaseComponent {

    /**
     * Padding fractions. Each is passed with a background bitmap to getPaddingFromBitmap, and the
     * result sets the square bounds of the icon or image.
     */
    private static final float PADDING_ICON = 0.1F;
    private static final float PADDING_ICON_SMALL = 0.35F;
    private static final float PADDING_IMAGE = 0.05F;
    /**
     * Layout codes. getRangeType returns 3, 4 or 5 and getTextType returns 0, 1 or 2, so one
     * switch never sees the other group's values.
     */
    private static final int SHOW_RANGE_TITLE_VALUE = 4;
    private static final int SHOW_RANGE_VALUE = 3;
    private static final int SHOW_RANGE_VALUE_ICON = 5;
    private static final int SHOW_TEXT = 0;
    private static final int SHOW_TEXT_ICON = 2;
    private static final int SHOW_TEXT_TITLE = 1;
    private static final String TAG = "ExternalComponent";
    /**
     * Identifies the slot. Its ordinal is the key into ConfigData and must equal the position
     * argument of onComplicationUpdate for an update to apply.
     */
    private final ComplicationPosition complicationPosition;
    /**
     * Reused by getTextHeight as the target of getTextBounds, so measuring text each frame does
     * not create a new Rect.
     */
    private Rect longTextHeightDimension;
    /**
     * Last complication type seen. Both drawExternalData and onComplicationUpdate write it, and
     * drawBackground reads it to choose between the pill and circle pill shapes.
     */
    private int complicationTypeId;
    /**
     * Drawable from the latest update, with bounds already set. It is null when the data carries
     * no usable icon or image, and every draw path that uses it checks for null or catches the
     * NullPointerException.
     */
    private Drawable componentImage;
    /**
     * Zero-saturation filter built in initComponent. makeImageBlackOrWhiteOrReset uses it to turn
     * small images gray in ambient mode.
     */
    private ColorMatrixColorFilter filter;
    private boolean photoImageStyle;
    /**
     * Bitmaps used here only for their size: their widths set the pill layout width, and they are
     * the base for padding and bounds.
     */
    private Bitmap circleComplicationBackground;
    private Bitmap pillComplicationBackground;
    private Paint colorPaintBase;
    private Paint circlePaint;
    private TextPaint textPaint;
    private TextPaint titlePaint;
    /**
     * Background bounds. onComplicationUpdate recomputes them only when the type changes, and
     * their centerY places images vertically.
     */
    private RectF complicationBgDimension;
    /**
     * Square bounds shared by componentImage and the draw offsets. updateComponentImageBounds and
     * setPaddingAndSquaredDimension change them in place.
     */
    private Rect complicationImageDimension;
    /**
     * Reused text buffer. Each draw method clears it before filling it with the current text, and
     * setTextOnLayout reads its contents as the cache key.
     */
    private StringBuilder sbValue;
    /**
     * Long text layout cache. oldValue holds the text it was built from, and hasRecalculated is
     * false until it is rebuilt for new text.
     */
    private DynamicLayout dynamicLayoutLongText;
    private boolean hasRecalculated;
    private String oldValue;
    private Position componentPosition;
    /**
     * Set once the two-line size check has run for the current long-text update. Only the
     * long-text case of onComplicationUpdate clears it.
     */
    private boolean hasTextSizeCalculated;

    /**
     * Only creates the paints, rects and buffer. Colors, sizes and bitmaps wait for initComponent,
     * which also replaces titlePaint with a copy of textPaint.
     */
    public ExternalComponent(Context context, ComplicationPosition complicationPosition) {
        super(context);
        circlePaint = new Paint();
        textPaint = new TextPaint();
        titlePaint = new TextPaint();

        complicationBgDimension = new RectF();
        complicationImageDimension = new Rect();
        longTextHeightDimension = new Rect();
        sbValue = new StringBuilder();
        this.complicationPosition = complicationPosition;
    }

    @Override
    public void initComponent(Position position) {
        // Kept for every later draw call. Its coordinates pass through getScaledSize and are added
        // to the watch centre, so they are offsets from the centre.
        this.componentPosition = position;

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(26));
        textPaint.setAntiAlias(true);

        // Copies textPaint as configured just above (white, scaled 26, antialiased), and then only
        // changes it to gray.
        titlePaint = new TextPaint(textPaint);
        titlePaint.setTextSize(getScaledSize(26));
        titlePaint.setColor(Color.GRAY);
        titlePaint.setAntiAlias(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setFlags(Paint.DITHER_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(getScaledSize(5));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setAntiAlias(true);


        colorPaintBase = new Paint();
        colorPaintBase.setStrokeWidth(4f);
        colorPaintBase.setAntiAlias(true);
        colorPaintBase.setStrokeCap(Paint.Cap.BUTT);
        colorPaintBase.setStyle(Paint.Style.STROKE);
        colorPaintBase.setColor(Color.parseColor("#434343"));

        // Both bitmaps are fetched from ComplicationBgRender with the same true argument and are
        // not drawn directly by this class.
        circleComplicationBackground = ComplicationBgRender.get().getCircleComplicationImage(true);
        pillComplicationBackground = ComplicationBgRender.get().getPillComplicationImage(true);

        // Saturation 0 maps every pixel to its gray level. The resulting filter is applied to
        // small images in ambient mode.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        filter = new ColorMatrixColorFilter(colorMatrix);

        // Starts in interactive colours, so the paints hold a valid colour before the first
        // ambient change.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        drawExternalData(canvas, false);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawExternalData(canvas, true);
    }

    @Override
    public void onAmbientModeChange(boolean ambientModeOn) {
        super.onAmbientModeChange(ambientModeOn);
        switchAntialias(ambientModeOn, textPaint, complicationBgPaint, circlePaint);
        onColorChange(ambientModeOn);
    }

    @Override
    public void onColorChange(boolean onAmbient) {
        super.onColorChange(onAmbient);
        int color = getTextColor(onAmbient);
        circlePaint.setColor(color);
        textPaint.setColor(color);
        complicationOverImagePaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
    }

    /**
     * Reads the data anew on every frame rather than caching it, so expiry is checked against the
     * current time. Data that is null or inactive, and types without a case, draw nothing. Each
     * case draws the background first, so content is painted over it.
     */
    private void drawExternalData(Canvas canvas, boolean interactiveMode) {
        ComplicationData complicationData = ConfigData.get().getComplicationData(complicationPosition.ordinal());
        long currentTimeMillis = System.currentTimeMillis();
        if (complicationData != null && complicationData.isActive(currentTimeMillis)) {
            complicationTypeId = complicationData.getType();
            switch (complicationData.getType()) {
                case ComplicationData.TYPE_RANGED_VALUE: {
                    drawBackground(canvas, interactiveMode);
                    drawRangeComplication(canvas, complicationData, interactiveMode);
                    break;
                }
                case ComplicationData.TYPE_LONG_TEXT: {
                    drawBackground(canvas, interactiveMode);
                    drawLongTextComplication(canvas, complicationData, interactiveMode);
                    break;
                }
                case ComplicationData.TYPE_ICON: {
                    drawBackground(canvas, interactiveMode);
                    setColorOnDrawable(interactiveMode);
                    drawImageToCenter(canvas, componentPosition, complicationBgDimension);
                    break;
                }
                case ComplicationData.TYPE_SMALL_IMAGE: {
                    drawBackground(canvas, interactiveMode);
                    if (componentImage != null) {
                        makeImageBlackOrWhiteOrReset(interactiveMode);
                        canvas.save();
                        // Moves the origin so the centre of the image bounds lands on the watch
                        // centre plus the scaled slot offset. With centre 227, offset 0 and bounds
                        // centreX 60, the shift is 167 and the image centre falls at 227.
                        canvas.translate(getScaledSize(componentPosition.getX()) + (WatchModel.get().getCenterX() - complicationImageDimension.centerX()),
                                getScaledSize(componentPosition.getY()) + (WatchModel.get().getCenterY() - complicationImageDimension.centerY()));
                        componentImage.draw(canvas);
                        canvas.restore();
                    }
                    break;
                }
                case ComplicationData.TYPE_SHORT_TEXT:
                // NO_PERMISSION goes through the short-text path, where a missing short text is
                // drawn as empty.
                case ComplicationData.TYPE_NO_PERMISSION: {
                    drawBackground(canvas, interactiveMode);
                    drawShortTextComplication(canvas, complicationData, interactiveMode);
                    break;
                }
            }
        }
    }

    /**
     * getTextColor takes an ambient flag, so the interactive flag is inverted. The icon is tinted
     * with the same colour as the text for the mode.
     */
    private void setColorOnDrawable(boolean interactiveMode) {
        if (componentImage != null) {
            int color = getTextColor(!interactiveMode);
            componentImage.setColorFilter(ColorUtil.getSimpleColorFilter(color));
        }
    }

    /**
     * Caller must ensure componentImage is non-null. Ambient mode turns the image gray, while
     * interactive mode removes any filter so the image shows its own colours.
     */
    private void makeImageBlackOrWhiteOrReset(boolean interactiveMode) {
        if (!interactiveMode) {
            componentImage.setColorFilter(filter);
        } else {
            componentImage.clearColorFilter();
        }
    }

    /**
     * Reads the value and its min and max, resolves the short text and title against the current
     * time, and then picks icon, title or plain arc from getRangeType.
     */
    private void drawRangeComplication(Canvas canvas, ComplicationData complicationData, boolean interactiveMode) {
        long currentTimeMillis = System.currentTimeMillis();
        ComplicationText shortText = complicationData.getShortText();
        ComplicationText shortTitle = complicationData.getShortTitle();
        float value = complicationData.getValue();
        float minValue = complicationData.getMinValue();
        float maxValue = complicationData.getMaxValue();

        // sbValue is filled with the numeric value here, but the text drawn below comes from
        // shortTextValue and shortTitleValue.
        sbValue.setLength(0);
        sbValue.append(value);
        String shortTextValue = shortText != null ? shortText.getText(context, currentTimeMillis).toString() : " ";
        String shortTitleValue = shortTitle != null ? shortTitle.getText(context, currentTimeMillis).toString() : " ";
        // shortTextValue, the short text, is passed where getRangeType expects a title. With a space
        // fallback the result is never SHOW_RANGE_VALUE unless an icon is present.
        int rangeType = getRangeType(complicationData, shortTextValue);
        switch (rangeType) {
            case SHOW_RANGE_VALUE: {
                drawArc(canvas, value, minValue, maxValue);
                break;
            }
            case SHOW_RANGE_TITLE_VALUE: {
                drawArc(canvas, value, minValue, maxValue);
                // With the space fallback, a missing short title still counts as non-empty, so
                // this branch runs with a blank title. The else branch is reached only when the
                // title resolves to an empty string.
                if (!TextUtils.isEmpty(shortTitleValue)) {
                    showCenteredTextTitle(canvas, TextUtils.isEmpty(shortTitleValue) ? "" : shortTitleValue.toUpperCase(), componentPosition, textPaint);
                    showCenteredTextOnBottom2(canvas, shortTextValue, componentPosition, textPaint);
                } else {
                    showCenteredText(canvas, shortTextValue, componentPosition, textPaint);
                }
                break;
            }
            case SHOW_RANGE_VALUE_ICON: {
                setColorOnDrawable(interactiveMode);
                // The text is empty only if the short text resolves to an empty string, since a
                // missing text falls back to a space. In that case the icon is centred instead of
                // sitting above the text.
                if (TextUtils.isEmpty(shortTextValue)) {
                    drawImageToCenter(canvas, componentPosition, complicationBgDimension);
                } else {
                    drawImageToTop(canvas, componentPosition, complicationBgDimension, complicationImageDimension);
                    showCenteredTextOnBottom2(canvas, shortTextValue, componentPosition, textPaint);
                }
                // In this case the arc is drawn after the icon and text, while the other range
                // cases draw it first.
                drawArc(canvas, value, minValue, maxValue);
                break;
            }
        }
    }

    /**
     * Requires a long text, since getText is called on it without a null check. The layout depends
     * on getTextType and on whether the slot is at the top or bottom, where the wide pill allows a
     * wrapped DynamicLayout.
     */
    private void drawLongTextComplication(Canvas canvas, ComplicationData complicationData, boolean interactiveMode) {
        long currentTimeMillis = System.currentTimeMillis();
        ComplicationText longText = complicationData.getLongText();
        ComplicationText longTitle = complicationData.getLongTitle();
        CharSequence longTextValue = longText.getText(context, currentTimeMillis);
        int typeStyle = getTextType(longTextValue, complicationData, longTitle);
        boolean isTopOrBottom = isTopOrBottomPosition();

        sbValue.setLength(0);
        sbValue.append(longTextValue.toString());
        switch (typeStyle) {
            case SHOW_TEXT: {
                if (!isTopOrBottom) {
                    showCenteredText(canvas, sbValue.toString(), componentPosition, textPaint);
                } else {
                    // The layout must be built before setTextSizeBasedOnWidth, which reads its
                    // line count; on the first long text dynamicLayoutLongText would otherwise be
                    // null.
                    setTextOnLayout(pillComplicationBackground.getWidth(), Layout.Alignment.ALIGN_CENTER);
                    setTextSizeBasedOnWidth(pillComplicationBackground.getWidth());
                    canvas.save();
                    final float translateY = dynamicLayoutLongText.getHeight();
                    // x puts the layout's left edge half a pill width left of the slot centre,
                    // using integer division. y puts the layout top 0.6 of its height above the
                    // slot centre. For example, a height of 50 gives a top 30 pixels above the
                    // centre.
                    canvas.translate(WatchModel.get().getCenterX() + getScaledSize(componentPosition.getX()) - pillComplicationBackground.getWidth() / 2, (float) (getScaledSize(componentPosition.getY()) + WatchModel.get().getCenterY() - translateY + (translateY * 0.4)));
                    dynamicLayoutLongText.draw(canvas);

                    canvas.restore();
                }
                break;
            }
            case SHOW_TEXT_ICON: {
                // Without an image this case draws nothing, not even the text.
                if (componentImage != null) {
                    if (isTopOrBottomPosition()) {
                        // The icon is pinned to the pill's left edge from the watch centre, so the
                        // slot's x offset is not used here. The trailing + 0 has no effect.
                        final float startComplicationImageDimensionX = WatchModel.get().getCenterX() - pillComplicationBackground.getWidth() / 2 + 0;
                        canvas.save();
                        canvas.translate(startComplicationImageDimensionX, getScaledSize(componentPosition.getY()) + WatchModel.get().getCenterY() - complicationImageDimension.centerY());
                        componentImage.draw(canvas);
                        canvas.restore();

                        // The text gets the pill width minus the icon width and a scaled 10, and
                        // it starts a scaled 17 right of the icon, so it sits beside the icon.
                        setTextOnLayout((int) (pillComplicationBackground.getWidth() - (complicationImageDimension.width() + getScaledSize(10))), Layout.Alignment.ALIGN_NORMAL);
                        setTextSizeBasedOnWidth(dynamicLayoutLongText.getWidth());
                        final float translateY = dynamicLayoutLongText.getHeight();
                        canvas.save();
                        canvas.translate(startComplicationImageDimensionX + complicationImageDimension.width() + getScaledSize(17),
                                (float) (getScaledSize(componentPosition.getY()) + WatchModel.get().getCenterY() - translateY + (translateY * 0.4)));
                        dynamicLayoutLongText.draw(canvas);
                        canvas.restore();
                    } else {
                        setColorOnDrawable(interactiveMode);
                        drawImageToTop(canvas, componentPosition, complicationBgDimension, complicationImageDimension);
                        showCenteredTextOnBottom(canvas, sbValue.toString(), componentPosition, textPaint);
                    }

                }
                break;
            }
            case SHOW_TEXT_TITLE: {
                if (!isTopOrBottom) {
                    // Outside the pill, the long text sits at the slot's y and the title is drawn
                    // 40 scaled units lower. sbValue is cleared and reused for the title.
                    showCenteredTextOnTop(canvas, sbValue.toString(), componentPosition, textPaint);
                    sbValue.setLength(0);
                    sbValue.append(longTitle.getText(context, currentTimeMillis).toString());
                    showCenteredTextOnBottom(canvas, sbValue.toString(), componentPosition, textPaint);
                } else {
                    // The long text and, on the next line, the title are laid out in the pill.
                    sbValue.append("\n");
                    // Because the cache key is the whole buffer, a change to either the text or
                    // the title rebuilds the layout.
                    sbValue.append(longTitle.getText(context, currentTimeMillis));
                    setTextOnLayout(pillComplicationBackground.getWidth(), Layout.Alignment.ALIGN_CENTER);
                    setTextSizeBasedOnWidth(pillComplicationBackground.getWidth());
                    canvas.save();
                    final float translateY = dynamicLayoutLongText.getHeight();
                    canvas.translate(WatchModel.get().getCenterX() + getScaledSize(componentPosition.getX()) - pillComplicationBackground.getWidth() / 2, (float) (getScaledSize(componentPosition.getY()) + WatchModel.get().getCenterY() - translateY + (translateY * 0.4)));
                    dynamicLayoutLongText.draw(canvas);
                    canvas.restore();
                }
                break;
            }
        }
    }

    /**
     * A missing short text becomes an empty string, which getTextType maps to SHOW_TEXT. An empty
     * string is then drawn centred.
     */
    private void drawShortTextComplication(Canvas canvas, ComplicationData complicationData, boolean interactiveMode) {
        long currentTimeMillis = System.currentTimeMillis();
        ComplicationText shortText = complicationData.getShortText();
        ComplicationText shortTitle = complicationData.getShortTitle();
        CharSequence shortTextValue = shortText != null ? shortText.getText(context, currentTimeMillis) : "";
        int typeStyle = getTextType(shortTextValue, complicationData, shortTitle);
        sbValue.setLength(0);
        sbValue.append(shortTextValue.toString());
        switch (typeStyle) {
            case SHOW_TEXT: {
                showCenteredText(canvas, sbValue.toString(), componentPosition, textPaint);
                break;
            }
            case SHOW_TEXT_TITLE: {
                // The short text is uppercased and drawn 10 units above centre. The title is then
                // drawn below it with the offset based on text height.
                showCenteredTextTitle(canvas, sbValue.toString().toUpperCase(), componentPosition, textPaint);
                sbValue.setLength(0);
                sbValue.append(shortTitle.getText(context, currentTimeMillis).toString());
                showCenteredTextOnBottom2(canvas, sbValue.toString(), componentPosition, textPaint);
                break;
            }
            case SHOW_TEXT_ICON: {
                if (componentImage != null) {
                    setColorOnDrawable(interactiveMode);
                    drawImageToTop(canvas, componentPosition, complicationBgDimension, complicationImageDimension);
                    showCenteredTextOnBottom2(canvas, sbValue.toString(), componentPosition, textPaint);
                }
                break;
            }
        }
    }

    /**
     * An icon or small image takes priority over the title, and both need non-empty text. For
     * example, text 72 with an icon gives SHOW_TEXT_ICON, text 72 with only a title gives
     * SHOW_TEXT_TITLE, and empty text always gives SHOW_TEXT.
     */
    private int getTextType(CharSequence shortTextValue, ComplicationData complicationData, ComplicationText shortTitle) {
        if (!TextUtils.isEmpty(shortTextValue) && (complicationData.getIcon() != null || complicationData.getSmallImage() != null)) {
            return SHOW_TEXT_ICON;
        } else if (!TextUtils.isEmpty(shortTextValue) && shortTitle != null && !TextUtils.isEmpty(shortTitle.toString())) {
            return SHOW_TEXT_TITLE;
        }
        return SHOW_TEXT;
    }

    /**
     * Only an icon leads to the icon layout here; a small image on ranged data is not considered.
     */
    private int getRangeType(ComplicationData complicationData, String title) {
        if (complicationData.getIcon() != null) {
            return SHOW_RANGE_VALUE_ICON;
        } else if (!TextUtils.isEmpty(title)) {
            return SHOW_RANGE_TITLE_VALUE;
        }
        return SHOW_RANGE_VALUE;
    }

    /**
     * Draws the background in interactive mode, or in ambient mode when fullAmbient is set;
     * otherwise forceBackground is false. Only long text at the top or bottom gets the plain pill;
     * all other cases get the circle pill.
     */
    private void drawBackground(Canvas canvas, boolean interactiveMode) {
        boolean isTopOrBottom = isTopOrBottomPosition();
        boolean forceBackground = ConfigData.get().fullAmbient || interactiveMode;
        if (isTopOrBottom) {
            if (complicationTypeId != ComplicationData.TYPE_LONG_TEXT) {
                ComplicationBgRender.get().drawCirclePillBackground(canvas, componentPosition, forceBackground, complicationPosition);
            } else {
                ComplicationBgRender.get().drawPillBackground(canvas, componentPosition, forceBackground, complicationPosition);
            }
        } else {
            ComplicationBgRender.get().drawCirclePillBackground(canvas, componentPosition, forceBackground, complicationPosition);
        }
    }

    private boolean isTopOrBottomPosition() {
        return ComplicationPosition.BOTTOM.equals(complicationPosition) || ComplicationPosition.TOP.equals(complicationPosition);
    }

    @Override
    public void onComplicationUpdate(int position, ComplicationData complicationData) {
        super.onComplicationUpdate(position, complicationData);
        if (position != complicationPosition.ordinal()) {
            return;
        }
        Icon icon;
        Icon smallImage;
        long currentTimeMillis = System.currentTimeMillis();
        if (complicationData != null && complicationData.isActive(currentTimeMillis)) {
            // Background bounds are recomputed only on a type change. The type is also refreshed
            // while drawing, so a new update with the type already drawn keeps the old bounds. The
            // padding always comes from the circle bitmap, even when the pill is chosen.
            if (complicationTypeId != complicationData.getType()) {
                final boolean isTopOrBottomPosition = isTopOrBottomPosition();
                final boolean show = isTopOrBottomPosition && isLargeText(complicationData);
                if (show) {
                    setPaddingAndDimensionF(complicationBgDimension, pillComplicationBackground, getPaddingFromBitmap(circleComplicationBackground, PADDING_IMAGE));
                } else {
                    setPaddingAndDimensionF(complicationBgDimension, circleComplicationBackground, getPaddingFromBitmap(circleComplicationBackground, PADDING_IMAGE));
                }
                complicationTypeId = complicationData.getType();
            }
            photoImageStyle = false;
            // A long text shrunk to two lines earlier leaves the size of the next texts alone.
            textPaint.setTextSize(getScaledSize(26));
            switch (complicationData.getType()) {
                case ComplicationData.TYPE_SHORT_TEXT: {
                    icon = complicationData.getIcon();
                    // Without an icon the small image takes its place in the icon layout.
                    if (icon == null) {
                        icon = complicationData.getSmallImage();
                    }
                    // The image is sized against the circle with the small-icon padding, so it
                    // fits above the text in drawImageToTop.
                    if (icon != null) {
                        componentImage = icon.loadDrawable(context);
                        updateComponentImageBounds(componentImage, complicationImageDimension, circleComplicationBackground, PADDING_ICON_SMALL);
                    }
                    // Clears componentImage when neither an icon nor a small image exists, so an
                    // older image is not drawn.
                    clearImageDrawable(icon);
                    break;
                }
                case ComplicationData.TYPE_LONG_TEXT: {
                    // Forces the two-line size check to run again for the new text, from the size
                    // reset above.
                    hasTextSizeCalculated = false;
                    icon = complicationData.getIcon();
                    smallImage = complicationData.getSmallImage();
                    boolean isTopOrBottom = isTopOrBottomPosition();
                    Bitmap complicationBackgroundBitmap = isTopOrBottom ? pillComplicationBackground : circleComplicationBackground;
                    if (icon != null) {
                        componentImage = icon.loadDrawable(context);
                        updateComponentImageBounds(componentImage, complicationImageDimension, complicationBackgroundBitmap, isTopOrBottom ? PADDING_ICON : PADDING_ICON_SMALL);
                    }
                    // When both are present, the small image replaces the icon and is cropped to a
                    // circle. The pill or circle bitmap, chosen by slot position, sets the bounds.
                    if (smallImage != null) {
                        componentImage = smallImage.loadDrawable(context);
                        updateComponentImageBounds(componentImage, complicationImageDimension, complicationBackgroundBitmap, isTopOrBottom ? PADDING_IMAGE : PADDING_ICON_SMALL);
                        componentImage = createRoundImage(complicationImageDimension);
                    }
                    // The else case for no image at all, which makes the SHOW_TEXT_ICON paths draw
                    // nothing.
                    if (smallImage == null && icon == null) {
                        componentImage = null;
                    }
                    break;
                }
                case ComplicationData.TYPE_RANGED_VALUE: {
                    icon = complicationData.getIcon();
                    if (icon != null) {
                        componentImage = icon.loadDrawable(context);
                        updateComponentImageBounds(componentImage, complicationImageDimension, circleComplicationBackground, PADDING_ICON_SMALL);
                    }
                    clearImageDrawable(icon);
                    break;
                }
                case ComplicationData.TYPE_ICON:
                    icon = complicationData.getIcon();
                    // Icon data is assumed to carry an icon; loadDrawable is called on it without
                    // a null check.
                    componentImage = icon.loadDrawable(context);
                    updateComponentImageBounds(componentImage, complicationImageDimension, circleComplicationBackground, PADDING_ICON);
                    break;
                case ComplicationData.TYPE_SMALL_IMAGE: {
                    smallImage = complicationData.getSmallImage();
                    photoImageStyle = complicationData.getImageStyle() == ComplicationData.IMAGE_STYLE_PHOTO;
                    // Photo-style images fill the padded circle and are cropped round. Other
                    // styles are sized with the icon padding and drawn as they are.
                    if (photoImageStyle) {
                        componentImage = smallImage.loadDrawable(context);
                        setPaddingAndSquaredDimension(complicationImageDimension, circleComplicationBackground, getPaddingFromBitmap(circleComplicationBackground, PADDING_IMAGE));
                        componentImage = createRoundImage(complicationImageDimension);
                    } else {
                        componentImage = smallImage.loadDrawable(context);
                        updateComponentImageBounds(componentImage, complicationImageDimension, circleComplicationBackground, PADDING_ICON);
                    }
                    break;
                }
                default:
                    // Types with no case here, such as TYPE_NO_PERMISSION, have no image, so
                    // componentImage is cleared.
                    clearImageDrawable(null);
                    break;
            }
        }
    }

    /**
     * Clears componentImage only when no icon was found. A non-null argument leaves the image set
     * by the caller in place.
     */
    private void clearImageDrawable(Icon icon) {
        if (icon == null) {
            componentImage = null;
        }
    }

    /**
     * Frees nothing of its own and only passes the call to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces componentImage in place and also returns it. A bitmap-backed image becomes a circle
     * drawable of the rect's size. A vector is only re-bounded against the circle with image
     * padding, which also rewrites the rect. Other drawables are returned unchanged.
     */
    private Drawable createRoundImage(Rect complicationImageDimension) {
        if (componentImage instanceof BitmapDrawable) {
            Bitmap originalImage = ((BitmapDrawable) componentImage).getBitmap();
            componentImage = BitmapUtil.getCircleBitmapDrawable(context.getResources(), originalImage,
                    complicationImageDimension.width(), complicationImageDimension.height());
            componentImage.setBounds(complicationImageDimension);
        } else if (componentImage instanceof VectorDrawable) {
            updateComponentImageBounds(componentImage, complicationImageDimension, circleComplicationBackground, PADDING_IMAGE);
        }
        return componentImage;
    }

    /**
     * Measures the ink bounds of the given glyphs rather than the font's line height, so the
     * height differs with the text: a string with a descender measures taller than one without.
     */
    private float getTextHeight(Paint mTextPaint, String text) {
        mTextPaint.getTextBounds(text, 0, text.length(), longTextHeightDimension);
        return longTextHeightDimension.height();
    }

    /**
     * Rebuilds only when the buffer text differs from the text the layout was built from. A new
     * width or alignment with the same text reuses the old layout.
     */
    private void setTextOnLayout(int maxWidth, Layout.Alignment alignment) {
        if (!sbValue.toString().equals(oldValue)) {
            oldValue = sbValue.toString();
            hasRecalculated = false;
        }
        if (!hasRecalculated) {
            Log.d(TAG, "setTextOnLayout: " + maxWidth + " alignment: " + alignment.toString());
            dynamicLayoutLongText = new CustomDynamicLayout(sbValue.toString(), textPaint, maxWidth, alignment, 0.7f, 1.0f, true);
            hasRecalculated = true;
        }
    }

    /**
     * The width argument is only logged. The rule is that a layout of exactly two lines drops the
     * text size from scaled 26 to 21, while one or three lines keep 26. It runs once per long-text
     * update.
     */
    public void setTextSizeBasedOnWidth(int maxTextSizeWidth) {
        if (!hasTextSizeCalculated) {
            Log.d(TAG, "setTextSizeBasedOnWidth() called with: maxTextSizeWidth = [" + maxTextSizeWidth + "]");
            if (dynamicLayoutLongText.getLineCount() == 2) {
                textPaint.setTextSize(getScaledSize(21));
            }
            hasTextSizeCalculated = true;
        }
    }

    private void showCenteredTextOnBottom(Canvas canvas, String text, Position position, TextPaint mTextPaint) {
        // x subtracts half the text length from the slot x, so the text is centred horizontally.
        // The baseline is 40 units below the slot y before scaling.
        drawText(canvas, mTextPaint, text, getScaledSize(position.getX()) - getHalfTextLength(mTextPaint, text), getScaledSize(position.getY() + 40));
    }

    private void showCenteredTextTitle(Canvas canvas, String text, Position position, TextPaint mTextPaint) {
        drawText(canvas, mTextPaint, text,
                getScaledSize(position.getX()) - getHalfTextLength(mTextPaint, text),
                getScaledSize(position.getY() - 10));
    }

    /**
     * The measured height is in pixels but is added before scaling. With a height of 20 and y of
     * 0, the baseline is at scaled 25.
     */
    private void showCenteredTextOnBottom2(Canvas canvas, String text, Position position, TextPaint mTextPaint) {
        float textHeight = getTextHeight(mTextPaint, text);
        drawText(canvas, mTextPaint, text,
                getScaledSize(position.getX()) - getHalfTextLength(mTextPaint, text),
                getScaledSize(position.getY() + (textHeight / 2) + 15));
    }

    /**
     * Placing the baseline half the ink height below the slot y centres the glyphs vertically. For
     * example, y 100, height 20 and scale 1 give a baseline at 110.
     */
    private void showCenteredText(Canvas canvas, String text, Position position, TextPaint mTextPaint) {
        float textHeight = getTextHeight(mTextPaint, text);
        drawText(canvas, mTextPaint, text,
                getScaledSize(position.getX()) - getHalfTextLength(mTextPaint, text),
                getScaledSize(position.getY()) + (textHeight / 2));
    }

    private void showCenteredTextOnTop(Canvas canvas, String text, Position position, TextPaint mTextPaint) {
        drawText(canvas, mTextPaint, text, getScaledSize(position.getX()) - getHalfTextLength(mTextPaint, text), getScaledSize(position.getY()));
    }

    /**
     * Places the image centre 20 scaled units above the background centre, leaving room for text
     * below. A null componentImage shows up as a NullPointerException, which is logged instead of
     * ending the frame.
     */
    private void drawImageToTop(Canvas canvas, Position position, RectF complicationBgDimension, Rect complicationImageDimension) {
        try {
            drawImage(canvas,
                    getScaledSize(position.getX()) + WatchModel.get().getCenterX() - complicationImageDimension.centerX(),
                    getScaledSize(position.getY()) + WatchModel.get().getCenterY() - complicationBgDimension.centerY() - getScaledSize(20),
                    componentImage, complicationImageDimension);
        } catch (NullPointerException e) {
            Log.e(TAG, "drawImageToTop: ", e);
        }
    }

    /**
     * Like drawImageToTop but without the upward shift. It reads the image bounds from the field
     * rather than from a parameter.
     */
    private void drawImageToCenter(Canvas canvas, Position position, RectF complicationBgDimension) {
        try {
            drawImage(canvas,
                    getScaledSize(position.getX()) + WatchModel.get().getCenterX() - complicationImageDimension.centerX(),
                    getScaledSize(position.getY()) + WatchModel.get().getCenterY() - complicationBgDimension.centerY(),
                    componentImage, complicationImageDimension);
        } catch (NullPointerException e) {
            Log.e(TAG, "drawImageToCenter: ", e);
        }
    }

    /**
     * Changes the caller's rect in place and gives the drawable those bounds. Drawing later
     * offsets from this rect's centre, so both must stay in step.
     */
    protected void updateComponentImageBounds(Drawable componentImage, Rect rectangle, Bitmap bitmap, float padding) {
        final float dPadding = getPaddingFromBitmap(bitmap, padding);
        setPaddingAndSquaredDimension(rectangle, bitmap, dPadding);
        componentImage.setBounds(rectangle);
    }

    /**
     * Maps the value to a percentage of its range. With min 0, max 200 and value 50, the result is
     * 0.25, giving 25. A range of zero or below gives 0, which avoids dividing by zero.
     */
    private void drawArc(Canvas canvas, float value, float minValue, float maxValue) {
        final float rangeValue = maxValue - minValue;
        float percentValue = 0;
        if (rangeValue > 0) {
            // position of the value inside the [minValue, maxValue] range
            percentValue = (value - minValue) / rangeValue;
        }
        float arcPercent = percentValue * 100;
        drawProgressImages(canvas, complicationOverImagePaint, getScaledSize(componentPosition.getX()), getScaledSize(componentPosition.getY()), arcPercent);
    }
}
