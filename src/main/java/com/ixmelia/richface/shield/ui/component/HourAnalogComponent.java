/*
 * Draws the analog hour, minute and second hands of a watch face by rotating hand bitmaps about
 * the watch centre. The hand bitmaps are chosen from the configured hands type at init and on each
 * update. Interactive frames refresh the shared WatchModel time and draw all three hands, with an
 * optional smoothly sweeping seconds hand. Ambient frames draw only the hour and minute hands plus
 * a centre dot. Nothing is drawn when hands are switched off in the settings.
 */
package com.ixmelia.richface.shield.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixmelia.richface.shared.date.DateUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ImageUtil;

public class HourAnalogComponent extends BaseComponent {
    private Bitmap hourBitmap;
    /**
     * The ambient variants are placed using the normal bitmap's offsets, so they must be the same
     * size as the normal bitmaps.
     */
    private Bitmap hourAmbientBitmap;
    private Bitmap minuteBitmap;
    private Bitmap minuteAmbientBitmap;
    private Bitmap secondsBitmap;
    /**
     * Centre dot, drawn only in ambient mode.
     */
    private Bitmap dot;
    private Bitmap secondsBitmapOver;
    private Paint hourPaint;
    private Paint secPaint;
    private Paint basePaint;

    public HourAnalogComponent(Context context) {
        super(context);
    }

    @Override
    public void initComponent(Position offsetPosition) {
        this.hourBitmap = ImageUtil.get().getBitmap("hour_images", 0);
        this.hourAmbientBitmap = ImageUtil.get().getBitmap("hour_images", 1);
        this.minuteBitmap = ImageUtil.get().getBitmap("minutes_images", 0);
        this.minuteAmbientBitmap = ImageUtil.get().getBitmap("minutes_images", 1);
        this.secondsBitmap = ImageUtil.get().getBitmap("seconds_images", 0);
        this.dot = ImageUtil.get().getBitmap("additional_images", 6);

        this.hourPaint = new Paint();
        this.hourPaint.setAntiAlias(true);
        this.hourPaint.setDither(true);
        this.hourPaint.setFilterBitmap(true);

        this.secPaint = new Paint();
        this.secPaint.setAntiAlias(true);
        this.secPaint.setDither(true);
        this.secPaint.setFilterBitmap(true);

        this.basePaint = new Paint();
        this.basePaint.setAntiAlias(true);
        this.basePaint.setDither(true);
        this.basePaint.setFilterBitmap(true);

        // Replaces the bitmaps loaded above with the set that matches the configured hands type.
        updateHourMinuteHands();
    }

    @Override
    public void drawAmbientMode(Canvas canvas, Object... params) {
        if (ConfigData.get().showHands) {
            // Reads the WatchModel calendar without updating it, so the hands show whatever time
            // was last set on it.
            drawHourAndMinutes(canvas, DateUtil.getHours(WatchModel.get().getCalendar()), DateUtil.getMinutes(WatchModel.get().getCalendar()), true);
            drawBitmap(canvas, dot, -6F, -6f, basePaint);
        }
    }

    @Override
    public void drawInteractiveMode(Canvas canvas, Object... params) {
        if (!ConfigData.get().showHands) {
            return;
        }
        // Moves the shared calendar to the current time; the hour, minute and second reads below
        // all depend on this.
        WatchModel.get().setNow(System.currentTimeMillis());
        int hours = DateUtil.getHours(WatchModel.get().getCalendar());
        int minutes = DateUtil.getMinutes(WatchModel.get().getCalendar());
        float second;
        if (ConfigData.get().smoothSeconds) {
            // Adds the fraction of the current second so the hand sweeps smoothly: at 12 s and 345
            // ms the hand sits at 12.345 s, or 74.07 degrees.
            float milliSecond = (System.currentTimeMillis() % 1000) / 1000f;
            second = DateUtil.getSeconds(WatchModel.get().getCalendar()) + milliSecond;
        } else {
            second = DateUtil.getSeconds(WatchModel.get().getCalendar());
        }

        drawHourAndMinutes(canvas, hours, minutes, false);

        // save and restore keep the seconds rotation from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.rotate(second / 60f * 360f, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());
        canvas.drawBitmap(this.secondsBitmap,
                WatchModel.get().getCenterX() - this.secondsBitmap.getWidth() * 0.5F,
                WatchModel.get().getCenterY() - this.secondsBitmap.getHeight() * 0.5F,
                this.secPaint);
        canvas.restore();
    }

