/*
 * Draws the back icon at the layout position stored under "back", tinted with the current text
 * colour; nothing is drawn in ambient mode.
 */
package com.ixmelia.richface.shield.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

public class BackComponent extends BaseComponent {

    private Bitmap backImage;
    private Paint backPaint;
    private Position mPosition;

    public BackComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position mPosition) {
        // The position argument is ignored; the layout entry named "back" is used instead.
        this.mPosition = PositionUtil.getInstance().getPosition("back");
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setDither(true);
        backPaint.setFilterBitmap(true);
        backImage = ImageUtil.get().getBitmap("menu_exit_back_images", 0);
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... args) {
        // Drawn from the stored x shifted 14 units left, scaled by getScaledSize.
        drawBitmap(canvas, backImage, mPosition.getX() - getScaledSize(14f), mPosition.getY(), backPaint);
    }
    @Override
    public void drawAmbientMode(Canvas canvas, Object... args) {

    }
    @Override
    public void onAmbientModeChange(boolean ambient) {
        super.onAmbientModeChange(ambient);
        // Re-tints the icon whenever ambient mode toggles.
        onColorChange(ambient);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);
        int textColor = getTextColor(ambientMode);
        // A colour filter recolours the bitmap's pixels, so the icon follows the text colour
        // without a separate image for each colour.
        backPaint.setColorFilter(ColorUtil.getSimpleColorFilter(textColor));
    }
}
