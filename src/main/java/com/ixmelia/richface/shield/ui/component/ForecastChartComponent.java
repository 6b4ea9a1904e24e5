/*
 * Draws a five-slot temperature chart on a watch face: slot 0 is the current reading and slots 1
 * to 4 are the next four daily forecasts, each with a high and a low point. initComponent builds
 * the paints, loads the data with reloadData and fixes the x positions, and onUpdate reloads the
 * data. On each interactive frame, when there is enough forecast data, the city name is drawn. The
 * y positions are then recomputed from the shared minimum and maximum of both series, and the high
 * series is drawn before the low series. Without enough data only a "no forecast" message appears,
 * and nothing is drawn in ambient mode.
 */
package com.ixmelia.richface.shield.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.time.TimeUtil;
import com.ixmelia.richface.shared.weather.model.CurrentWeatherData;
import com.ixmelia.richface.shared.weather.model.DayForecast;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ForecastChartComponent extends BaseComponent {
    private static final int CITY_NAME_SIZE = 26;
    private static final int NO_FORECAST_SIZE = 32;
    /**
     * Slot count: index 0 holds the current temperature, and indices 1 to 4 hold forecasts read
     * from dayForecasts entries 0 to 3.
     */
    private static final int LENGTH = 5;

    /**
     * Left x of each slot, filled once by setHeightAndXAxis and shared by both series and their
     * labels.
     */
    private float[] mXAxis = new float[LENGTH];

    /**
     * Bottom reference for the y axis, equal to componentHeight times density; chart points are
     * placed upward from it.
     */
    private float mHeight;

    private float mRadius;
    /**
     * Larger point radius used only for slot 1, the first forecast day, in both series.
     */
    private float mRadiusToday;

    // Computed from mTempHeightTemps and mTempLowerTemps
    private float[] mYAxisDay = new float[LENGTH];
    private float[] mYAxisNight = new float[LENGTH];

    private Paint mLinePaint;
    private Paint mPointPaint;
    private Paint mTextPaint;

    /**
     * High temperature per slot; slot 0 is the current temperature, which is truncated rather than
     * rounded.
     */
    private int[] mTempHeightTemps = new int[LENGTH];
    /**
     * Slot 0's low point, line and label are never drawn; it holds the current temperature, so it
     * leaves the shared min and max as the drawn values make them.
     */
    private int[] mTempLowerTemps = new int[LENGTH];

    private int mColorHeightTemp;
    private int mColorLowerTemp;

    private float mTextSize;

    /**
     * Weekday label per slot; slot 0 is filled, but drawText shows the "now" string in its place.
     */
    private String[] mWeekNames = new String[LENGTH];
    private Bitmap[] mWeatherIcons = new Bitmap[LENGTH];

    private float mDensity;

    /**
     * The layout values below are unscaled and are multiplied by mDensity wherever they are used;
     * at density 2 the slots start at x 206 and are 120 apart.
     */
    private float componentHeight = 330F;
    private float lengthBetweenPoints = 60F;
    private float paddingGraphLeft = 103F;
    private float paddingBetweenTextAndGraph = 290F;
    private float paddinTopFromGraph = 60F;

    private Position noForecastPosition;
    private Position cityPosition;
    private StringBuilder sbValue = new StringBuilder();
    private Paint noForecastPaint;
    private Paint cityPaint;

    public ForecastChartComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position locationPosition) {
        // The positions are looked up by key only here, so drawInteractiveMode depends on
        // initComponent having run before the first frame.
        this.noForecastPosition = PositionUtil.getInstance().getPosition("noForecast");
        this.cityPosition = PositionUtil.getInstance().getPosition("city");
        this.mDensity = WatchModel.get().getScale();
        mRadius = 4 * mDensity;
        mRadiusToday = 5 * mDensity;
        mTextSize = 24 * mDensity;

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mLinePaint.setStyle(Paint.Style.STROKE);

        cityPaint = new Paint();
        cityPaint.setAntiAlias(true);
        cityPaint.setColor(Color.WHITE);
        cityPaint.setTextSize(getScaledSize(CITY_NAME_SIZE));
        cityPaint.setFakeBoldText(true);

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(mTextSize);

        noForecastPaint = new Paint();
        noForecastPaint.setAntiAlias(true);
        noForecastPaint.setColor(Color.WHITE);
        noForecastPaint.setFakeBoldText(true);
        noForecastPaint.setTextSize(getScaledSize(NO_FORECAST_SIZE));

        mColorHeightTemp = Color.parseColor("#F44336"); // red
        mColorLowerTemp = Color.parseColor("#42A5F5"); // blue

        // The paints must exist before setTextSize runs, and reloadData fills the arrays before
        // the first draw; setHeightAndXAxis depends only on mDensity and the layout constants.
        setTextSize();
        reloadData();
        setHeightAndXAxis();
    }


    private void onDraw(Canvas canvas) {
        computeYAxisValues();

        // The high series is drawn first, then the low series; the tag decides which markers and
        // labels each pass draws.
        drawChart(canvas, mColorHeightTemp, mTempHeightTemps, mYAxisDay, 0);
        drawChart(canvas, mColorLowerTemp, mTempLowerTemps, mYAxisNight, 1);
    }


    /**
     * Maps temperatures to y on one scale shared by both series: the overall minimum sits padding
     * above mHeight, and the overall maximum sits 70 density units higher. At density 1, values
     * spanning 10 to 24 give ratio 70 / 14 = 5, so 24 maps to y 330 - 70 - 60 = 200 and 10 maps to
     * 270.
     */
    private void computeYAxisValues() {
        int maxHeightTemp = mTempHeightTemps[0];
        int minHeightTemp = mTempHeightTemps[0];
        for (int temp : mTempHeightTemps) {
            if (temp < minHeightTemp) {
                minHeightTemp = temp;
            }
            if (temp > maxHeightTemp) {
                maxHeightTemp = temp;
            }
        }

        int maxLowerTemp = mTempLowerTemps[0];
        int minLowerTemp = mTempLowerTemps[0];

        for (int temp : mTempLowerTemps) {
            if (temp < minLowerTemp) {
                minLowerTemp = temp;
            }
            if (temp > maxLowerTemp) {
                maxLowerTemp = temp;
            }
        }


        int minTemp = minHeightTemp;
        if (minTemp > minLowerTemp) {
            minTemp = minLowerTemp;
        }

        int maxTemp = maxHeightTemp;
        if (maxTemp <= maxLowerTemp) {
            maxTemp = maxLowerTemp;
        }

        int diffTemp = maxTemp - minTemp;

        float padding = paddinTopFromGraph * mDensity;
        float height = 70 * mDensity;

        // When every temperature is equal the ratio would divide by zero, so all points go to the
        // middle of the band instead, y 235 at density 1.
        if (diffTemp == 0) {
            for (int i = 0; i < LENGTH; i++) {
                mYAxisDay[i] = mHeight - padding - height / 2;
                mYAxisNight[i] = mYAxisDay[i];
            }
        } else {
            float ratio = height / diffTemp;

            for (int i = 0; i < LENGTH; i++) {
                mYAxisDay[i] = mHeight - (mTempHeightTemps[i] - minTemp) * ratio - padding;
                mYAxisNight[i] = mHeight - (mTempLowerTemps[i] - minTemp) * ratio - padding;
            }
        }
    }

    /**
     * Draws one series. Tag 0 is the high series: it also draws slot 0, a dashed link from slot 0
     * to slot 1, the icons and the day labels. Tag 1 is the low series: it skips slot 0 entirely
     * and adds only the low values under each column. The shared paints are recoloured on every
     * call.
     */
    private void drawChart(Canvas canvas, int color, int[] temps, float[] yAxis, int tag) {
        mLinePaint.setColor(color);
        mPointPaint.setColor(color);

        for (int i = 0; i < LENGTH; i++) {
            if (i < LENGTH - 1) {
                if (i == 0 && tag == 0) {
                    mLinePaint.setAlpha(255);
                    // The dash effect stays on the shared line paint until the i != 0 branch
                    // clears it, so every solid segment must reset it first.
                    mLinePaint.setPathEffect(new DashPathEffect(new float[]{5 * mDensity, 5 * mDensity}, 0));

                    Path path = new Path();
                    path.moveTo(mXAxis[i], yAxis[i]);
                    path.lineTo(mXAxis[i + 1], yAxis[i + 1]);

                    canvas.drawPath(path, mLinePaint);
                } else if (i != 0) {
                    mLinePaint.setAlpha(255);
                    mLinePaint.setPathEffect(null);

                    canvas.drawLine(mXAxis[i], yAxis[i], mXAxis[i + 1], yAxis[i + 1], mLinePaint);
                }
            }

            // Slot 1 uses the larger radius in both series, while slot 0 gets a point only in the
            // high series.
            if (i == 1) {
                mPointPaint.setAlpha(255);
                canvas.drawCircle(mXAxis[i], yAxis[i], mRadiusToday, mPointPaint);
            } else if (i == 0 && tag == 0) {
                mPointPaint.setAlpha(255);
                canvas.drawCircle(mXAxis[i], yAxis[i], mRadius, mPointPaint);
            } else if (i != 0) {
                mPointPaint.setAlpha(255);
                canvas.drawCircle(mXAxis[i], yAxis[i], mRadius, mPointPaint);
            }

            if (i == 0 && tag == 0) {
                mTextPaint.setAlpha(255);
                drawText(canvas, mTextPaint, i, temps, yAxis, tag);
            } else if (i != 0) {
                mTextPaint.setAlpha(255);
                drawText(canvas, mTextPaint, i, temps, yAxis, tag);
            }
        }
    }

    /**
     * Text uses the paint's default left alignment, so each label starts at the slot's x instead
     * of being centred on it. The label rows sit at fixed heights of 290, 322 and 352 density
     * units, whatever the plotted values. Only the icon follows its point, placed 40 density units
     * above the point's top edge.
     */
    private void drawText(Canvas canvas, Paint textPaint, int i, int[] temps, float[] yAxis, int tag) {
        switch (tag) {
            case 0:
                if (mWeatherIcons[i] != null) {
                    canvas.drawBitmap(mWeatherIcons[i], mXAxis[i] - 20 * mDensity, yAxis[i] - mRadius - 40 * mDensity, textPaint);
                }

                if (i == 0) {
                    canvas.drawText(context.getString(R.string.title_now), mXAxis[i], paddingBetweenTextAndGraph * mDensity, textPaint);
                } else {
                    canvas.drawText(mWeekNames[i] + "", mXAxis[i], paddingBetweenTextAndGraph * mDensity, textPaint);
                }

                canvas.drawText(temps[i] + "°", mXAxis[i], (paddingBetweenTextAndGraph + 32F) * mDensity, textPaint);
                break;
            case 1:
                canvas.drawText(temps[i] + "°", mXAxis[i], (paddingBetweenTextAndGraph + 62F) * mDensity, textPaint);
                break;
        }
    }

    /**
     * Spaces the slots evenly; the loop bound is mTempHeightTemps.length, which equals LENGTH.
     */
    private void setHeightAndXAxis() {
        mHeight = componentHeight * mDensity;

        float width = lengthBetweenPoints * mDensity;

        float x = paddingGraphLeft * mDensity;

        for (int i = 0; i < mTempHeightTemps.length; i++) {
            mXAxis[i] = x;
            x += width;
        }
    }

    private void setTextSize() {
        noForecastPaint.setTextSize(getScaledSize(NO_FORECAST_SIZE));

        cityPaint.setTextSize(getScaledSize(26));
    }


    /**
     * Converts a Celsius value to the configured unit and rounds half up; any unit string other
     * than the Celsius name gets Fahrenheit. For example, 21.5 stays 21.5 and rounds to 22, while
     * in Fahrenheit 21.5 * 1.8 + 32 = 70.7 rounds to 71. HALF_UP rounds ties away from zero, so
     * -2.5 gives -3.
     */
    private static int getRoundTemp(String unit, double temp) {
        BigDecimal t;

        if (WeatherUnit.CELSIUS.name().equals(unit)) {
            t = new BigDecimal(temp);
        } else {
            t = new BigDecimal(temp * 1.8 + 32);
        }

        return t.setScale(0, RoundingMode.HALF_UP).intValue();
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        reloadData();
    }

    /**
     * Copies the shared weather data into the per-slot arrays. When the check fails the arrays
     * keep their earlier contents, which are never charted because drawInteractiveMode makes the
     * same check.
     */
    public void reloadData() {
        CurrentWeatherData currentWeatherData = ConfigData.get().currentWeatherData;
        if (isWeatherDataExists(currentWeatherData)) {
            // The configured unit is written onto the shared weather object before its current
            // temperature is read.
            currentWeatherData.unit = ConfigData.get().weatherUnit;
            // intValue truncates toward zero, so 21.7 becomes 21, while the forecast slots are
            // rounded.
            mTempHeightTemps[0] = Float.valueOf(currentWeatherData.getCurrentTemp()).intValue();
            mTempLowerTemps[0] = mTempHeightTemps[0];
            mWeatherIcons[0] = ImageUtil.get().getBitmap("weather_images", currentWeatherData.symbol);
            mWeekNames[0] = TimeUtil.getWeekName(System.currentTimeMillis(), WatchModel.get().getCalendar());
            for (int i = 1; i < LENGTH; i++) {
                // Forecast i - 1 feeds slot i, so four entries are read, and isWeatherDataExists
                // requires at least that many.
                DayForecast dayForecast = currentWeatherData.dayForecasts.get(i - 1);
                mTempHeightTemps[i] = getRoundTemp(ConfigData.get().weatherUnit, dayForecast.max);
                mTempLowerTemps[i] = getRoundTemp(ConfigData.get().weatherUnit, dayForecast.min);
                mWeatherIcons[i] = ImageUtil.get().getBitmap("weather_images", dayForecast.symbolIcon);
                mWeekNames[i] = TimeUtil.getWeekName(dayForecast.timestamp, WatchModel.get().getCalendar());
            }
        }
    }

    private boolean isWeatherDataExists(CurrentWeatherData currentWeatherData) {
        // True only when there are at least four day forecasts, the number reloadData reads.
        return currentWeatherData != null && !currentWeatherData.dayForecasts.isEmpty() && currentWeatherData.dayForecasts.size() > 3;
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... params) {
        PresetColor presetColor = getPresetColor(false);
        noForecastPaint.setColor(presetColor.getTextColor());
        // Without enough forecast data, only the "no forecast" text is drawn at its position and
        // the chart is skipped.
        if (isWeatherDataExists(ConfigData.get().currentWeatherData)) {
            // The trimmed city name is centred at the city position; a null or empty name draws
            // nothing.
            if (!TextUtils.isEmpty(ConfigData.get().currentWeatherData.city)) {
                sbValue.setLength(0);
                sbValue.append(ConfigData.get().currentWeatherData.city.trim());
                drawTextInCenterHorizontal(canvas, cityPaint, sbValue.toString(), cityPosition.getX(), cityPosition.getY());
            }
            onDraw(canvas);
        } else {
            sbValue.setLength(0);
            sbValue.append(context.getString(R.string.title_no_forecast));
            drawTextInCenterHorizontal(canvas, noForecastPaint, sbValue.toString(), noForecastPosition.getX(), noForecastPosition.getY());
        }
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, reloadData and drawing must not run, since both index mWeatherIcons.
        this.mWeatherIcons = null;
    }
}