    /**
     * Each bitmap is centred on the watch centre and rotated about it, and rotation 0 means 12:00,
     * so the bitmaps must show the hand pointing at 12. The hour angle includes the minute
     * fraction: 3:30 gives 0.25 + 0.5 / 12 ≈ 0.2917 turns, about 105 degrees. An hour of 15 gives
     * 450 degrees, the same angle as 3.
     */
    private void drawHourAndMinutes(Canvas canvas, int hour, int minutes, boolean isAmbientMode) {
        canvas.save();

        float minutesFloat = minutes / 60f;
        float hourFloat = hour / 12f + minutesFloat / 12f;

        canvas.rotate(hourFloat * 360f, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());
        canvas.drawBitmap(getBitmap(isAmbientMode, hourBitmap, hourAmbientBitmap),
                WatchModel.get().getCenterX() - this.hourBitmap.getWidth() * 0.5F,
                WatchModel.get().getCenterY() - this.hourBitmap.getHeight() * 0.5F,
                this.hourPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate(minutesFloat * 360f, WatchModel.get().getCenterX(), WatchModel.get().getCenterY());
        canvas.drawBitmap(getBitmap(isAmbientMode, minuteBitmap, minuteAmbientBitmap),
                WatchModel.get().getCenterX() - this.minuteBitmap.getWidth() * 0.5F,
                WatchModel.get().getCenterY() - this.minuteBitmap.getHeight() * 0.5F,
                this.hourPaint);
        canvas.restore();
    }

    private Bitmap getBitmap(boolean isAmbientMode, Bitmap normalBitmap, Bitmap ambientBitmap) {
        // The ambient variant is used only in ambient mode with full ambient off; with full
        // ambient on, ambient mode keeps the normal bitmaps.
        return !ConfigData.get().fullAmbient && isAmbientMode ? ambientBitmap : normalBitmap;
    }

    @Override
    public void onAmbientModeChange(boolean isInAmbientMode) {
        super.onAmbientModeChange(isInAmbientMode);
        // Ambient transitions also run the colour change hook, which here only defers to the base
        // class.
        onColorChange(isInAmbientMode);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        updateHourMinuteHands();
    }

    /**
     * TYPE_2 selects images 2 and 3, while TYPE_1 and any other value use images 0 and 1.
     * handsType must be non-null, since a switch on a null String throws NullPointerException.
     */
    private void updateHourMinuteHands() {
        switch (ConfigData.get().handsType) {
            case "TYPE_1":
                this.hourBitmap = ImageUtil.get().getBitmap("hour_images", 0);
                this.hourAmbientBitmap = ImageUtil.get().getBitmap("hour_images", 1);
                this.minuteBitmap = ImageUtil.get().getBitmap("minutes_images", 0);
                this.minuteAmbientBitmap = ImageUtil.get().getBitmap("minutes_images", 1);
                break;
            case "TYPE_2":
                this.hourBitmap = ImageUtil.get().getBitmap("hour_images", 2);
                this.hourAmbientBitmap = ImageUtil.get().getBitmap("hour_images", 3);
                this.minuteBitmap = ImageUtil.get().getBitmap("minutes_images", 2);
                this.minuteAmbientBitmap = ImageUtil.get().getBitmap("minutes_images", 3);
                break;
            default:
                this.hourBitmap = ImageUtil.get().getBitmap("hour_images", 0);
                this.hourAmbientBitmap = ImageUtil.get().getBitmap("hour_images", 1);
                this.minuteBitmap = ImageUtil.get().getBitmap("minutes_images", 0);
                this.minuteAmbientBitmap = ImageUtil.get().getBitmap("minutes_images", 1);
                break;
        }

    }

    @Override
    public void onColorChange(boolean isInAmbientMode) {
        super.onColorChange(isInAmbientMode);
    }
}
