/*
 * Paints the full-screen background bitmap, with an extra under-layer behind it only in the clock
 * view. Both bitmaps are loaded once in initComponent, from the image sets at index 0, and drawn
 * at the canvas origin. In ambient mode the same drawing happens only when ConfigData.fullAmbient
 * is set; otherwise nothing is drawn.
 */
package com.ixmelia.richface.shield.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ImageUtil;

public class BackgroundComponent extends BaseComponent {
    private Paint backgroundPaint = new Paint();
    private Paint basePaint = new Paint();
    private Paint colorPaint = new Paint();

    private Bitmap underbgBitmap;
    private Bitmap backgroundBitmap;

    public BackgroundComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position position) {
        underbgBitmap = ImageUtil.get().getBitmap("additional_images", 0);
        backgroundBitmap = ImageUtil.get().getBitmap("background_images", 0);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setFilterBitmap(true);
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);
        colorPaint.setAntiAlias(true);
        // Runs the colour hook once so the initial state matches interactive mode.
        onColorChange(false);
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... args) {
        if(ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, args);
        }
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... args) {
        if (WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
            // Drawn first, so the background bitmap lands on top of it.
            canvas.drawBitmap(underbgBitmap, 0, 0, colorPaint);
        }
        canvas.drawBitmap(backgroundBitmap, 0, 0, basePaint);
    }

    @Override
    public void onAmbientModeChange(boolean ambient) {
        super.onAmbientModeChange(ambient);
        onColorChange(ambient);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        // Only delegates to the base class; the paints here keep the settings made in
        // initComponent.
        super.onColorChange(ambientMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bitmap references. The draw methods must not run after this, because they
        // would pass null to drawBitmap.
        underbgBitmap = null;
        backgroundBitmap = null;
    }


}
