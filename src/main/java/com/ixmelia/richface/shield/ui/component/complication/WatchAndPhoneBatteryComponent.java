/*
 * Draws a dual gauge with two rotated copies of one hand bitmap over a shared overlay image: one
 * hand for phone battery and one for watch battery. The gauge is centred on the watch centre plus
 * a scaled offset. initComponent must run before any drawing because it stores the position, loads
 * the bitmaps and configures the paints. Ambient mode draws the circle pill background in its
 * non-interactive form unless full ambient is enabled, in which case it draws exactly as
 * interactive mode. Every bitmap is drawn with textPaint, so that paint's colour filter tints the
 * whole gauge.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ComplicationBgRender;
import com.ixmelia.richface.shield.util.ImageUtil;

public class WatchAndPhoneBatteryComponent extends BaseComponent {

    private Paint circlePaint = new Paint();
    private Paint textPaint = new Paint();

    private Bitmap componentHand;
    private Bitmap componentOverlay;

    private Position batteryPosition;
    private Paint complicationBgPaint;
    private RectF mRectPosition = new RectF();

    public WatchAndPhoneBatteryComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position batteryPosition) {

        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();
        this.batteryPosition = batteryPosition;

        textPaint.setTypeface(primaryTypeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(22.0f));
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);

        circlePaint.setAntiAlias(true);
        circlePaint.setFlags(Paint.DITHER_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(getScaledSize(5f));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setAntiAlias(true);

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setDither(true);
        complicationBgPaint.setFilterBitmap(true);

        // One hand bitmap serves both gauges; it is drawn twice with different rotations.
        componentHand = ImageUtil.get().getBitmap("additional_images", 3);
        componentOverlay = ImageUtil.get().getBitmap("watch_battery_images", 4);

        // The rectangle is inset by 6 scaled units on every side of the circle background bounds.
        float width = getScaledSize(6);
        mRectPosition.set(width, width,
                ComplicationBgRender.get().getCircleBgWidth() - width,
                ComplicationBgRender.get().getCircleBgHeight() - width);

        // Applies the non-ambient colour so textPaint already carries a colour filter on the first
        // draw.
        onColorChange(false);
    }

    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, objects);
        } else {
            ComplicationBgRender.get()
                    .drawCirclePillBackground(canvas, batteryPosition,
                            false, complicationPosition);
            drawWatchAndPhoneBatteryData(canvas);
        }
    }

    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        ComplicationBgRender.get()
                .drawCirclePillBackground(canvas, batteryPosition,
                        true, complicationPosition);
        drawWatchAndPhoneBatteryData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        // The antialias switch runs before recolouring, and the recolour uses the new mode so the
        // tint matches the ambient state.
        switchAntialias(inAmbientMode, textPaint, complicationBgPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);
        PresetColor presetColor = getPresetColor(inAmbientMode);

        // Because textPaint draws the overlay and both hands, this one filter tints all three
        // bitmaps using the preset's hue, saturation and brightness.
        textPaint.setColorFilter(ColorUtil.adjustColor(presetColor.getHueValue(),
                presetColor.getSatValue(), presetColor.getBrightnessValue()));
    }

    private void drawWatchAndPhoneBatteryData(Canvas canvas) {
        // The gauge centre is the watch centre shifted by the scaled stored position, for example
        // centre 200 plus scaled offset -60 gives 140.
        float cx = WatchModel.get().getCenterX() + getScaledSize(batteryPosition.getX());
        float cy = WatchModel.get().getCenterY() + getScaledSize(batteryPosition.getY());

        canvas.save();
        // The bitmap is centred on (cx, cy) by subtracting half its size; getWidth() / 2 is
        // integer division, so a 41-pixel width shifts by 20.
        canvas.drawBitmap(componentOverlay,
                cx - componentOverlay.getWidth() / 2,
                cy - componentOverlay.getHeight() / 2,
                textPaint);
        // Restoring after each bitmap keeps one draw's canvas state from leaking into the next.
        canvas.restore();

        // Phone hand sweeps clockwise from 210 degrees over a 120 degree arc
        canvas.save();
        canvas.rotate(210.0f, cx, cy);
        // Dividing by 100.0f keeps the fraction in float. At 50% the extra turn is 0.5 × 120 = 60,
        // for 270 degrees total; 0% stays at 210 and 100% reaches 330.
        canvas.rotate((ConfigData.get().phoneBatteryLevel / 100.0f) * 120f, cx, cy);
        canvas.drawBitmap(componentHand,
                cx - componentHand.getWidth() / 2,
                cy - componentHand.getHeight() / 2,
                textPaint);
        // The restore undoes both rotations so the watch hand starts from an unrotated canvas
        // rather than from the phone hand's angle.
        canvas.restore();

        // Watch hand sweeps counter-clockwise from 150 degrees over a 120 degree arc
        canvas.save();
        canvas.rotate(150.0f, cx, cy);
        // At 25% the extra turn is 0.25 × -120 = -30, giving 120 degrees total; at 100% the hand
        // ends at 30 degrees.
        canvas.rotate((ConfigData.get().watchBatteryLevel / 100.0f) * -120f, cx, cy);
        canvas.drawBitmap(componentHand,
                cx - componentHand.getWidth() / 2,
                cy - componentHand.getHeight() / 2,
                textPaint);
        canvas.restore();
    }

}
