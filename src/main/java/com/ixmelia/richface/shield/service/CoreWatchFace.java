/*
 * Runs a watch face that draws a set of components and turns taps into actions. onCreateComponents
 * registers the components, onInitComponents builds the tap areas, onDraw picks what to draw from
 * ConfigData's viewOption, premium state and the ambient flag, and onTapCommand maps a touched
 * area to a view change, a stopwatch command, a counter bump, a color change or an app launch.
 * Most state is shared through the ConfigData singleton: taps write viewOption, locked, counters
 * and colors there, and the next draw reads them back. Views other than CLOCK are entered through
 * setOptionView and left again through the BACK area.
 */
package com.ixmelia.richface.shield.service;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.ComplicationType;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.activity.BodySensorPermissionActivity;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.ActivityViewComponent;
import com.ixmelia.richface.shield.ui.component.BackComponent;
import com.ixmelia.richface.shield.ui.component.BackgroundComponent;
import com.ixmelia.richface.shield.ui.component.ForecastChartComponent;
import com.ixmelia.richface.shield.ui.component.HourAnalogComponent;
import com.ixmelia.richface.shield.ui.component.LockerComponent;
import com.ixmelia.richface.shield.ui.component.TotalViewComponent;
import com.ixmelia.richface.shield.ui.component.base.Component;
import com.ixmelia.richface.shield.ui.component.complication.ComplicationComponent;
import com.ixmelia.richface.shield.ui.component.complication.DateComponent;
import com.ixmelia.richface.shield.ui.component.complication.HourDigitalComponent;
import com.ixmelia.richface.shield.ui.component.complication.PhoneBatteryComponent;
import com.ixmelia.richface.shield.ui.component.complication.StopwatchComponent;
import com.ixmelia.richface.shield.ui.component.complication.WatchBatteryComponent;
import com.ixmelia.richface.shield.util.ColorPalletUtil;
import com.ixmelia.richface.shield.util.RectBuilder;
import com.ixmelia.richface.shield.util.TapPosition;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class CoreWatchFace extends WatchFace {
    private static final String TAG = "CoreWatchFace";

    /**
     * Component list handed to the base class through getComponents; findComponentByPosition scans
     * it front to back and onDestroy empties it.
     */
    List<Component> components = new ArrayList<>();
    /**
     * Hit areas filled in onInitComponents, each pairing a scaled rectangle with the TapPosition
     * id that selects a branch in onTapCommand.
     */
    List<TapPosition> tapPositions = new ArrayList<>();

    /**
     * Every component is built once, at construction, with this face as its owner, and onDraw
     * calls each one by its field rather than through the list.
     */
    BackComponent backComponent = new BackComponent(this);
    LockerComponent lockerComponent = new LockerComponent(this);
    BackgroundComponent backgroundComponent = new BackgroundComponent(this);
    HourDigitalComponent hourDigitalComponent = new HourDigitalComponent(this, null);

    ForecastChartComponent forecastComponent = new ForecastChartComponent(this);
    ActivityViewComponent activityViewComponent = new ActivityViewComponent(this);
    TotalViewComponent totalViewComponent = new TotalViewComponent(this);

    DateComponent dateComponent = new DateComponent(this, null);
    PhoneBatteryComponent phoneBatteryComponent = new PhoneBatteryComponent(this, null);
    WatchBatteryComponent watchBatteryComponent = new WatchBatteryComponent(this, null);

    /**
     * The two complication slots; findComponentByPosition tells them apart by their
     * ComplicationPosition, not by which field holds them.
     */
    ComplicationComponent rightComplication = new ComplicationComponent(this, ComplicationPosition.RIGHT);
    ComplicationComponent leftComplication = new ComplicationComponent(this, ComplicationPosition.LEFT);
    HourAnalogComponent hourAnalogComponent = new HourAnalogComponent(this);

    @Override
    protected List<Component> getComponents() {
        return components;
    }

    @Override
    protected void onCreateComponents() {
        // Registration order is not draw order: onDraw calls the components itself, in a separate
        // sequence for each view.
        addComponent(backgroundComponent);

        addComponent(rightComplication);
        addComponent(leftComplication);
        addComponent(phoneBatteryComponent);
        addComponent(watchBatteryComponent);
        addComponent(hourDigitalComponent);

        addComponent(forecastComponent);
        addComponent(activityViewComponent);
        addComponent(totalViewComponent);
        addComponent(lockerComponent);
        addComponent(backComponent);
        addComponent(dateComponent);
        addComponent(hourAnalogComponent);
    }

    @Override
    public void onInitComponents() {
        // The base setup runs first and the areas are then appended, so another call would add a
        // second copy of each. Every area is built from a reference point, such as (240, 240) for
        // CENTER, together with WatchModel's current scale, through RectBuilder.
        super.onInitComponents();
        // center
        tapPositions.add(new TapPosition(RectBuilder.createRect(240, 240, WatchModel.get().getScale()), TapPosition.CENTER));
        // top
        tapPositions.add(new TapPosition(RectBuilder.createRect(238, 97, WatchModel.get().getScale()), TapPosition.TOP));
        // right
        tapPositions.add(new TapPosition(RectBuilder.createRect(351, 249, WatchModel.get().getScale()), TapPosition.RIGHT));
        // left
        tapPositions.add(new TapPosition(RectBuilder.createRect(128, 264, WatchModel.get().getScale()), TapPosition.LEFT));
        // locker
        tapPositions.add(new TapPosition(RectBuilder.createRect(269, 423, WatchModel.get().getScale()), TapPosition.LOCKER));
        // back
        tapPositions.add(new TapPosition(RectBuilder.createRect(273, 422, WatchModel.get().getScale()), TapPosition.BACK));
    }

    @Override
    protected void onDraw(Canvas canvas, Rect bounds, boolean ambientOverWrite) {
        // Picks the fill: with ambientOverWrite true and fullAmbient false the screen goes plain
        // black; with both true it uses backgroundAmbientColor; with ambientOverWrite false it
        // uses backgroundColor whatever fullAmbient says.
        if (!ConfigData.get().fullAmbient && ambientOverWrite) {
            canvas.drawColor(Color.BLACK);
        } else {
            canvas.drawColor(ambientOverWrite ? ConfigData.get().backgroundAmbientColor : ConfigData.get().backgroundColor);
        }
        // The branch is chosen by ambientOverWrite, but each component is passed isAmbient(), so
        // the branch taken and the flag a component receives can differ.
        if (!ambientOverWrite) {
            // In every view backgroundComponent is drawn after that view's main content, so it
            // paints on top of that content.
            switch (ConfigData.get().viewOption) {
                // CLOCK draws the background after the batteries, date, complications and digital
                // hour but before the analog hands and the locker, so only those two sit above it.
                case CLOCK:
                    phoneBatteryComponent.draw(canvas, isAmbient());
                    watchBatteryComponent.draw(canvas, isAmbient());
                    dateComponent.draw(canvas, isAmbient());
                    rightComplication.draw(canvas, isAmbient());
                    leftComplication.draw(canvas, isAmbient());
                    hourDigitalComponent.draw(canvas, isAmbient());

                    backgroundComponent.draw(canvas, isAmbient());

                    hourAnalogComponent.draw(canvas, isAmbient());
                    lockerComponent.draw(canvas, isAmbient());
                    break;
                case FORECAST:
                    forecastComponent.draw(canvas, isAmbient());
                    backgroundComponent.draw(canvas, isAmbient());
                    break;
                // The six activity options all share one component, which shows the metric chosen
                // by showFit* and its reloadData call.
                case ACTIVITY_WALKING:
                case ACTIVITY_RUNNING:
                case ACTIVITY_BIKING:
                case STEPS:
                case CALORIES:
                case DISTANCE:
                    activityViewComponent.draw(canvas, isAmbient());
                    backgroundComponent.draw(canvas, isAmbient());
                    break;
                // The three summary views share one component; a CENTER tap cycles among them.
                case TODAY_VIEW:
                case WEEK_VIEW:
                case MONTH_VIEW:
                    totalViewComponent.draw(canvas, isAmbient());
                    backgroundComponent.draw(canvas, isAmbient());
                    break;
            }
            // Every view other than CLOCK gets a back control, matching the BACK tap area that
            // returns to CLOCK.
            if (!WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                backComponent.draw(canvas, isAmbient());
            }
        } else {
            // In ambient mode non-premium faces skip both batteries and the background layer.
            if (ConfigData.get().isPremium()) {
                phoneBatteryComponent.draw(canvas, isAmbient());

                watchBatteryComponent.draw(canvas, isAmbient());
                backgroundComponent.draw(canvas, isAmbient());
            }
            // The date, digital hour and analog hands are drawn in ambient mode whether or not the
            // user is premium.
            dateComponent.draw(canvas, isAmbient());

            //Left and Right complication are premium functions.
            if (ConfigData.get().isPremium()) {
                rightComplication.draw(canvas, isAmbient());
                leftComplication.draw(canvas, isAmbient());
                lockerComponent.draw(canvas, isAmbient());
            }

            hourDigitalComponent.draw(canvas, isAmbient());

            hourAnalogComponent.draw(canvas, isAmbient());
        }
    }

    /**
     * Only TAP_TYPE_TAP is handled. Every other type is ignored.
     */
    @Override
    protected void onTapCommand(int tapType, int x, int y, long eventTime) {

        // x and y are tested against the scaled rectangles built in onInitComponents.
        switch (tapType) {
            case TAP_TYPE_TAP:
                Log.i(TAG, "Tap X: " + x + ", Tap Y:" + y);
                // Every area that contains the point is handled, not just the first. The locker
                // area at (269, 423) and the back area at (273, 422) are four and one pixels apart
                // before scaling, so they likely overlap. One tap can then reach both LOCKER and
                // BACK. Locker only acts in CLOCK view and back only leads to CLOCK, so the order
                // of the list decides whether both fire.
                for (TapPosition tapPosition : tapPositions) {
                    // Every touched area goes through the lock check and then the premium check on
                    // its own.
                    if (tapPosition.isTouched(x, y)) {

                        // while locked only the locker itself reacts
                        if (!ConfigData.get().locked || TapPosition.LOCKER == tapPosition.positionId) {

                            // Without premium no tap acts at all, the locker and BACK areas
                            // included, so a non-premium face never leaves or changes its view by
                            // touch.
                            if (ConfigData.get().isPremium()) {

                                switch (tapPosition.positionId) {
                                    // Outside CLOCK the center cycles the summary views: a tap in
                                    // TODAY_VIEW goes to WEEK_VIEW, then MONTH_VIEW, then back to
                                    // TODAY_VIEW. In CLOCK it only changes colors when colorOnTap
                                    // is set.
                                    case TapPosition.CENTER:
                                        Log.d(TAG, "onTapCommand: CENTER");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption) && ConfigData.get().colorOnTap) {
                                            setColorPallet();
                                        } else if (WatchOption.TODAY_VIEW.equals(ConfigData.get().viewOption)) {
                                            showWeekActivity();
                                        } else if (WatchOption.WEEK_VIEW.equals(ConfigData.get().viewOption)) {
                                            showMonthActivity();
                                        } else if (WatchOption.MONTH_VIEW.equals(ConfigData.get().viewOption)) {
                                            showTodayActivity();
                                        }
                                        break;
                                    case TapPosition.LOCKER:
                                        Log.i(TAG, "onTapCommand: LOCKER");
                                        // Locking is toggled only from CLOCK, and a redraw is
                                        // requested so the locker shows the new state at once.
                                        // Since a locked face lets only LOCKER areas through,
                                        // unlocking also needs a locker tap while in CLOCK.
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            ConfigData.get().locked = !ConfigData.get().locked;
                                            this.invalidate();
                                        }
                                        break;
                                    // The four side areas run the chosen complication's action,
                                    // and only while the clock view is showing.
                                    case TapPosition.RIGHT:
                                        Log.d(TAG, "onTapCommand: RIGHT");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            getActionComplicationOnTap(ComplicationPosition.RIGHT);
                                        }
                                        break;
                                    case TapPosition.LEFT:
                                        Log.d(TAG, "onTapCommand: LEFT");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            getActionComplicationOnTap(ComplicationPosition.LEFT);
                                        }
                                        break;
                                    case TapPosition.TOP:
                                        Log.d(TAG, "onTapCommand: TOP");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            getActionComplicationOnTap(ComplicationPosition.TOP);
                                        }
                                        break;
                                    case TapPosition.BOTTOM:
                                        Log.d(TAG, "onTapCommand: BOTTOM");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            getActionComplicationOnTap(ComplicationPosition.BOTTOM);
                                        }
                                        break;
                                    // The left corners start and the right corners stop the
                                    // stopwatch in the top or bottom slot.
                                    case TapPosition.TOP_LEFT:
                                        Log.d(TAG, "onTapCommand: TOP_LEFT");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            playStopwatch(ComplicationPosition.TOP);
                                        }
                                        break;
                                    case TapPosition.TOP_RIGHT:
                                        Log.d(TAG, "onTapCommand: TOP_RIGHT");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            pauseStopwatch(ComplicationPosition.TOP);
                                        }
                                        break;
                                    case TapPosition.BOTTOM_RIGHT:
                                        Log.d(TAG, "onTapCommand: BOTTOM_RIGHT");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            pauseStopwatch(ComplicationPosition.BOTTOM);
                                        }
                                        break;
                                    case TapPosition.BOTTOM_LEFT:
                                        Log.d(TAG, "onTapCommand: BOTTOM_LEFT");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            playStopwatch(ComplicationPosition.BOTTOM);
                                        }
                                        break;

                                    // Runs the right slot's action and then forces FORECAST: if
                                    // the right slot is FIT_STEPS the view goes to STEPS and
                                    // straight on to FORECAST, and a COFFEE_COUNTER slot still
                                    // gets its increment.
                                    case TapPosition.WEATHER:
                                        Log.d(TAG, "onTapCommand: WEATHER");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            getActionComplicationOnTap(ComplicationPosition.RIGHT);
                                            showForecast();
                                        }
                                        break;
                                    case TapPosition.ALARM:
                                        Log.d(TAG, "onTapCommand: ALARM");
                                        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
                                            openAlarm();
                                        }
                                        break;

                                    // BACK has no view check and always returns to CLOCK, even
                                    // when CLOCK is already showing.
                                    case TapPosition.BACK:
                                        Log.d(TAG, "onTapCommand: BACK");
                                        setOptionView(WatchOption.CLOCK);
                                        break;
                                }
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * Starts the stopwatch in the given slot; a missing slot only logs and returns.
     */
    private void playStopwatch(ComplicationPosition complicationPosition) {
        ComplicationComponent complicationComponent = findComponentByPosition(complicationPosition);
        if (complicationComponent == null) {
            Log.d(TAG, "playStopwatch: no found stopwatch complication for " + complicationPosition);
            return;
        }
        String complicationTypeEnumName = complicationComponent.getComplicationTypeEnumName();
        // Acts only when the slot is set to STOPWATCH and has a selected component, which is then
        // cast to StopwatchComponent; otherwise nothing changes and no redraw is asked for.
        if (ComplicationType.STOPWATCH.toString().equals(complicationTypeEnumName) && complicationComponent.getSelectedComponent() != null) {
            ((StopwatchComponent) complicationComponent.getSelectedComponent()).play();
            invalidate();
        }
    }

    /**
     * Same lookup and checks as playStopwatch, but stops the stopwatch instead of starting it.
     */
    private void pauseStopwatch(ComplicationPosition complicationPosition) {
        ComplicationComponent complicationComponent = findComponentByPosition(complicationPosition);
        if (complicationComponent == null) {
            Log.d(TAG, "playStopwatch: no found stopwatch complication for " + complicationPosition);
            return;
        }
        String complicationTypeEnumName = complicationComponent.getComplicationTypeEnumName();
        if (ComplicationType.STOPWATCH.toString().equals(complicationTypeEnumName) && complicationComponent.getSelectedComponent() != null) {
            ((StopwatchComponent) complicationComponent.getSelectedComponent()).stop();
            invalidate();
        }
    }

    /**
     * Same lookup and checks again, resetting the stopwatch.
     */
    private void resetWatchStartOrStop(ComplicationPosition complicationPosition) {
        ComplicationComponent complicationComponent = findComponentByPosition(complicationPosition);
        if (complicationComponent == null) {
            Log.d(TAG, "playStopwatch: no found stopwatch complication for " + complicationPosition);
            return;
        }
        String complicationTypeEnumName = complicationComponent.getComplicationTypeEnumName();
        if (ComplicationType.STOPWATCH.toString().equals(complicationTypeEnumName) && complicationComponent.getSelectedComponent() != null) {
            ((StopwatchComponent) complicationComponent.getSelectedComponent()).resetStopWatch();
            invalidate();
        }
    }

    /**
     * Runs the action for whatever complication type the slot holds; a missing slot only logs.
     */
    private void getActionComplicationOnTap(ComplicationPosition complicationPosition) {
        Log.d(TAG, "getActionComplicationOnTap: " + complicationPosition);
        ComplicationComponent complicationComponent = findComponentByPosition(complicationPosition);
        if (complicationComponent == null) {
            Log.d(TAG, "getActionComplicationOnTap: no found external complication for " + complicationPosition);
            return;
        }
        String complicationTypeEnumName = complicationComponent.getComplicationTypeEnumName();
        // Types are matched by comparing the enum's toString with the slot's stored name, so a
        // name that matches no branch does nothing.
        if (ComplicationType.EXTERNAL.toString().equals(complicationTypeEnumName)) {
            Log.d(TAG, "getActionComplicationOnTap: found external complication: " + complicationComponent.getComplicationTypeEnumName());
            // External complications go to the base class with the position's ordinal as the id,
            // that is the position's index in ComplicationPosition's declaration order.
            onComplicationTap(complicationComponent.getComplicationPosition().ordinal());
        } else if (ComplicationType.WEATHER.toString().equals(complicationTypeEnumName)) {
            showForecast();
        } else if (ComplicationType.FIT_STEPS.toString().equals(complicationTypeEnumName)) {
            showFitSteps();
        } else if (ComplicationType.FIT_DISTANCE.toString().equals(complicationTypeEnumName)) {
            showFitDistance();
        } else if (ComplicationType.FIT_CALORIES.toString().equals(complicationTypeEnumName)) {
            showFitCalories();
        } else if (ComplicationType.FIT_WALKING.toString().equals(complicationTypeEnumName)) {
            showFitWalking();
        } else if (ComplicationType.FIT_RUNNING.toString().equals(complicationTypeEnumName)) {
            showFitRunning();
        } else if (ComplicationType.FIT_BIKING.toString().equals(complicationTypeEnumName)) {
            showFitBiking();
        } else if (ComplicationType.FIT_STATS.toString().equals(complicationTypeEnumName)) {
            showTodayActivity();
        } else if (ComplicationType.COFFEE_COUNTER.toString().equals(complicationTypeEnumName)) {
            increaseCoffeeCounter();
        } else if (ComplicationType.WATER_COUNTER.toString().equals(complicationTypeEnumName)) {
            increaseWaterCounter();
        } else if (ComplicationType.HEART_RATE.toString().equals(complicationTypeEnumName)) {
            checkHeartRate();
        } else if (ComplicationType.TIMER.toString().equals(complicationTypeEnumName)) {
            openTimer();
        } else if (ComplicationType.ALARM.toString().equals(complicationTypeEnumName)) {
            openAlarm();
        } else if (ComplicationType.FLASHLIGHT.toString().equals(complicationTypeEnumName)) {
            openFlashlight();
        } else if (ComplicationType.STOPWATCH_2.toString().equals(complicationTypeEnumName)) {
            openStopwatch2();
        } else if (ComplicationType.MAP.toString().equals(complicationTypeEnumName)) {
            openMaps();
        } else if (ComplicationType.FIND_PHONE.toString().equals(complicationTypeEnumName)) {
            openFindPhone();
        } else if (ComplicationType.KEEP.toString().equals(complicationTypeEnumName)) {
            openKeep();
        } else if (ComplicationType.TRANSLATE.toString().equals(complicationTypeEnumName)) {
            openTranslate();
        } else if (ComplicationType.STOPWATCH.toString().equals(complicationTypeEnumName)) {
            ((StopwatchComponent) complicationComponent.getSelectedComponent()).resetStopWatch();
        }
    }

    /**
     * Opens a stopwatch activity inside the clock package.
     */
    private void openStopwatch2() {
        try {

            // getLaunchIntentForPackage returns null when the package is not installed;
            // setClassName then throws, and the catch only prints the trace.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.deskclock");
            intent.setClassName("com.google.android.deskclock", "com.google.android.deskclock.StopwatchActivity");
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries two activity class names in the clock package, one after the other.
     */
    private void openTimer() {
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.deskclock");
            intent.setClassName("com.google.android.deskclock", "com.google.android.deskclock.SetTimerActivity");
            startActivity(intent);
        } catch (Exception e) {
        }
        // The second attempt runs whether or not the first one started, and each failure is
        // dropped without logging.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.deskclock");
            intent.setClassName("com.google.android.deskclock", "com.google.android.wearable.deskclock.timer.SetTimerActivity");
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Launches the flashlight package's default entry activity; the debug log line runs only after
     * startActivity returned without throwing.
     */
    private void openFlashlight() {
        try {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.google.android.clockwork.flashlight"));
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Launches the translate package's default entry activity, dropping any failure.
     */
    private void openTranslate() {
        try {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.google.android.apps.translate"));
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Launches the maps package's default entry activity, dropping any failure.
     */
    private void openMaps() {
        try {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.google.android.apps.maps"));
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Targets a named activity inside the Play services package instead of its launch entry.
     */
    private void openFindPhone() {
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.gms");
            intent.setClassName("com.google.android.gms", "com.google.android.gms.mdm.RingMyPhoneActivity");
            startActivity(intent);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Map activity");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Launches the Keep package's default entry activity, dropping any failure.
     */
    private void openKeep() {
        try {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.google.android.keep"));
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Open Google Keep activity");
            }
        } catch (Exception e) {
        }
    }

    /**
     * On devices WearDeviceUtil reports as Wear 2 without the BODY_SENSORS grant, a permission
     * screen opens instead of the measurement; on other devices, or once granted, startHeartRate
     * runs directly.
     */
    private void checkHeartRate() {
        if (WearDeviceUtil.isWear2() && (ContextCompat.checkSelfPermission(this, Manifest.permission.BODY_SENSORS) != PackageManager.PERMISSION_GRANTED)) {
            Intent intent = new Intent(this, BodySensorPermissionActivity.class);
            // Needed because the activity is started from the watch face service, not from an
            // activity, and Android requires a new task in that case.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            startHeartRate();
        }
    }

    /**
     * Returns the first ComplicationComponent in the components list whose position equals the
     * argument, or null when none matches; other component types are skipped.
     */
    private ComplicationComponent findComponentByPosition(ComplicationPosition position) {
        for (Component component : components) {
            if (component instanceof ComplicationComponent) {
                ComplicationComponent complicationComponent = (ComplicationComponent) component;
                if (complicationComponent.getComplicationPosition().equals(position)) {
                    return complicationComponent;
                }
            }
        }
        return null;
    }

    private void increaseCoffeeCounter() {
        // Writes straight into the shared ConfigData, so the next draw reads the new count.
        ConfigData.get().currentCoffee = ConfigData.get().currentCoffee + 1;
    }

    private void increaseWaterCounter() {
        ConfigData.get().currentWater = ConfigData.get().currentWater + 1;
    }

    private void showFitBiking() {
        // The view is switched before the reload, here and in the other showFit* methods.
        setOptionView(WatchOption.ACTIVITY_BIKING);
        activityViewComponent.reloadData();
    }

    private void showFitRunning() {
        setOptionView(WatchOption.ACTIVITY_RUNNING);
        activityViewComponent.reloadData();
    }

    private void showFitWalking() {
        setOptionView(WatchOption.ACTIVITY_WALKING);
        activityViewComponent.reloadData();
    }

    private void showFitCalories() {
        setOptionView(WatchOption.CALORIES);
        activityViewComponent.reloadData();
    }

    private void showFitDistance() {
        setOptionView(WatchOption.DISTANCE);
        activityViewComponent.reloadData();
    }

    private void showFitSteps() {
        setOptionView(WatchOption.STEPS);
        activityViewComponent.reloadData();
    }

    private void showMonthActivity() {
        // The summary views switch without a reload here.
        setOptionView(WatchOption.MONTH_VIEW);
    }

    private void showWeekActivity() {
        setOptionView(WatchOption.WEEK_VIEW);
    }

    private void showTodayActivity() {
        setOptionView(WatchOption.TODAY_VIEW);
    }

    private void showForecast() {
        // Switches to the forecast view and then reloads the forecast data.
        setOptionView(WatchOption.FORECAST);
        forecastComponent.reloadData();
    }

    private void setColorPallet() {
        // Changes the colors first so the values read below are the new ones.
        ColorPalletUtil.setColorPallet();
        DataMap dataMap = new DataMap();
        // Only the interactive background and text colors are sent, under these two keys.
        dataMap.putInt("BG_INTERACTIVE_COLOR", ConfigData.get().backgroundColor);
        dataMap.putInt("TEXT_INTERACTIVE_COLOR", ConfigData.get().textColor);
        // Sends the map through Sender with this face as the context.
        Sender.sendDataMap(CoreWatchFace.this, dataMap);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the list is cleared and the component fields are set to
        // null.
        super.onDestroy();
        // Empties the same list that getComponents gave to the base class.
        getComponents().clear();
        backComponent = null;
       lockerComponent = null;
       backgroundComponent = null;
        forecastComponent = null;
       activityViewComponent = null;
       totalViewComponent = null;
       dateComponent = null;
       rightComplication = null;
       leftComplication = null;
    }


}
