/*
 * Draws the watch battery level as an indicator icon followed by a percentage text. The position
 * comes from the "batteryWatch" key lookup, not from the argument of initComponent. In ambient
 * mode nothing is drawn unless full ambient is enabled. Colour changes tint the icon through a
 * filter on colorPaint and set the same colour directly on batteryPaint for the text, so icon and
 * number always match.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

public class WatchBatteryComponent extends BaseComponent {

    private Paint colorPaint;
    private Bitmap batteryIndicator;
    private Paint batteryPaint;

    private Position position;
    private StringBuilder batteryValue = new StringBuilder();

    public WatchBatteryComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {

        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();

        colorPaint = new Paint();
        colorPaint.setTypeface(primaryTypeface);
        colorPaint.setAntiAlias(true);

        // The position argument is ignored; the stored position always comes from the
        // "batteryWatch" lookup.
        this.position = PositionUtil.getInstance().getPosition("batteryWatch");

        batteryIndicator = ImageUtil.get().getBitmap("watch_battery_images", 0);

        batteryPaint = new Paint();
        batteryPaint.setTypeface(primaryTypeface);
        batteryPaint.setAntiAlias(true);
        // Text size is 30 scaled units, so it grows with the screen through getScaledSize.
        batteryPaint.setTextSize(getScaledSize(30.0f));

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        if (ConfigData.get().fullAmbient) {
            drawBattery(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        drawBattery(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, colorPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);

        // One colour feeds both the icon filter and the text paint, keeping them in step in either
        // mode.
        int color = getTextColor(inAmbientMode);
        colorPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
        batteryPaint.setColor(color);
    }

    private void drawBattery(Canvas canvas) {
        final Integer batteryData = ConfigData.get().watchBatteryLevel;
        // The builder is reused across frames, so it is cleared before the new value is appended.
        batteryValue.setLength(0);
        // The icon is drawn 3 units above the stored y, scaled; for a position at (100, 50) its
        // top sits at scaled 47.
        drawBitmapNoScale(canvas, batteryIndicator,
                getScaledSize(position.getX()),
                getScaledSize(position.getY() - 3),
                colorPaint);
        batteryValue.append(batteryData).append("%");
        // The text starts right after the icon's pixel width, which needs no scaling because the
        // bitmap is already in pixels. Its y is 25 units below the stored y, so (100, 50) puts it
        // at scaled 75.
        drawText(canvas, batteryPaint, batteryValue.toString(),
                getScaledSize(position.getX()) + batteryIndicator.getWidth(),
                getScaledSize(position.getY() + 25));
    }

}
