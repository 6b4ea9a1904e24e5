/*
 * Draws a step-count complication: a tinted footsteps icon with the built-in step count beside it.
 * initComponent stores the slot position, builds the text and icon paints, loads the icon and
 * applies the non-ambient colours. Those steps must come before any draw or colour callback,
 * because drawDate and onColorChange use the paints and the icon directly. In ambient mode it
 * draws only when full ambient is enabled, and otherwise leaves the slot empty.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;

public class BuiltInStepsComponent extends BaseComponent {

    private Bitmap stepsIcon;
    private Paint titlePaint;
    private Paint iconPaint;
    private Position position;
    private StringBuilder value = new StringBuilder();

    public BuiltInStepsComponent(Context context,
                                 ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        this.position = position;
        Typeface typeface = WatchModel.get().getPrimaryTypeface();

        titlePaint = new Paint();
        titlePaint.setTypeface(typeface);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(getScaledSize(30f));

        // Copied from the title paint before any colour is set, so it keeps the typeface and
        // anti-aliasing; its visible colour comes from the filter applied in onColorChange.
        iconPaint = new Paint(titlePaint);
        iconPaint.setColor(Color.WHITE);

        // Loads the image at index 3 of the fit statistic image set; drawDate reads its size, so a
        // null result would fail on the first draw.
        stepsIcon = ImageUtil.get().getBitmap("fit_statistic_images", 3);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... extras) {
        if (ConfigData.get().fullAmbient) {
            drawDate(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... extras) {
        drawDate(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);

        // Only the text paint has its anti-aliasing switched; the icon paint keeps its setting.
        switchAntialias(isAmbient, titlePaint);

        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);

        int textColor = getTextColor(isAmbient);
        titlePaint.setColor(textColor);
        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
    }

    private void drawDate(Canvas canvas) {
        // Clears the reused builder so the step count from the previous frame is not appended to.
        value.setLength(0);

        // Centres the icon 18 units left of the slot position by subtracting half its pixel size
        // after scaling, the same way the counter complications place theirs.
        drawBitmapNoScale(canvas, stepsIcon,
            getScaledSize(position.getX() - 18f) - stepsIcon.getWidth() * 0.5f,
            (getScaledSize(position.getY()) - stepsIcon.getHeight() * 0.5f), iconPaint);
        value.append(ConfigData.get().builtInSteps);
        // The text is placed from a left origin 4 units right of the slot and 13 units down, with
        // the coordinates scaled before the call, not centred horizontally.
        drawText(canvas, titlePaint, value.toString(),
            getScaledSize(position.getX() + 4f), getScaledSize(position.getY() + 13f));
    }
}
