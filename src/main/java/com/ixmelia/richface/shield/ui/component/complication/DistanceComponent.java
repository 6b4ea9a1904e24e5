/*
 * Shows walking distance against the distance goal through BaseFitComponent.drawFitData. The
 * stored currentDistance is converted to kilometres or miles according to the distanceUnit
 * setting. Both ambient paths end in drawData: full ambient goes through drawInteractiveMode, and
 * partial ambient calls it directly. setValue builds the text with its unit suffix into the
 * inherited sbValue.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;

import com.ixmelia.richface.shared.fit.DistanceUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.DistanceUnit;
import com.ixmelia.richface.shield.R;

public class DistanceComponent extends BaseFitComponent {

    public DistanceComponent(Context context, ComplicationPosition position) {
        super(context, position);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... additionalData) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, additionalData);
        } else {
            drawData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... additionalData) {
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // Kilometres are chosen only when distanceUnit equals the name of KM exactly. Any other
        // value, including null, falls back to miles.
        boolean km = DistanceUnit.KM.name().equals(ConfigData.get().distanceUnit);
        float currentDistance = km ?
                DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance) :
                DistanceUtil.convertDistanceInMiles(ConfigData.get().currentDistance);
        // The goal is passed as stored, without the unit conversion applied to the current
        // distance.
        float distanceGoal = ConfigData.get().goalDistance;
        drawFitData(canvas, currentDistance, distanceGoal, true);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.title_distance);
    }

    @Override
    protected void setValue(float value) {
        // Recomputes the distance from ConfigData rather than using the value argument.
        boolean km = DistanceUnit.KM.name().equals(ConfigData.get().distanceUnit);
        float currentDistance = km ?
                DistanceUtil.convertDistanceInKm(ConfigData.get().currentDistance) :
                DistanceUtil.convertDistanceInMiles(ConfigData.get().currentDistance);
        // StringBuilder formats the float, so a distance of 3.0 in kilometres becomes "3.0 km" and
        // 2.5 in miles becomes "2.5 mi".
        sbValue.append(currentDistance).append(" ").append(km ? "km" : "mi");
    }
}
