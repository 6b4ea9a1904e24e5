/*
 * Draws current weather as a condition icon and a temperature string with a unit code, both placed
 * relative to the position given to initComponent. textPaint and sbValue exist from construction;
 * initComponent then stores the position, configures the paints and applies the initial colour. In
 * interactive mode an inherited overlay is drawn beneath the data unless the slot is BOTTOM.
 * Ambient mode draws only the data unless full ambient is enabled. Colour changes set the text
 * colour and apply the same colour as a filter to the icon paint and the overlay image paint.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.weather.model.CurrentWeatherData;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;

public class WeatherComponent extends BaseComponent {

    private Paint basePaint;
    private Paint textPaint;
    private Bitmap componentIcon;
    private StringBuilder sbValue;
    private Position weatherPosition;
    private float bottomPositionYOffset;

    public WeatherComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
        textPaint = new Paint();
        sbValue = new StringBuilder();
    }

    @Override
    public void initComponent(Position position) {

        Typeface primaryTypeface = WatchModel.get().getPrimaryTypeface();
        this.weatherPosition = position;
        textPaint.setTypeface(primaryTypeface);
        textPaint.setTextSize(getScaledSize(30.0f));
        textPaint.setAntiAlias(true);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);

        onColorChange(false);
    }

    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, objects);
        } else {
            drawWeatherData(canvas);
        }
    }

    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        // The BOTTOM slot gets no overlay background; every other slot draws it before the data so
        // the data sits on top.
        if (!ComplicationPosition.BOTTOM.equals(complicationPosition)) {
            drawComplicationOver(canvas, weatherPosition, complicationBgPaint, complicationOverImagePaint);
        }
        drawWeatherData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, textPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);

        int mainColor = getTextColor(inAmbientMode);

        textPaint.setColor(mainColor);
        basePaint.setColorFilter(ColorUtil.getSimpleColorFilter(mainColor));
        // complicationOverImagePaint is inherited, so the overlay tint follows the same main
        // colour as the text.
        complicationOverImagePaint.setColorFilter(ColorUtil.getSimpleColorFilter(mainColor));
    }

    private void drawWeatherData(Canvas canvas) {

        CurrentWeatherData weatherData = ConfigData.get().currentWeatherData;
        // The configured unit is written into the weather object held by settings before
        // getCurrentTemp is called. Because the object is shared, any other reader of it also sees
        // the changed unit.
        weatherData.unit = ConfigData.get().weatherUnit;

        // The icon is looked up on every draw from the current weather symbol, so it follows
        // condition changes without extra state.
        componentIcon = ImageUtil.get().getBitmap(
                "weather_images",
                weatherData.symbol);

        // The icon's left edge is 56 units left of the stored x. Vertically it is offset by half
        // the icon's width, so a 48-pixel icon starts 24 pixels above the scaled y.
        drawBitmapNoScale(canvas, componentIcon,
                getScaledSize(weatherPosition.getX() - 56),
                getScaledSize(weatherPosition.getY()) - componentIcon.getWidth() * 0.5f,
                basePaint);

        // The builder is reused, so it is cleared before the temperature and the unit's short code
        // are appended.
        sbValue.setLength(0);
        sbValue.append(weatherData.getCurrentTemp());
        sbValue.append(WeatherUnit.getUnitByName(ConfigData.get().weatherUnit).getShortCode());

        // The text starts 20 units left of the stored x, which is to the right of the icon's left
        // edge at -56. Its y is 10 units below the stored y.
        drawText(canvas, textPaint, sbValue.toString(),
                getScaledSize(weatherPosition.getX() - 20),
                getScaledSize(weatherPosition.getY() + 10));

    }
}
