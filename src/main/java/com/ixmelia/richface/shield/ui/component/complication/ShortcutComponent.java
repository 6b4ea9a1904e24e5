/*
 * Draws an app shortcut as an icon centred on a circular pill background. The icon is chosen from
 * the "placeholder_small_images" set according to the ComplicationType given at construction. The
 * position arrives later through initComponent, and the icon tint follows the theme text colour
 * through onColorChange. Nothing is drawn in ambient mode unless full ambient is enabled.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationType;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ComplicationBgRender;
import com.ixmelia.richface.shield.util.ImageUtil;

/**
 * It is a complication shortcut to the apps
 */
public class ShortcutComponent extends BaseComponent {

    /**
     * Paint for the icon bitmap only. Its colour filter tints the icon with the text colour.
     */
    private Paint lockerPaint;

    /**
     * Starts as image 0 of the set. It is replaced on each interactive draw when the type has a
     * case in the switch.
     */
    private Bitmap iconImage;

    private Position position;

    private ComplicationType complicationType;

    /**
     * Unlike the other components, this one receives a complication type instead of a
     * ComplicationPosition. The position is stored later by initComponent.
     */
    public ShortcutComponent(Context context, ComplicationType complicationType) {
        super(context);
        this.complicationType = complicationType;
    }

    // This method is used for initialize base data
    @Override
    public void initComponent(Position position) {
        this.position = position;

        lockerPaint = new Paint();
        lockerPaint.setAntiAlias(true);
        lockerPaint.setDither(true);
        lockerPaint.setFilterBitmap(true);

        // Fallback icon, kept for any type that the switch in drawInteractiveMode does not list.
        iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 0);
        onColorChange(false);
    }

    // This method is used for have a custom draw in ambient mode
    @Override
    public void drawAmbientMode(Canvas canvas, Object... params) {
        // Outside full ambient mode nothing is drawn, so the shortcut disappears in ambient mode.
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, params);
        }
    }

    // This method is used each time when ambient mode is changed
    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, lockerPaint);
        onColorChange(inAmbientMode);
    }

    // This method is used each time when the colors must be updated
    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);
        int color = getTextColor(inAmbientMode);
        // A colour filter is used rather than setColor, because only a filter recolours the pixels
        // of a bitmap.
        lockerPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
    }

    // This method is used for have a custom draw in interactive mode
    @Override
    public void drawInteractiveMode(Canvas canvas, Object... params) {

        // The icon is looked up again on every frame. A type with no case keeps whatever icon was
        // loaded before.
        switch (getComplicationType()) {
            case TIMER:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 7);
                break;
            case ALARM:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 4);
                break;
            case FLASHLIGHT:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 2);
                break;
            case STOPWATCH_2:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 14);
                break;
            case MAP:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 1);
                break;
            case FIND_PHONE:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 11);
                break;
            case KEEP:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 3);
                break;
            case TRANSLATE:
                iconImage = ImageUtil.get().getBitmap("placeholder_small_images", 6);
                break;
        }

        // The background is drawn before the icon, so the icon is painted on top.
        ComplicationBgRender.get().drawCirclePillBackground(canvas, position, true, null);

        // The icon is centred on the scaled position by subtracting half its width and height. A
        // 40-pixel-wide icon at scaled x 200 is drawn from x 180.
        drawBitmapNoScale(canvas, iconImage,
                getScaledSize(position.getX()) - (iconImage.getWidth() * 0.5f),
                getScaledSize(position.getY()) - (iconImage.getHeight() * 0.5f), lockerPaint);
    }

    public ComplicationType getComplicationType() {
        return complicationType;
    }
}
