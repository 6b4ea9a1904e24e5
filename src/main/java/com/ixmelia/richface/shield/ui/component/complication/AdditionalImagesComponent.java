/*
 * Prepares the paints, the logo position and a bitmap that go with the clock view, and keeps their
 * colours in step with the ambient state. initComponent must run before any colour change, because
 * onColorChange writes into the paints it creates. Ambient drawing goes through the interactive
 * path only when full ambient is enabled. Both ambient switches and colour changes end in
 * onColorChange, which tints the text and the bitmap paints with the same colour.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

public class AdditionalImagesComponent extends BaseComponent {

    private Paint locationPaint;
    private Position logoPosition;
    private Paint mainPaint;
    private Bitmap numbers;
    private Paint additionalPaint;

    public AdditionalImagesComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position offsetPosition) {
        Typeface dateTypeface = WatchModel.get().getSecondaryTypeface();
        // Looked up by its layout key; the offset handed to initComponent is not used for it.
        logoPosition = PositionUtil.getInstance().getPosition("logo");

        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setDither(true);
        mainPaint.setFilterBitmap(true);

        // The copy takes over anti-aliasing, dithering and bitmap filtering from mainPaint; each
        // paint then gets its own colour filter in onColorChange.
        additionalPaint = new Paint(mainPaint);

        locationPaint = new Paint();
        locationPaint.setAntiAlias(true);
        locationPaint.setTypeface(dateTypeface);
        // Uses the secondary typeface at 24 units, scaled to the watch size.
        locationPaint.setTextSize(getScaledSize(24f));

        numbers = ImageUtil.get().getBitmap("additional_images", 0);
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... extras) {
        // With full ambient off, nothing is drawn in ambient mode.
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, extras);
        }
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... extras) {
        // Only the clock view option draws anything; any other view returns at once.
        if (!WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
            return;
        }

    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);
        // Reapplying colours here lets the text and the tinted bitmaps pick up the ambient text
        // colour as soon as the mode flips.
        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        int textColor = getTextColor(isAmbient);

        locationPaint.setColor(textColor);
        mainPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
        additionalPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
    }
}
