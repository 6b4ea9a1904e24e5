/*
 * Shows a weekly bar chart of one fitness metric, chosen by ConfigData's view option, or a centred
 * "no activities" message when the summary lacks that metric. initComponent must run first, since
 * it builds the paint, the message and the BarChartView that every other method uses. onUpdate
 * calls reloadData, which picks a title string; initBarChartData then turns each
 * DailyFitnessDataSummary into a BarData keyed 0, 1, 2… and hands the array to the chart.
 * drawInteractiveMode re-checks the config on every frame to choose between the chart and the
 * message. Ambient mode draws nothing.
 */
package com.ixmelia.richface.shield.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;

import com.ixmelia.richface.shared.fit.ActivitiesData;
import com.ixmelia.richface.shared.fit.DailyFitnessDataSummary;
import com.ixmelia.richface.shared.fit.DistanceUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.DistanceUnit;
import com.ixmelia.richface.shared.time.TimeUtil;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.BarData;

import java.util.Calendar;

public class ActivityViewComponent extends BaseComponent {

    private Paint noValuePaint;
    /**
     * Message shown in place of the chart; it is filled from string resources in initComponent.
     */
    private StringBuilder noValueText = new StringBuilder();

    /**
     * Created with decimals on in initComponent; initBarChartData resets the decimals flag for
     * each metric.
     */
    private BarChartView mBarChartView;

    /**
     * Scratch array reused by every data getter except getDistanceData. Each call clears and
     * refills it, and BarChartView.init keeps the same reference, so the chart always reads the
     * latest fill.
     */
    SparseArray<BarData> data = new SparseArray<>();

    /**
     * Chart title. reloadData sets it, and getDistanceData overwrites it with the unit name.
     */
    private String title;

