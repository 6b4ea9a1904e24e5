/*
 * Stands in one complication slot and hands drawing, mode and colour callbacks to an inner
 * component, which it creates to match the type chosen for that slot. The slot's position enum
 * supplies both the complication id, through its ordinal, and the key used to find the chosen type
 * name and the on-screen placeholder position. Each update meant for this slot first checks the
 * type name, builds a new inner component when the name has changed, and then passes the
 * complication data on to the inner component. Updates for other slots are ignored.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.support.wearable.complications.ComplicationData;
import android.text.TextUtils;
import android.util.Log;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.constants.ComplicationConstants;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.ComplicationType;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.ui.component.base.Component;
import com.ixmelia.richface.shield.util.ComplicationUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

public class ComplicationComponent extends BaseComponent {

    private static final String TAG = "ComplicationComponent";

    private Component selectedComponent;
    private String complicationTypeEnumName;
    private Position complicationPosition;

    private ComplicationPosition complicationPositionType;

    public ComplicationComponent(Context context, ComplicationPosition complicationPositionType) {
        super(context);
        this.complicationPositionType = complicationPositionType;
    }

    @Override
    public void initComponent(Position complicationPosition) {
        // The position passed in is ignored; the slot's placeholder position is looked up by key,
        // for example "placeHolder_" followed by the slot key.
        this.complicationPosition = PositionUtil.getInstance().getPosition("placeHolder_" + complicationPositionType.getKeyValue());

        // Sends an update with this slot's own id and no data, which makes createComponent build
        // the inner component at once; that null data is then forwarded to it.
        onComplicationUpdate(complicationPositionType.ordinal(), null);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... extras) {
        if (selectedComponent != null) {
            // In ambient mode the inner component draws only when full ambient is on, or when the
            // slot holds the DATE type, which stays visible in ambient anyway.
            if (ConfigData.get().fullAmbient
                || (complicationTypeEnumName != null && complicationTypeEnumName.equals("DATE"))) {
                selectedComponent.draw(canvas, true, extras);
            }
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... extras) {
        if (selectedComponent != null) {
            selectedComponent.draw(canvas, false, extras);
        }
    }

    @Override
    public void onComplicationUpdate(int complicationId, ComplicationData data) {
        super.onComplicationUpdate(complicationId, data);

        // A true result means the id belongs to another slot, so nothing is forwarded.
        if (createComponent(complicationId)) {
            return;
        }

        if (selectedComponent != null) {
            selectedComponent.onComplicationUpdate(complicationId, data);
        }
    }

    private boolean createComponent(int complicationId) {
        if (complicationPositionType.ordinal() != complicationId) {
            // True here means the id is not for this slot, not that a component was created.
            return true;
        }

        String currentType = ComplicationConstants.getInstance().getComplicationTypeName(context, complicationPositionType.getKeyValue());
        // A component is rebuilt when none exists yet, when no type name is stored, or when the
        // stored name differs from the current setting; the same name keeps the existing instance
        // and its state.
        if (selectedComponent == null
            || TextUtils.isEmpty(complicationTypeEnumName)
            || !complicationTypeEnumName.equals(currentType)) {

            ComplicationType type = ComplicationType.getComplicationByName(currentType);
            selectedComponent = ComplicationUtil.createComplicationComponent(context, type, complicationPosition, complicationPositionType);
            // Saved only after creation so the next update can tell whether the chosen type has
            // changed.
            complicationTypeEnumName = currentType;

            Log.d(TAG, "onComplicationUpdate: create new component: " + currentType + " selectedComponent:" + selectedComponent);
        }
        return false;
    }

    public void updateComponent(int complicationId) {
        // Lets callers refresh the inner component after a settings change without sending
        // complication data; the return value is not needed here.
        createComponent(complicationId);
    }

    public Position getPosition() {
        return complicationPosition;
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        if (selectedComponent != null) {
            selectedComponent.onAmbientModeChange(isAmbient);
        }
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        if (selectedComponent != null) {
            selectedComponent.onColorChange(isAmbient);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (selectedComponent != null) {
            selectedComponent.onDestroy();
            // Cleared after destroy so later draws skip it; a later update for this slot would
            // build a new one.
            selectedComponent = null;
        }
    }

    public String getComplicationTypeEnumName() {
        return complicationTypeEnumName;
    }

    public ComplicationPosition getComplicationPosition() {
        return complicationPositionType;
    }

    public Component getSelectedComponent() {
        return selectedComponent;
    }
}
