/*
 * Shows calories burned against a calorie goal as a fitness complication with a progress line.
 * Both numbers are read from the shared settings on each draw, and the same data is drawn in
 * ambient mode.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.R;

public class CaloriesComponent extends BaseFitComponent {

    public CaloriesComponent(Context context, ComplicationPosition complicationPosition) {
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
        // The value and the goal go to the base class unconverted; true selects the line display.
        drawFitData(canvas, ConfigData.get().currentCalories, ConfigData.get().goalCalories, true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_calories);
    }

    @Override
    protected void setValue(float value) {
        // The cast drops the fraction, so 152.7 calories shows as 152.
        sbValue.
            append(((int) ConfigData.get().currentCalories));
    }


}
