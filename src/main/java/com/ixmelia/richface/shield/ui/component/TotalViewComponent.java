/*
 * Draws a block of fitness totals (duration, distance, calories and steps), each as a tinted icon,
 * a large value and a smaller unit suffix, under a title that names the period. initComponent
 * loads the four icons, looks up their anchors, builds the three text paints and then calls
 * onColorChange. It must run before any draw or color change, because both use the paints. Each
 * interactive draw uses ConfigData.viewOption to pick the period and reads the numbers from the
 * current-day fields or from the week or month summary. Ambient mode draws nothing.
 */
package com.ixmelia.richface.shield.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ixmelia.richface.shared.fit.DistanceUtil;
import com.ixmelia.richface.shared.fit.TotalDataSummary;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.DistanceUnit;
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shared.time.TimeUtil;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

public class TotalViewComponent extends BaseComponent {

    /**
     * Layout anchors in design units, read by key in initComponent; one anchor places a row's
     * icon, its value and its suffix.
     */
    private Position stepsValuePosition, durationValuePosition, distanceValuePosition, caloriesValuePosition,
            totalTitlePosition;
    /**
     * valuePaint draws the numbers at 40 scaled units, suffixValuePaint the unit words at the
     * model's primary size, and titlePaint the period name at 30; imagePaint only carries the tint
     * filter for the icons.
     */
    private Paint valuePaint, imagePaint, suffixValuePaint, titlePaint;
    /**
     * Icons taken from the fit_statistic_images set by index; drawBitmap skips any that come back
     * null.
     */
    private Bitmap durationBitmap, stepsBitmap, caloriesBitmap, distanceBitmap;

