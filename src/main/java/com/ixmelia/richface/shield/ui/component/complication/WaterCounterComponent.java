/*
 * Defines a water-intake counter for the base counter component. It supplies three things: the
 * localized title, the current water count from settings, and an icon from the fit statistics
 * image set.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.util.ImageUtil;

public class WaterCounterComponent extends BaseCounterComponent {

    private static final String TITLE = "WATER";

    public WaterCounterComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.title_water);
    }

    @Override
    public int getValue() {
        // The count is read from settings on every call, so the displayed value follows settings
        // changes without caching.
        return ConfigData.get().currentWater;
    }

    @Override
    protected Bitmap getCounterBitmap() {
        return ImageUtil.get().getBitmap("fit_statistic_images", 6);
    }

}
