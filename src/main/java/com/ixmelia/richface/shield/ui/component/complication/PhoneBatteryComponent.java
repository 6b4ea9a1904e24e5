package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

/**
 * It is a component that draws the battery level of the smartphone connected to the watch
 */
public class PhoneBatteryComponent extends BaseComponent {

    private Paint batteryPaint;
    private Paint colorPaint;
    private Paint colorIconPaint;
    private Paint colorIconPaintOpacity;


    private Bitmap batteryIndicator;
    private Position position;
    private StringBuilder batteryValue = new StringBuilder();
    private Rect rect = new Rect();

    public PhoneBatteryComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }


    // This method is used for initialize base data
    @Override
    public void initComponent(Position position) {
        Typeface font = WatchModel.get().getPrimaryTypeface();


        colorPaint = new Paint();
        colorPaint.setTypeface(font);
        colorPaint.setAntiAlias(true);
        colorPaint.setColor(Color.WHITE);

        colorIconPaint = new Paint();
        colorIconPaint.setAntiAlias(true);

        colorIconPaintOpacity = new Paint();
        colorIconPaintOpacity.setAntiAlias(true);

        this.position = PositionUtil.getInstance().getPosition("batteryPhone");

        // Only the first image of the set is loaded, so the icon does not change with the battery
        // level.
        batteryIndicator = ImageUtil.get().getBitmap("phone_battery_images", 0);
        batteryPaint = new Paint();
        batteryPaint.setTypeface(font);
        batteryPaint.setAntiAlias(true);
        batteryPaint.setTextSize(getScaledSize(30));


        // Paints exist by now, so the initial colors can be applied in interactive style.
        onColorChange(false);
    }

    // This method is used for have a custom draw in ambient mode
    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        // In ambient mode the battery is drawn only when full ambient is on and premium is active;
        // otherwise nothing is drawn.
        if (ConfigData.get().fullAmbient && ConfigData.get().isPremium()) {
            drawBattery(canvas);
        }
    }

    // This method is used for have a custom draw in interactive mode
    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawBattery(canvas);
    }

// This method is used each time when ambient mode is changed
    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, colorPaint);
        onColorChange(inAmbientMode);
    }

// This method is used each time when the colors must be updated
    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);
        final int textColor = getTextColor(inAmbientMode);

        batteryPaint.setColor(textColor);
        colorPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
        colorIconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));

    }

    /**
     * Draw smartphone's battery information
     *
     * @param canvas context to draw
     */
    private void drawBattery(Canvas canvas) {
        // The level is appended as it is, so a null value shows as "null%".
        Integer batteryPercentage = ConfigData.get().phoneBatteryLevel;
        batteryValue.setLength(0);

        drawBitmapNoScale(canvas, batteryIndicator,
                getScaledSize(position.getX()),
                getScaledSize(position.getY() - 3),
                colorPaint);

        batteryValue.append(batteryPercentage).append("%");

        drawText(canvas, batteryPaint, batteryValue.toString(),
                getScaledSize(position.getX()) + batteryIndicator.getWidth(),
                getScaledSize(position.getY() + 25));
    }


}