    public ActivityViewComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position mPosition) {
        noValuePaint = new Paint();
        noValuePaint.setAntiAlias(true);
        // 38 px at scale 1, scaled with the watch model.
        noValuePaint.setTextSize(38f * WatchModel.get().getScale());
        noValuePaint.setColor(Color.WHITE);
        noValueText.append(context.getString(R.string.title_no_activities));
        this.mBarChartView = new BarChartView(true);
        // Must run after the chart is created, because onColorChange colours both noValuePaint and
        // mBarChartView.
        onColorChange(false);
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... args) {
        // Any view option outside the six fitness ones makes hasActivities false. The message is
        // then drawn, and the chart, whose data may be null, is never touched.
        if (hasActivities()) {
            mBarChartView.onDraw(canvas);
        } else {
            canvas.save();
            // Shifts the canvas left by getHalfTextLength of the message before drawing at the
            // watch centre. save and restore keep the shift from leaking into later drawing.
            canvas.translate(0 - getHalfTextLength(noValuePaint, noValueText.toString()), 0);
            canvas.drawText(noValueText.toString(), WatchModel.get().getCenterX(), WatchModel.get().getCenterY(), noValuePaint);
            canvas.restore();
        }
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... args) {

    }

    /**
     * Mirrors the switch in initBarChartData. It is true only when a summary exists and reports
     * data for the selected metric; any other view option yields false.
     */
    private boolean hasActivities() {
        switch (ConfigData.get().viewOption) {
            case CALORIES:
                return ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasCalories();
            case DISTANCE:
                return ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasDistances();
            case STEPS:
                return ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasSteps();
            case ACTIVITY_RUNNING:
                return ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasActivity("running");
            case ACTIVITY_WALKING:
                return ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasActivity("walking");
            case ACTIVITY_BIKING:
                return ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasActivity("biking");
        }
        return false;

    }

    /**
     * Builds the bar data for the current option and pushes it, with the title and text colour,
     * into the chart. For an option outside the switch, values stays null; that case is harmless
     * only because hasActivities then keeps onDraw from running. Only distance turns decimals on,
     * so its bars read like "3.25" while the others show whole numbers.
     */
    private void initBarChartData() {
        SparseArray<BarData> values = null;
        switch (ConfigData.get().viewOption) {
            case CALORIES:
                values = getCaloriesData();
                mBarChartView.setUseDecimals(false);
                break;
            case DISTANCE:
                values = getDistanceData();
                mBarChartView.setUseDecimals(true);
                break;
            case STEPS:
                values = getStepsData();
                mBarChartView.setUseDecimals(false);
                break;
            case ACTIVITY_RUNNING:
                values = getActivityRunningData();
                mBarChartView.setUseDecimals(false);
                break;
            case ACTIVITY_WALKING:
                values = getActivityWalkingData();
                mBarChartView.setUseDecimals(false);
                break;
            case ACTIVITY_BIKING:
                values = getActivityBikingData();
                mBarChartView.setUseDecimals(false);
                break;
        }
        // title is read after the getter runs, so the chart receives the unit-specific title that
        // getDistanceData sets.
        mBarChartView.init(values, title);
        int color = getTextColor(false);
        mBarChartView.setColor(color);
    }

    /**
     * Picks the localized title for the option, then rebuilds the chart data. For an unmatched
     * option the previous title is kept.
     */
    public void reloadData() {
        switch (ConfigData.get().viewOption) {
            case CALORIES:
                title = context.getString(R.string.title_calories);
                break;
            case DISTANCE:
                title = context.getString(R.string.title_distance);
                break;
            case STEPS:
                title = context.getString(R.string.title_steps);
                break;
            case ACTIVITY_RUNNING:
                title = context.getString(R.string.title_running);
                break;
            case ACTIVITY_WALKING:
                title = context.getString(R.string.title_walking);
                break;
            case ACTIVITY_BIKING:
                title = context.getString(R.string.title_biking);
                break;
        }
        mBarChartView.setTitle(title);
        initBarChartData();
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);
        getBgColor(ambientMode);
        int textColor = getTextColor(ambientMode);

        noValuePaint.setColor(textColor);
        mBarChartView.setColor(textColor);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        reloadData();
        int color = getTextColor(false);
        mBarChartView.setColor(color);
    }

    private SparseArray<BarData> getActivityBikingData() {
        return getActivityData("biking");
    }

    private SparseArray<BarData> getActivityRunningData() {
        return getActivityData("running");
    }

    private SparseArray<BarData> getActivityWalkingData() {
        return getActivityData("walking");
    }

    /**
     * Builds one bar per daily summary for the given activity type, with x = 0, 1, 2… in summary
     * order and the weekday name as legend. The inner loop keeps the last matching activity of the
     * day, so a day with two "running" entries shows only the later value. Days without a match
     * get 0 and a null label, which BarChartView prints as "0".
     */
    private SparseArray<BarData> getActivityData(String activityType) {
        data.clear();
        if(ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasActivity(activityType)) {
            int i = 0;
            Calendar cal = Calendar.getInstance();
            for (DailyFitnessDataSummary dailyFitnessSummary : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
                String xAxes = TimeUtil.getWeekName(dailyFitnessSummary.getStartTime(), cal);
                float value = 0;
                String formattedValue = null;
                for (ActivitiesData activity : dailyFitnessSummary.getActivities()) {
                    if(activity.getType().equals(activityType)) {
                        value = activity.getValue();
                        // The value is truncated to long and formatted as a time, so the bar is
                        // labelled with a duration rather than a plain number.
                        formattedValue = TimeUtil.formatTimeUnit((long) value);
                    }
                }
                BarData barData = new BarData(
                        value,
                        formattedValue,
                        i,
                        xAxes,
                        ""
                );
                data.put(i, barData);
                i++;
            }
            return data;
        } else {
            return data;
        }
    }

    private SparseArray<BarData> getStepsData() {
        data.clear();
        if(ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasSteps()) {
            int i = 0;
            Calendar cal = Calendar.getInstance();
            for (DailyFitnessDataSummary dailyFitnessSummary : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
                String xAxes = TimeUtil.getWeekName(dailyFitnessSummary.getStartTime(), cal);
                int value = 0;
                // A day without step data becomes a zero bar rather than being skipped, which
                // keeps x positions aligned with days.
                if(dailyFitnessSummary.getSteps() != null) {
                    value = dailyFitnessSummary.getSteps().getStepsCount();
                }
                BarData barData = new BarData(
                        value,
                        null,
                        i,
                        xAxes,
                        ""
                );
                data.put(i, barData);
                i++;
            }
            return data;
        } else {
            return data;
        }
    }

    private SparseArray<BarData> getCaloriesData() {
        data.clear();
        if(ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasCalories()) {
            int i = 0;
            Calendar cal = Calendar.getInstance();
            for (DailyFitnessDataSummary dailyFitnessSummary : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
                String xAxes = TimeUtil.getWeekName(dailyFitnessSummary.getStartTime(), cal);
                float value = 0;
                // Missing calorie data gives a zero bar for that day.
                if(dailyFitnessSummary.getCalories() != null) {
                    value = dailyFitnessSummary.getCalories().getCalories();
                }
                BarData barData = new BarData(
                        value,
                        null,
                        i,
                        xAxes,
                        ""
                );
                data.put(i, barData);
                i++;
            }
            return data;
        } else {
            return data;
        }
    }

    /**
     * Unlike the other getters, this one fills a new array instead of the shared data field. It
     * converts each day's distance with DistanceUtil to km or miles, based on
     * ConfigData.distanceUnit.
     */
    private SparseArray<BarData> getDistanceData() {
        data.clear();
        if(ConfigData.get().fitnessDataSummary != null && ConfigData.get().fitnessDataSummary.hasDistances()) {
            SparseArray<BarData> distanceData = new SparseArray<>();
            int i = 0;
            Calendar cal = Calendar.getInstance();
            // Any unit string other than the KM enum's name is treated as miles.
            boolean useKm = ConfigData.get().distanceUnit.equals(DistanceUnit.KM.toString());
            String dUnit = useKm ? "km" : "miles";
            // Overwrites the resource title set by reloadData; initBarChartData passes this value
            // to the chart.
            title = "Distance in " + dUnit;
            for (DailyFitnessDataSummary dailyFitnessSummary : ConfigData.get().fitnessDataSummary.getDataSummaries()) {
                String xAxes = TimeUtil.getWeekName(dailyFitnessSummary.getStartTime(), cal);
                float value = 0;
                if(dailyFitnessSummary.getDistance() != null) {
                    value = dailyFitnessSummary.getDistance().getDistance();
                }
                if(useKm) {
                    value = DistanceUtil.convertDistanceInKm(value);
                } else {
                    value = DistanceUtil.convertDistanceInMiles(value);
                }
                BarData barData = new BarData(
                        value,
                        null,
                        i,
                        xAxes,
                        ""
                );
                distanceData.put(i, barData);
                i++;
            }
            return distanceData;
        } else {
            return data;
        }
    }


}
