/*
 * Draws the current weather as an icon plus the temperature with its unit code at the
 * "placeHolder_0" position. The icon is tinted through iconPaint's color filter using the preset
 * textColor, and the temperature uses textPaint in textColor2. Each draw reads ConfigData's
 * currentWeatherData, writes the configured unit into it, and looks up the icon bitmap by the
 * weather symbol. initComponent must run before onColorChange, since iconPaint is created there.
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
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.weather.model.CurrentWeatherData;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

public class FreeWeatherComponent extends BaseComponent {

    private StringBuilder sbValue;

    private Position position;

    private Paint textPaint;
    private Paint iconPaint;

    /**
     * Looked up again on every draw, so a change in the weather symbol shows on the next frame.
     */
    private Bitmap componentIcon;

    public FreeWeatherComponent(Context context, ComplicationPosition position) {
        super(context, position);
        sbValue = new StringBuilder();
        textPaint = new Paint();
    }

    @Override
    public void initComponent(Position parentPosition) {
        Typeface font = WatchModel.get().getPrimaryTypeface();
        position = PositionUtil.getInstance().getPosition("placeHolder_0");
        textPaint.setTypeface(font);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(40));
        textPaint.setAntiAlias(true);
        // Used only to draw the icon bitmap. Its color filter is set in onColorChange.
        iconPaint = new Paint(textPaint);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... additionalData) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, additionalData);
        } else {
            drawWeatherData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... additionalData) {
        drawWeatherData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        // Only the text's antialiasing is switched; the icon paint keeps its own.
        switchAntialias(inAmbientMode, textPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);
        PresetColor presetColor = getPresetColor(ambientMode);
        int textColor = presetColor.getTextColor();
        int textColor2 = presetColor.getTextColor2();

        textPaint.setColor(textColor2);
        // The icon takes the preset textColor through a color filter, while the temperature text
        // takes textColor2.
        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
    }

    private void drawWeatherData(Canvas canvas) {
        CurrentWeatherData currentWeatherData = ConfigData.get().currentWeatherData;
        // Writes the configured unit into ConfigData's own weather object before the temperature
        // is read, so other readers of that object see the change too.
        currentWeatherData.unit = ConfigData.get().weatherUnit;
        componentIcon = ImageUtil.get().getBitmap(
                "weather_images", currentWeatherData.symbol
        );
        // Centers the icon 30 units left of and 5 units above the placeholder. The offsets are
        // added before scaling, and the bitmap itself is not scaled.
        drawBitmapNoScale(
                canvas, componentIcon,
                getScaledSize(position.getX() - 30) - (componentIcon.getWidth() * 0.5f),
                getScaledSize(position.getY() - 5) - (componentIcon.getHeight() * 0.5f),
                iconPaint
        );

        sbValue.setLength(0);
        sbValue.append(currentWeatherData.getCurrentTemp())
                .append(WeatherUnit.getUnitByName(ConfigData.get().weatherUnit).getShortCode());
        // Centers the text on a point 40 units right of the placeholder. For example, a scaled
        // center of 200 and a text width of 60 start the text at 170. The baseline is 7 units
        // below.
        float centerLineForText = getScaledSize(position.getX() + 40) - getHalfTextLength(textPaint, sbValue.toString());
        drawText(canvas, textPaint, sbValue.toString(), centerLineForText, getScaledSize(position.getY() + 7));
    }
}
