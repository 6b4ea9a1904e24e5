/*
 * Draws a small counter complication: an icon, or a title when no icon exists, with a numeric
 * value to its right. Subclasses supply the bitmap, title and value, and the base class handles
 * layout, paints and colour. initComponent stores the slot position and builds the paints, then
 * applies the non-ambient colours. Later ambient and colour callbacks recolour the same paints, so
 * they assume initComponent has already run.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;

public abstract class BaseCounterComponent extends BaseComponent {

    private Paint textPaint = new Paint();

    private Paint titlePaint;
    private Paint iconPaint;

    private Position position;

    private StringBuilder sbValue = new StringBuilder();
    /**
     * Runs during construction, after the superclass constructor and before the subclass
     * constructor body. An override must therefore not rely on fields of its own subclass, and a
     * null result makes the title show in place of the icon for the life of the object.
     */
    private Bitmap counterBitmap = getCounterBitmap();

    public BaseCounterComponent(Context context,
                                ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface typeface = WatchModel.get().getPrimaryTypeface();

        this.position = position;

        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(30f));
        textPaint.setAntiAlias(true);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        // Copies the typeface, anti-aliasing and size of textPaint; the size is then set again to
        // the same 30 units.
        titlePaint = new Paint(textPaint);
        titlePaint.setTextSize(getScaledSize(30f));

        // Sets the starting colours for the non-ambient state so the first frame is tinted before
        // any callback arrives.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... extras) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, extras);
        } else {
            // Draws the same counter data as interactive mode; only the colours and anti-aliasing
            // set by the ambient callbacks differ.
            drawCounterData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... extras) {
        drawCounterData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);

        // Only the value paint has its anti-aliasing switched; the title and icon paints keep
        // theirs.
        switchAntialias(isAmbient, textPaint);

        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);

        int textColor = getTextColor(isAmbient);
        textPaint.setColor(textColor);
        titlePaint.setColor(textColor);

        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
    }

    private void drawCounterData(Canvas canvas) {
        if (showIcon()) {
            // Centres the icon on a point 18 units left of the slot position and on its vertical
            // centre, by subtracting half of the icon's pixel size after scaling. For example,
            // with a scale of 1, x=100 and a 40-pixel-wide icon, its left edge is at 82-20=62.
            drawBitmapNoScale(canvas, counterBitmap,
                getScaledSize(position.getX() - 18f) - counterBitmap.getWidth() * 0.5f,
                getScaledSize(position.getY()) - counterBitmap.getHeight() * 0.5f, iconPaint);
        } else {
            // The shared builder is cleared before each string so the title and the value never
            // run together.
            sbValue.setLength(0);
            sbValue.append(getTitle());
            drawTextInCenterHorizontal(canvas, titlePaint, sbValue.toString(),
                position.getX() - 18f, position.getY() + 15f);
        }

        sbValue.setLength(0);
        sbValue.append(getValue());
        // The value sits 30 units right of the icon or title centre (x+12 against x-18), and
        // slightly lower.
        drawTextInCenterHorizontal(canvas, textPaint, sbValue.toString(),
            position.getX() + 12f, position.getY() + 13f);
    }

    private boolean showIcon() {
        return counterBitmap != null;
    }

    protected abstract Bitmap getCounterBitmap();

    public abstract int getValue();

    public abstract String getTitle();
}
