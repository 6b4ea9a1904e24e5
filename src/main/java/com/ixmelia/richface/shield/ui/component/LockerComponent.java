/*
 * Draws a lock or unlock icon at the configured locker position in interactive mode, tinted gray
 * through a colour filter; nothing is drawn in ambient mode.
 */
package com.ixmelia.richface.shield.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

public class LockerComponent extends BaseComponent {
    private Bitmap lockImage;
    private Bitmap unlockImage;
    private Paint lockerPaint;
    private Position lockerPosition;

    public LockerComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position locationPosition) {
        this.lockerPosition = PositionUtil.getInstance().getPosition("locker");
        this.lockerPaint = new Paint();
        this.lockerPaint.setAntiAlias(true);
        this.lockerPaint.setDither(true);
        this.lockerPaint.setFilterBitmap(true);
        this.lockImage = ImageUtil.get().getBitmap("locker_images", 0);
        this.unlockImage = ImageUtil.get().getBitmap("locker_images", 1);

        // Applies the gray filter once the paint exists, before the first draw.
        onColorChange(false);
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... params) {
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... params) {
        // The lock image shows whenever the settings are locked or isPremium is false; the unlock
        // image shows only when neither holds.
        drawBitmap(canvas, ConfigData.get().locked || !ConfigData.get().isPremium() ? lockImage : unlockImage,
                lockerPosition.getX(), lockerPosition.getY(), lockerPaint);
    }

    @Override
    public void onColorChange(boolean isInAmbientMode) {
        super.onColorChange(isInAmbientMode);

        getPresetColor(isInAmbientMode);
        // The filter is gray in both modes; the mode flag does not change it.
        lockerPaint.setColorFilter(ColorUtil.getSimpleColorFilter(Color.GRAY));
    }
}
