package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ColorUtil;
import com.ixmelia.richface.shield.util.ImageUtil;

/**
 * It is a shortcut component displays the fit statistics
 */
public class StatsComponent extends BaseComponent {

    private Paint complicationBgPaint;
    private Paint iconPaint;

    private Bitmap componentIcon;

    private Position statsPosition;



    public StatsComponent(Context context, ComplicationPosition cPosition) {
        super(context, cPosition);
    }


    // This method is used for initialize base data
    @Override
    public void initComponent(Position position) {
        statsPosition = position;

        complicationBgPaint = new Paint();
        complicationBgPaint.setAntiAlias(true);
        complicationBgPaint.setDither(true);
        complicationBgPaint.setFilterBitmap(true);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setDither(true);
        iconPaint.setFilterBitmap(true);

        componentIcon = ImageUtil.get().getBitmap("fit_statistic_images", 4);

        // These background fields come from the base class, which draws them in
        // drawComplicationOver.
        complicationBackground = ImageUtil.get().getBitmap("complication_images", 4);


        complicationBackgroundOver = ImageUtil.get().getBitmap("complication_images", 3);


        onColorChange(false);

    }

    // This method is used for have a custom draw in ambient mode
    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {

        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, params);
        }

    }

    // This method is used for have a custom draw in interactive mode
    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        // The background is drawn before the icon so the icon stays visible.
        drawComplicationOver(canvas, statsPosition, complicationBgPaint, complicationOverImagePaint);

        drawBitmapNoScale(canvas, componentIcon,
                getScaledSize(statsPosition.getX()) - (componentIcon.getWidth() * 0.5f),
                getScaledSize(statsPosition.getY()) - (componentIcon.getHeight() * 0.5f), iconPaint);
    }

    // This method is used each time when ambient mode is changed
    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, complicationBgPaint);
        onColorChange(inAmbientMode);
    }

    // This method is used each time when the colors must be updated
    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);
        int color = getTextColor(inAmbientMode);
        iconPaint.setColorFilter(ColorUtil.getSimpleColorFilter(color));
    }

}
