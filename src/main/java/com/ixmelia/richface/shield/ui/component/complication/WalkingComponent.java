/*
 * Renders a walking-activity complication by handing the current walking duration and the walking
 * goal to the inherited fit-data drawing. It also supplies the localized title and the formatted
 * duration as value text. Both ambient branches end in the same drawData call, so the full-ambient
 * setting does not change the output.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.time.TimeUtil;
import com.ixmelia.richface.shield.R;

import java.util.concurrent.TimeUnit;

public class WalkingComponent extends BaseFitComponent {

    public WalkingComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    protected void drawAmbientMode(Canvas canvas, Object... objects) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, objects);
        } else {
            drawData(canvas);
        }
    }

    protected void drawInteractiveMode(Canvas canvas, Object... objects) {
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // The goal is stored in minutes and is converted to milliseconds before being passed with
        // the current duration; the trailing true is passed through to drawFitData unchanged.
        drawFitData(canvas, ConfigData.get().currentWalkingDuration,
                TimeUnit.MINUTES.toMillis(ConfigData.get().goalWalking), true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_walking);
    }

    @Override
    protected void setValue(float progress) {
        // The progress argument is not used; the value text is the formatted walking duration
        // appended to the inherited sbValue builder.
        sbValue.append(TimeUtil.formatTimeUnit(ConfigData.get().currentWalkingDuration));
    }

}
