/*
 * Draws a stopwatch: a reset image with play and stop labels, and above them the elapsed time as
 * "mm:ss:hh". The running flag is kept in ConfigData, so other code can start or stop the count.
 * Elapsed time is built from the time banked at earlier stops plus the time since the last play.
 * play, stop, pause and resetStopWatch change that state, and each draw recomputes the shown
 * fields only while the flag is set.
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
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ImageUtil;

/**
 * It is a component that draws a stopwatch
 */
public class StopwatchComponent extends BaseComponent {


    private Paint stopwatchPaint;
    private Paint stopwatchPaintTitle;
    private Paint stopwatchPaintLayer;

    private Bitmap resetBitmap;
    private Position stopwatchPosition;

    /**
     * The moment of the last play(). While running, the elapsed time of the current run is now
     * minus this value.
     */
    private long startTime = System.currentTimeMillis();
    private long timeInMills = 0L;
    /**
     * Time banked by earlier runs. stop() adds each finished run to it, and pause() and
     * resetStopWatch() set it back to zero.
     */
    private long timeSwap = 0L;
    private long finalTime = 0L;
    private int seconds = 0;
    private int minutes = 0;
    private int milliseconds = 0;
    /**
     * Reused for the time text on every frame.
     */
    StringBuilder sbValue = new StringBuilder();

    public StopwatchComponent(Context context, ComplicationPosition cPosition) {
        super(context, cPosition);
    }

    @Override
    public void initComponent(Position position) {
        final Typeface font = WatchModel.get().getPrimaryTypeface();
        stopwatchPosition = position;

        resetBitmap = ImageUtil.get().getBitmap("stopwatch_images", 0);

        stopwatchPaint = new Paint();
        stopwatchPaint.setTypeface(font);
        stopwatchPaint.setColor(Color.WHITE);
        stopwatchPaint.setAntiAlias(true);
        stopwatchPaint.setTextSize(getScaledSize(20));


        // The copy keeps size 20 and white. onColorChange never recolours this paint, so the
        // labels stay white.
        stopwatchPaintTitle = new Paint(stopwatchPaint);

        stopwatchPaintLayer = new Paint(stopwatchPaint);
        stopwatchPaintLayer.setTextSize(getScaledSize(50));
        stopwatchPaintLayer.setAlpha(80);


        onColorChange(false);
    }


    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, params);
        } else {
            drawStopwatchData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawStopwatchData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, stopwatchPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);
        final PresetColor presetColor = getPresetColor(inAmbientMode);
        // Only the paint for the time and the image takes the preset text colour.
        stopwatchPaint.setColor(presetColor.getTextColor());
    }


    /**
     * Draw stopwatch information
     *
     * @param canvas context to draw
     */
    private void drawStopwatchData(Canvas canvas) {
        Bitmap bitmap = resetBitmap;
        // stopwatchPaint is shared between the image and the time, so its size is set again on
        // every frame: 20 here, 50 before the time text.
        stopwatchPaint.setTextSize(getScaledSize(20));
        drawBitmapNoScale(canvas, bitmap, getScaledSize(stopwatchPosition.getX()) - (bitmap.getWidth() * 0.5f), getScaledSize(stopwatchPosition.getY() + 18), stopwatchPaint);
        drawText(canvas, stopwatchPaintTitle, context.getString(R.string.title_play), getScaledSize(stopwatchPosition.getX() - 120), getScaledSize(stopwatchPosition.getY() + 40));
        drawText(canvas, stopwatchPaintTitle, context.getString(R.string.title_stop), getScaledSize(stopwatchPosition.getX() + 60), getScaledSize(stopwatchPosition.getY() + 40));


        stopwatchPaint.setTextSize(getScaledSize(50));

        sbValue.setLength(0);

        // When stopped, the fields keep their last computed values, so the display stays frozen at
        // the stop time.
        if (ConfigData.get().isStopWatchRunning) {
            timeInMills = System.currentTimeMillis() - startTime;
            this.finalTime = timeSwap + timeInMills;
            // Example: a finalTime of 75,430 ms gives 75 s, so minutes 1 and seconds 15. Dividing
            // by 10 gives 7,543, and modulo 100 leaves 43 hundredths, which is shown as
            // "01:15:43".
            this.seconds = (int) (this.finalTime / 1000);
            this.minutes = this.seconds / 60;
            this.seconds = this.seconds % 60;
            this.milliseconds = (int) (this.finalTime / 10) % 100;
        }

        // Each field is padded to two digits. Minutes are not capped, so 100 minutes is shown as
        // "100".
        if (this.minutes < 10) {
            sbValue.append("0").append(this.minutes);

        } else {
            sbValue.append(this.minutes);
        }

        if (this.seconds < 10) {
            sbValue.append(":").append("0").append(seconds);

        } else {
            sbValue.append(":").append(seconds);
        }

        if (this.milliseconds < 10) {
            sbValue.append(":").append("0").append(milliseconds);

        } else {
            sbValue.append(":").append(milliseconds);
        }

        drawTextInCenterHorizontal(canvas, stopwatchPaint, sbValue.toString(), -getScaledSize(0), stopwatchPosition.getY() + 10);
    }


    /**
     * If the stopwatch is on, stop it, otherwise play
     */
    public void stopOrPlay() {
        // The decision rests on the shared ConfigData flag, not on any state held in this object.
        if (ConfigData.get().isStopWatchRunning) {
            stop();
        } else {
            play();
        }
    }

    public void stop() {
        // Counts up to this moment rather than the last frame, and only once, while running.
        if (ConfigData.get().isStopWatchRunning) {
            timeInMills = System.currentTimeMillis() - startTime;
            timeSwap += timeInMills;
        }
        ConfigData.get().isStopWatchRunning = false;
    }

    /**
     * Clears the flag and the banked time without changing the shown fields. The next play()
     * therefore counts from zero, while the display keeps its last value until the next draw while
     * running.
     */
    public void pause() {
        ConfigData.get().isStopWatchRunning = false;
        timeSwap = 0;
    }

    /**
     * Restarts the run clock. Time banked by stop() is kept in timeSwap, so the total resumes from
     * where it stopped.
     */
    public void play() {
        startTime = System.currentTimeMillis();
        ConfigData.get().isStopWatchRunning = true;
    }

    /**
     * Zeroes the shown fields as well as the counters, so the next draw shows "00:00:00" even
     * though the stopwatch is no longer running.
     */
    public void resetStopWatch() {
        timeInMills = 0L;
        timeSwap = 0L;
        finalTime = 0L;
        startTime = 0L;
        seconds = 0;
        minutes = 0;
        milliseconds = 0;
        ConfigData.get().isStopWatchRunning = false;
    }

}
