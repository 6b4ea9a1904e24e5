/*
 * Contract for a watch-face element: set up with initComponent, recolor with onColorChange,
 * receive complication and ambient updates, render through draw, and release with onDestroy.
 */
package com.ixmelia.richface.shield.ui.component.base;

import android.graphics.Canvas;
import android.support.wearable.complications.ComplicationData;

import com.ixmelia.richface.shield.model.Position;

public interface Component {
    void initComponent(Position offsetPosition);

    void onColorChange(boolean isAmbient);

    void onComplicationUpdate(int watchFaceComplicationId, ComplicationData complicationData);

    void onAmbientModeChange(boolean inAmbientMode);

    void onUpdate();

    void draw(Canvas canvas, boolean isAmbientMode, Object... args);

    void onDestroy();
}
