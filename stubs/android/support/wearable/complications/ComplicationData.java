/*
 * Stand-in for android.support.wearable.complications.ComplicationData of the Wear support
 * library (com.google.android.support:wearable), which no registry serves. Only what this project
 * calls: the data a complication provider sends, read by the watch face.
 */
package android.support.wearable.complications;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public class ComplicationData {
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_SHORT_TEXT = 3;
    public static final int TYPE_LONG_TEXT = 4;
    public static final int TYPE_RANGED_VALUE = 5;
    public static final int TYPE_ICON = 6;
    public static final int TYPE_SMALL_IMAGE = 7;
    public static final int TYPE_LARGE_IMAGE = 8;
    public static final int TYPE_NO_PERMISSION = 9;

    public static final int IMAGE_STYLE_PHOTO = 1;
    public static final int IMAGE_STYLE_ICON = 2;

    private final int type;

    ComplicationData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Always true here, and the getters below always give null, 0 or the icon style, where the
     * library checks the data's time range and returns what it was built with.
     */
    public boolean isActive(long currentTimeMillis) {
        return true;
    }

    public ComplicationText getShortText() {
        return null;
    }

    public ComplicationText getShortTitle() {
        return null;
    }

    public ComplicationText getLongText() {
        return null;
    }

    public ComplicationText getLongTitle() {
        return null;
    }

    public float getValue() {
        return 0;
    }

    public float getMinValue() {
        return 0;
    }

    public float getMaxValue() {
        return 0;
    }

    public Icon getIcon() {
        return null;
    }

    public Icon getSmallImage() {
        return null;
    }

    public int getImageStyle() {
        return IMAGE_STYLE_ICON;
    }

    public PendingIntent getTapAction() {
        return null;
    }
}
