/*
 * Coffee counter complication: it gives the base counter a title string, the current coffee count
 * from the shared settings, and the image at index 7 of the fit statistic image set as its icon.
 * When that image loads, the base class draws the icon and not the title.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.util.ImageUtil;

public class CoffeeCounterComponent extends BaseCounterComponent {

    public CoffeeCounterComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.title_coffee);
    }

    @Override
    public int getValue() {
        // Read again on every draw, so a new count shows on the next frame.
        return ConfigData.get().currentCoffee;
    }

    @Override
    protected Bitmap getCounterBitmap() {
        return ImageUtil.get().getBitmap("fit_statistic_images", 7);
    }
}
