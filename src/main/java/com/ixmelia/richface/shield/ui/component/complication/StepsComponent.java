/*
 * Shows the step count against the step goal. It passes both values from ConfigData to the shared
 * fit drawing of BaseFitComponent, and supplies the title and the number text.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.R;

public class StepsComponent extends BaseFitComponent {
    public StepsComponent(Context context, ComplicationPosition cPosition) {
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
        drawFitData(canvas, ConfigData.get().currentSteps, ConfigData.get().goalSteps, true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_steps);
    }

    @Override
    protected void setValue(float currentValue) {
        // The cast truncates any fraction, so 1234.9 is shown as "1234".
        sbValue.append((int)currentValue);
    }
}
