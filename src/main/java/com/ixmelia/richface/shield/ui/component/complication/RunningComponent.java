/*
 * Shows the running time against a running goal through the shared fit drawing of
 * BaseFitComponent. It passes the current duration and the goal in milliseconds, and supplies the
 * title and the value text.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.time.TimeUtil;
import com.ixmelia.richface.shield.R;

import java.util.concurrent.TimeUnit;

public class RunningComponent extends BaseFitComponent {
    public RunningComponent(Context context, ComplicationPosition cPosition) {
        super(context, cPosition);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        // Both branches end in drawData; in full ambient mode the call only goes through
        // drawInteractiveMode first.
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, params);
        } else {
            drawData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // The goal setting is in minutes and is converted to milliseconds to match the duration:
        // 30 becomes 1,800,000.
        drawFitData(canvas, ConfigData.get().currentRunningDuration, TimeUnit.MINUTES.toMillis(ConfigData.get().goalRunning), true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_run);
    }

    @Override
    protected void setValue(float currentValue) {
        // The currentValue argument is ignored. The text is the duration from ConfigData,
        // formatted by TimeUtil.formatTimeUnit.
        sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentRunningDuration));
    }
}
