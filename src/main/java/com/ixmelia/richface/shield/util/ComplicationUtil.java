/*
 * Builds the on-screen component for a configured complication type. createComplicationComponent
 * maps each ComplicationType to its Component subclass and constructs it with the context plus
 * either the slot's ComplicationPosition or, for shortcut types, the type itself. It then calls
 * initComponent with the given Position before handing the component back.
 */
package com.ixmelia.richface.shield.util;

import android.content.Context;

import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.ComplicationType;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.ui.component.base.Component;
import com.ixmelia.richface.shield.ui.component.complication.BikingComponent;
import com.ixmelia.richface.shield.ui.component.complication.BuiltInStepsComponent;
import com.ixmelia.richface.shield.ui.component.complication.CaloriesComponent;
import com.ixmelia.richface.shield.ui.component.complication.CoffeeCounterComponent;
import com.ixmelia.richface.shield.ui.component.complication.DateComponent;
import com.ixmelia.richface.shield.ui.component.complication.DistanceComponent;
import com.ixmelia.richface.shield.ui.component.complication.ExternalComponent;
import com.ixmelia.richface.shield.ui.component.complication.HeartRateComponent;
import com.ixmelia.richface.shield.ui.component.complication.HourDigitalComponent;
import com.ixmelia.richface.shield.ui.component.complication.PhoneBatteryComponent;
import com.ixmelia.richface.shield.ui.component.complication.RunningComponent;
import com.ixmelia.richface.shield.ui.component.complication.ShortcutComponent;
import com.ixmelia.richface.shield.ui.component.complication.StatsComponent;
import com.ixmelia.richface.shield.ui.component.complication.StepsComponent;
import com.ixmelia.richface.shield.ui.component.complication.StopwatchComponent;
import com.ixmelia.richface.shield.ui.component.complication.WalkingComponent;
import com.ixmelia.richface.shield.ui.component.complication.WatchAndPhoneBatteryComponent;
import com.ixmelia.richface.shield.ui.component.complication.WatchBatteryComponent;
import com.ixmelia.richface.shield.ui.component.complication.WaterCounterComponent;
import com.ixmelia.richface.shield.ui.component.complication.WeatherComponent;

public class ComplicationUtil {

    /**
     * Callers get an already initialised component, or null when the type has no case in the
     * switch. A null complicationType makes the enum switch throw a NullPointerException. Adding a
     * ComplicationType therefore needs its own case here, or the method quietly returns null for
     * it.
     */
    public static Component createComplicationComponent(Context context, ComplicationType complicationType, Position position, ComplicationPosition complicationPosition) {
        Component component = null;

        switch (complicationType) {
            // Every non-shortcut case takes the same two steps: construct with context and
            // complicationPosition, then call initComponent(position). The Position reaches the
            // component only through initComponent, so that call has to follow construction.
            case EXTERNAL:
                component = new ExternalComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case HEART_RATE:
                component = new HeartRateComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            // BUILT_IN_STEPS and FIT_STEPS map to different classes, BuiltInStepsComponent and
            // StepsComponent, so a change to one does not affect the other.
            case BUILT_IN_STEPS:
                component = new BuiltInStepsComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case DATE:
                component = new DateComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case DIGITAL_TIME:
                component = new HourDigitalComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case WEATHER:
                component = new WeatherComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case WATCH_BATTERY:
                component = new WatchBatteryComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case PHONE_BATTERY:
                component = new PhoneBatteryComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            // A single WatchAndPhoneBatteryComponent covers the combined type. It is separate from
            // the WatchBatteryComponent and PhoneBatteryComponent used by the single-device types.
            case WATCH_PHONE_BATTERY:
                component = new WatchAndPhoneBatteryComponent(context,complicationPosition);
                component.initComponent(position);
                break;

            // Each FIT_ type gets its own component class rather than a shared one.
            case FIT_STEPS:
                component = new StepsComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case FIT_DISTANCE:
                component = new DistanceComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case FIT_CALORIES:
                component = new CaloriesComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case FIT_WALKING:
                component = new WalkingComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case FIT_RUNNING:
                component = new RunningComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case FIT_BIKING:
                component = new BikingComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case FIT_STATS:
                component = new StatsComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            // STOPWATCH gets a full StopwatchComponent, while STOPWATCH_2 below falls into the
            // shortcut group instead.
            case STOPWATCH:
                component = new StopwatchComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case COFFEE_COUNTER:
                component = new CoffeeCounterComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            case WATER_COUNTER:
                component = new WaterCounterComponent(context,complicationPosition);
                component.initComponent(position);
                break;
            // These eight types fall through to one ShortcutComponent. It receives the
            // complicationType in place of the ComplicationPosition, and that type is the only
            // value that tells the shortcuts apart at construction. The slot Position still
            // arrives through initComponent.
            case TIMER:
            case ALARM:
            case FLASHLIGHT:
            case STOPWATCH_2:
            case MAP:
            case FIND_PHONE:
            case KEEP:
            case TRANSLATE:
                component = new ShortcutComponent(context,complicationType);
                component.initComponent(position);
                break;

        }

        // Null here means no case matched the given type.
        return component;
    }
}
