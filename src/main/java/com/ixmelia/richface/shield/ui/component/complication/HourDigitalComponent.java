/*
 * Draws the digital time: hours and minutes in a large font over faint "88:88" placeholder digits,
 * seconds in a smaller font beside them in interactive mode only, and a format label when the
 * 24-hour setting is off. initComponent loads three named positions, builds the paints from the
 * secondary typeface and then calls onColorChange, which also runs on every ambient switch. Both
 * draw modes share one routine that rebuilds the text each frame in a reused StringBuilder,
 * reading the time from the watch model calendar and the format options from ConfigData.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.date.DateUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.time.TimeUtil;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.PositionUtil;

import java.util.Calendar;

/**
 * It is a component that draw digital hour
 * <p>
 * It takes into account whether the format setting is 12h or 24h
 * <p>
 * It can be changed to not see the leading zero, depending on the setting
 */
public class HourDigitalComponent extends BaseComponent {

    /**
     * Main hours-and-minutes paint; it is the only paint whose antialiasing is switched when the
     * ambient mode changes.
     */
    private Paint hourMinutePaint;
    /**
     * Draws the "88:88" placeholder with the same font and size as the real digits, at alpha 50,
     * so unlit segments show behind the time.
     */
    private Paint hourMinutePaintBg;
    private Paint secondsPaint;
    /**
     * Draws the "88" placeholder behind the seconds at alpha 30.
     */
    private Paint hourSecondPaintBg;
    private Paint formatPaint;

    /**
     * Reused every frame: first it holds the "hh:mm" text, then it is cleared and refilled with
     * the seconds.
     */
    private StringBuilder hourSbValue = new StringBuilder();
    private StringBuilder formatSbValue = new StringBuilder();

    /**
     * Filled by key from PositionUtil in initComponent; the coordinates are unscaled and pass
     * through getScaledSize when drawn. Only the Y of the seconds position is used, because the
     * seconds X follows the measured width of the hour text.
     */
    private Position positionDigitalHour;
    private Position positionDigitalSecond;
    private Position positionDigitalFormat;


    public HourDigitalComponent(Context context, ComplicationPosition cPosition) {
        super(context, cPosition);
    }

    // This method is used for initialize base data
    @Override
    public void initComponent(Position position) {

        Typeface font = WatchModel.get().getSecondaryTypeface();

        positionDigitalHour = PositionUtil.getInstance().getPosition("hourDigitalHour");
        positionDigitalSecond = PositionUtil.getInstance().getPosition("hourDigitalSecond");
        positionDigitalFormat = PositionUtil.getInstance().getPosition("hourDigitalFormat");

        hourMinutePaint = new Paint();
        hourMinutePaint.setTypeface(font);
        hourMinutePaint.setAntiAlias(true);
        hourMinutePaint.setTextSize(getScaledSize(60));

        // The copy constructor carries over the typeface, antialiasing and size 60. The colour and
        // alpha that finally apply are set by onColorChange at the end of initComponent.
        hourMinutePaintBg = new Paint(hourMinutePaint);
        hourMinutePaintBg.setAlpha(50);
        hourMinutePaintBg.setColor(Color.WHITE);

        formatPaint = new Paint(hourMinutePaint);
        formatPaint.setColor(Color.WHITE);
        formatPaint.setTypeface(font);
        formatPaint.setTextSize(getScaledSize(30));

        // Copies formatPaint, so the seconds start out white with the same font, at size 30.
        secondsPaint = new Paint(formatPaint);
        secondsPaint.setTextSize(getScaledSize(30));

        hourSecondPaintBg = new Paint(secondsPaint);
        hourSecondPaintBg.setAlpha(30);
        hourSecondPaintBg.setColor(Color.WHITE);

        // Sets the real colours for interactive mode. It must run after every paint exists,
        // because it writes to all of them except secondsPaint when in ambient mode.
        onColorChange(false);
    }


    // This method is used for have a custom draw in ambient mode
    @Override
    protected void drawAmbientMode(Canvas canvas, Object... params) {
        // Passing false leaves out the seconds, so ambient mode shows only hours, minutes and the
        // format label.
        drawHourAndMinutesAndSeconds(canvas, false);
    }