    public TotalViewComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position offsetPosition) {
        //imageIds
        durationBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 0);
        distanceBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 1);
        caloriesBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 2);
        stepsBitmap = ImageUtil.get().getBitmap("fit_statistic_images", 3);
        durationValuePosition = PositionUtil.getInstance().getPosition("durationValue");
        distanceValuePosition = PositionUtil.getInstance().getPosition("distanceValue");
        caloriesValuePosition = PositionUtil.getInstance().getPosition("caloriesValue");
        stepsValuePosition = PositionUtil.getInstance().getPosition("stepsValue");
        totalTitlePosition = PositionUtil.getInstance().getPosition("totalTitle");
        //paint value
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(WatchModel.get().getScale() * 40.0f);
        valuePaint.setTypeface(WatchModel.get().getPrimaryTypeface());
        valuePaint.setColor(Color.WHITE);

        //paint suffix value
        suffixValuePaint = new Paint();
        suffixValuePaint.setAntiAlias(true);
        suffixValuePaint.setTextSize(WatchModel.get().getPrimaryTextSize() * WatchModel.get().getScale());
        suffixValuePaint.setTypeface(WatchModel.get().getPrimaryTypeface());
        suffixValuePaint.setColor(Color.WHITE);

        //paint title
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(WatchModel.get().getScale() * 30.0f);
        titlePaint.setTypeface(WatchModel.get().getPrimaryTypeface());
        titlePaint.setColor(Color.WHITE);

        //paint image
        imagePaint = new Paint();
        // Runs last so every paint already exists when it is tinted from the current non-ambient
        // preset; the white set above lasts only until this call replaces it.
        onColorChange(false);

    }

    /**
     * Kept as fields rather than locals: when the week or month summary is missing, the branches
     * below leave them untouched, so the previous draw's numbers show again, or zero before any
     * draw has set them.
     */
    private float duration;
    private float distance;
    private float calories;
    private int steps;

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... args) {
        String title = "Today";
        // Any distanceUnit setting other than the KM name, including null, selects the miles
        // label; the conversions below use the same test, so the label and the number agree.
        String distanceUnit = DistanceUnit.KM.toString().equals(ConfigData.get().distanceUnit)
                ? "km" : "miles";
        // viewOption must not be null, because a switch on a null enum throws; a value with no
        // matching case leaves the numbers as they were and the title as Today.
        switch (ConfigData.get().viewOption) {
            case TODAY_VIEW:
                duration = ConfigData.get().currentDuration;
                distance = DistanceUnit.KM.toString().equals(ConfigData.get().distanceUnit)
                        ? DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance) :
                        DistanceUtil.convertDistanceInMiles(ConfigData.get().currentDistance);
                calories = ConfigData.get().currentCalories;
                steps = ConfigData.get().currentSteps;
                title = "Today";
                break;
            case WEEK_VIEW:
                title = "Week";
                if (ConfigData.get().fitnessDataSummary != null
                        && ConfigData.get().fitnessDataSummary.getWeekDataSummary() != null) {
                    TotalDataSummary week = ConfigData.get().fitnessDataSummary.getWeekDataSummary();
                    duration = week.getDuration();
                    distance = DistanceUnit.KM.toString().equals(ConfigData.get().distanceUnit)
                            ? DistanceUtil.convertDistanceInKm(week.getDistance())
                            : DistanceUtil.convertDistanceInMiles(week.getDistance());
                    calories = week.getCalories();
                    steps = week.getSteps();

                }

                break;
            case MONTH_VIEW:
                title = "Month";
                if (ConfigData.get().fitnessDataSummary != null
                        && ConfigData.get().fitnessDataSummary.getMonthDataSummary() != null) {
                    TotalDataSummary month = ConfigData.get().fitnessDataSummary.getMonthDataSummary();
                    duration = month.getDuration();
                    distance = DistanceUnit.KM.toString().equals(ConfigData.get().distanceUnit)
                            ? DistanceUtil.convertDistanceInKm(month.getDistance())
                            : DistanceUtil.convertDistanceInMiles(month.getDistance());
                    calories = month.getCalories();
                    steps = month.getSteps();
                }

                break;
        }
        // The cast drops any fraction before formatting, e.g. 90.7 becomes 90.
        String durationString = TimeUtil.formatTimeUnit((long) duration);
        setValues(canvas, durationValuePosition, durationString);
        // The width comes from valuePaint, the paint setValues draws with, so the suffix begins
        // just after the value text.
        setSuffixValue(canvas, valuePaint.measureText(durationString), durationValuePosition, " hours");
        // Float text has no fixed decimals, e.g. 3.2f prints as 3.2 and 5.0f as 5.0.
        String distanceString = String.valueOf(distance);
        setValues(canvas, distanceValuePosition, distanceString);
        setSuffixValue(canvas, valuePaint.measureText(distanceString), distanceValuePosition, " " + distanceUnit);
        // Rounded to a whole number, e.g. 152.6 gives 153.
        String caloriesString = String.format("%.0f", calories);
        setValues(canvas, caloriesValuePosition, caloriesString);
        setSuffixValue(canvas, valuePaint.measureText(caloriesString), caloriesValuePosition, " calories");
        String stepsString = String.valueOf(steps);
        setValues(canvas, stepsValuePosition, stepsString);
        setSuffixValue(canvas, valuePaint.measureText(stepsString), stepsValuePosition, " steps");
        //draw images
        drawBitmap(canvas, durationBitmap, durationValuePosition.getX(), durationValuePosition.getY(), imagePaint);
        drawBitmap(canvas, distanceBitmap, distanceValuePosition.getX(), distanceValuePosition.getY(), imagePaint);
        drawBitmap(canvas, caloriesBitmap, caloriesValuePosition.getX(), caloriesValuePosition.getY(), imagePaint);
        drawBitmap(canvas, stepsBitmap, stepsValuePosition.getX(), stepsValuePosition.getY(), imagePaint);
        //draw title
        canvas.save();
        // Shifting left by half the measured width centers the title on centerX, and its baseline
        // sits 30 design units below the anchor's y.
        canvas.translate(0.0f - getHalfTextLength(titlePaint, title), getScaledSize(totalTitlePosition.getY() + 30.0f));
        canvas.drawText(title, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), titlePaint);
        canvas.restore();
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... args) {
        //do nothing
    }

    /**
     * The base call tints the complication overlay paint; the rest applies the preset's text color
     * to the three text paints and, as a color filter, to the icons.
     */
    @Override
    public void onColorChange(boolean ambient) {
        super.onColorChange(ambient);
        PresetColor current = getPresetColor(ambient);
        valuePaint.setColor(current.getTextColor());
        suffixValuePaint.setColor(current.getTextColor());
        titlePaint.setColor(current.getTextColor());
        imagePaint.setColorFilter(ColorUtil.getSimpleColorFilter(current.getTextColor()));
    }

    /**
     * The value starts at the center minus scaled(x+160); the suffix starts at the center minus
     * scaled(x+150) plus the value width, which leaves a 10-unit gap. With scale 1, x 0 and a
     * 60-pixel value, the value spans centerX-160 to centerX-100 and the suffix begins at
     * centerX-90; both use y+50, so they share a baseline.
     */
    private void setSuffixValue(Canvas canvas, float xStart, Position position, String value) {
        canvas.save();
        canvas.translate(0.0f - getScaledSize(position.getX() + 150.0f) + xStart
                , getScaledSize(position.getY() + 50.0f));
        canvas.drawText(value, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), suffixValuePaint);
        canvas.restore();
    }


    /**
     * Places the value's left end at the center minus the scaled anchor plus 160; save and restore
     * keep the translation out of later draws.
     */
    private void setValues(Canvas canvas, Position source, String value) {
        canvas.save();
        canvas.translate(0.0f - getScaledSize(source.getX() + 160.0f), getScaledSize(source.getY() + 50.0f));
        canvas.drawText(value, WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), valuePaint);
        canvas.restore();
    }

}
