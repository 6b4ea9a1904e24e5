/*
 * Shows biking time against a daily biking goal as a fitness complication with a progress line.
 * The current duration and the goal are both read from the shared settings on every draw, so
 * changes appear on the next frame. In ambient mode the same data is drawn, through the
 * interactive path only when full ambient is on.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.time.TimeUtil;
import com.ixmelia.richface.shield.R;

import java.util.concurrent.TimeUnit;

public class BikingComponent extends BaseFitComponent {

    public BikingComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... extras) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, extras);
        } else {
            drawData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... extras) {
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // The goal is stored in minutes and converted to milliseconds before comparison, so a 30
        // minute goal becomes 1,800,000; true selects the line display.
        drawFitData(canvas, ConfigData.get().currentBikingDuration, TimeUnit.MINUTES.toMillis(ConfigData.get().goalBiking), true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_bike);
    }

    @Override
    protected void setValue(float value) {
        // Formats the duration read from the settings, not the passed value, through the shared
        // time formatter.
        sbValue.
            append(TimeUtil.formatTimeUnit(ConfigData.get().currentBikingDuration));
    }

}