    // This method is used for have a custom draw in interactive mode
    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... params) {
        drawHourAndMinutesAndSeconds(canvas, true);
    }

    // This method is used each time when ambient mode is changed
    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, hourMinutePaint);
        onColorChange(inAmbientMode);
    }

    // This method is used each time when the colors must be updated
    @Override
    public void onColorChange(boolean inAmbientMode) {
        super.onColorChange(inAmbientMode);
        int textColor = getTextColor(inAmbientMode);
        // The theme text colour applies in interactive mode and in full ambient mode. Plain
        // ambient mode forces white.
        if (ConfigData.get().fullAmbient || !inAmbientMode) {

            hourMinutePaint.setColor(textColor);
            hourMinutePaintBg.setColor(textColor);
            // setColor also replaces the alpha channel, so each background alpha has to be set
            // again after the colour.
            hourMinutePaintBg.setAlpha(50);

            hourSecondPaintBg.setColor(textColor);
            hourSecondPaintBg.setAlpha(30);

            formatPaint.setColor(textColor);
            // secondsPaint changes only outside ambient mode, because the seconds are drawn only
            // in interactive mode.
            if (!inAmbientMode) {
                secondsPaint.setColor(textColor);
            }
        } else {
            hourMinutePaint.setColor(Color.WHITE);
            hourMinutePaintBg.setColor(Color.WHITE);
            hourMinutePaintBg.setAlpha(50);

            hourSecondPaintBg.setColor(Color.WHITE);
            hourSecondPaintBg.setAlpha(30);

            formatPaint.setColor(Color.WHITE);
        }
    }

    /**
     * Draws hours and minutes text
     *
     * @param canvas         context to draw
     * @param isInteractive  if is in interactive mode
     */
    private void drawHourAndMinutesAndSeconds(Canvas canvas,
                                              boolean isInteractive) {

        // The 24-hour flag is passed in so the hour comes back already in the chosen format.
        final int hour = DateUtil.getHoursForDigital(WatchModel.get().getCalendar(), ConfigData.get().use24hFormat);
        final int minutes = DateUtil.getMinutes(WatchModel.get().getCalendar());
        final int seconds = DateUtil.getSeconds(WatchModel.get().getCalendar());

        hourSbValue.setLength(0);

        // Only 12-hour mode can drop the leading zero. It pads with a space instead, so hour 9 and
        // minute 5 give " 9:05" and the text keeps its width. In 24-hour mode, or when leadingZero
        // is set, the same time gives "09:05".
        if (!ConfigData.get().use24hFormat && !ConfigData.get().leadingZero) {
            if (hour < 10) {
                hourSbValue.append(" ").append(hour);
            } else {
                hourSbValue.append(hour);
            }
        } else {
            if (hour < 10) {
                hourSbValue.append("0").append(hour);
            } else {
                hourSbValue.append(hour);
            }
        }
        hourSbValue.append(":");

        if (minutes < 10) {
            hourSbValue.append(TimeUtil.formatTwoDigitNumber(minutes));
        } else {
            hourSbValue.append(minutes);
        }

        // The placeholder is drawn first at the same point, so the real digits are painted over
        // it.
        drawText(canvas, hourMinutePaintBg, "88:88", getScaledSize(positionDigitalHour.getX()), getScaledSize(positionDigitalHour.getY()));

        drawText(canvas, hourMinutePaint, hourSbValue.toString(),
                getScaledSize(positionDigitalHour.getX()),
                getScaledSize(positionDigitalHour.getY()));

        // The width is measured on the finished "hh:mm" text, so the seconds start just after the
        // minutes, plus a gap of 2 scaled units.
        final float hourWidth = getTextLength(hourMinutePaint, hourSbValue.toString());

        if (isInteractive) {
            hourSbValue.setLength(0);
            // Always two digits: 7 seconds becomes "07".
            hourSbValue.append(String.format("%02d", seconds));
            drawText(canvas, hourSecondPaintBg, "88", getScaledSize(positionDigitalHour.getX()) + hourWidth + getScaledSize(2), getScaledSize(positionDigitalSecond.getY()));
            drawText(canvas, secondsPaint, hourSbValue.toString(),
                    getScaledSize(positionDigitalHour.getX()) + hourWidth + getScaledSize(2),
                    getScaledSize(positionDigitalSecond.getY()));
        }

        // In 12-hour mode the label comes from DateUtil.getHourFormat, applied to a fresh system
        // Calendar rather than the watch model calendar.
        if (!ConfigData.get().use24hFormat) {
            formatSbValue.setLength(0);
            formatSbValue.append(DateUtil.getHourFormat(Calendar.getInstance(), false));
            drawText(canvas, formatPaint, formatSbValue.toString(),
                    getScaledSize(positionDigitalFormat.getX()),
                    getScaledSize(positionDigitalFormat.getY()));
        }
    }

}
