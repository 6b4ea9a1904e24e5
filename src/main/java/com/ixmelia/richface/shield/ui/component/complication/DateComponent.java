/*
 * Draws a date complication: a formatted date string, a row of seven weekday labels, and a
 * background image placed behind the label of the current weekday. initComponent loads the
 * localized day names, the named positions from PositionUtil, one bitmap and two typefaces, builds
 * the paints, and then applies the interactive colors. It has to run before any drawing, because
 * drawDate dereferences every position and the bitmap it sets. Ambient and interactive drawing
 * both go through drawDate, which rebuilds the shared dateValue buffer on each frame.
 * onAmbientModeChange and onColorChange recolor the shared paints in place, so the next frame
 * shows the new mode.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.date.DateUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

import java.util.Calendar;

public class DateComponent extends BaseComponent {

    /**
     * Paint for the formatted date string. It is the only paint whose antialiasing is toggled when
     * the ambient mode changes.
     */
    private Paint dayOfMonthPaint;
    /**
     * Paint for the Monday to Saturday labels when they are not the current day. onColorChange
     * recolors it.
     */
    private Paint dayPaint;
    /**
     * Copy of dayPaint taken in initComponent while it is still red. onColorChange never touches
     * it, so the Sunday label stays red on any other day.
     */
    private Paint sundayPaint;
    /**
     * Highlight paint for the current day's label. It is colored with the background color, or
     * black in partial ambient, so the label reads on top of the day background bitmap.
     */
    private Paint currentPaint;
    /**
     * Paint with no color set, used only to draw the day background bitmap.
     */
    private Paint dayBgPaint;

    // positions
    private Position mondayPos;
    private Position tuesdayPos;
    private Position wednesdayPos;
    private Position thursdayPos;
    private Position fridayPos;
    private Position saturdayPos;
    private Position sundayPos;
    private Position datePosition;
    /**
     * Reassigned on every drawDate call from the current weekday. If the index matches no Calendar
     * constant, it keeps the previous frame's value.
     */
    private Position dayBgPos;

    private String sunday;
    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;
    private String saturday;

    /**
     * Buffer reused across frames. drawDate clears it at the start of each call.
     */
    private StringBuilder dateValue = new StringBuilder();

    private Bitmap iconDateBitmap;

    public DateComponent(Context context, ComplicationPosition position) {
        super(context, position);
    }

    @Override
    public void initComponent(Position parentPosition) {
        // Day names come from string resources, so the labels follow the device locale.
        sunday = context.getString(R.string.title_sunday);
        monday = context.getString(R.string.title_monday);
        tuesday = context.getString(R.string.title_tuesday);
        wednesday = context.getString(R.string.title_wednesday);
        thursday = context.getString(R.string.title_thursday);
        friday = context.getString(R.string.title_friday);
        saturday = context.getString(R.string.title_saturday);

        datePosition = PositionUtil.getInstance().getPosition("date");
        // Bitmap number 1 of "additional_images". It is drawn centered behind the current weekday
        // label.
        iconDateBitmap = ImageUtil.get().getBitmap("additional_images", 1);

        mondayPos = PositionUtil.getInstance().getPosition("mondayPos");
        tuesdayPos = PositionUtil.getInstance().getPosition("tuesdayPos");
        wednesdayPos = PositionUtil.getInstance().getPosition("wednesdayPos");
        thursdayPos = PositionUtil.getInstance().getPosition("thursdayPos");
        fridayPos = PositionUtil.getInstance().getPosition("fridayPos");
        saturdayPos = PositionUtil.getInstance().getPosition("saturdayPos");
        sundayPos = PositionUtil.getInstance().getPosition("sundayPos");

        Typeface dayFont = WatchModel.get().getThirdTypeface();
        Typeface dayNumberFont = WatchModel.get().getFourthTypeface();

        dayOfMonthPaint = new Paint();
        dayOfMonthPaint.setTypeface(dayNumberFont);
        dayOfMonthPaint.setAntiAlias(true);
        // Sizes go through getScaledSize: 38 for the date and 28 for the weekday labels.
        dayOfMonthPaint.setTextSize(getScaledSize(38));

        dayPaint = new Paint();
        dayPaint.setTypeface(dayFont);
        dayPaint.setColor(Color.RED);
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(getScaledSize(28));

        // currentPaint and sundayPaint copy dayPaint's typeface, size, antialiasing and red color
        // as they are at this moment. Later changes to dayPaint do not carry over to them.
        currentPaint = new Paint(dayPaint);

        sundayPaint = new Paint(dayPaint);

        dayBgPaint = new Paint();
        dayBgPaint.setAntiAlias(true);

        // Must come after all paints exist, because onColorChange dereferences them.
        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... additionalData) {
        drawDate(canvas);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... additionalData) {
        drawDate(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        switchAntialias(inAmbientMode, dayOfMonthPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);
        int color = getBgColor(ambientMode);
        int textColor = getTextColor(ambientMode);

        // Partial ambient (fullAmbient off) forces white text and a black current-day label. Every
        // other case uses the theme's text color, with the background color for the current label.
        if (!ConfigData.get().fullAmbient && ambientMode) {
            dayOfMonthPaint.setColor(Color.WHITE);
            dayPaint.setColor(Color.WHITE);
            currentPaint.setColor(Color.BLACK);
        } else {
            dayOfMonthPaint.setColor(textColor);
            dayPaint.setColor(textColor);
            currentPaint.setColor(color);
        }
    }

    private void drawDate(Canvas canvas) {
        dateValue.setLength(0);

        int dayNameInWeek = DateUtil.getIdxDayOfWeek(WatchModel.get().getCalendar());
        String dayNumber = DateUtil.getDayOfMonthAsString(WatchModel.get().getCalendar());
        String month = DateUtil.getMonthShort(WatchModel.get().getCalendar());
        // The index is shifted by one for the numeric TYPE_4 form. For example, an index of 2 and
        // a day of 5 give " 3/5".
        int monthNumber = DateUtil.getMonthAsIndex(WatchModel.get().getCalendar()) + 1;

        String dateFormat = ConfigData.get().dateFormat;
        // Each format starts with a space. For example, month "Mar" and day "05" give " MAR 05"
        // for TYPE_1 and " 05-MAR" for TYPE_3. An unrecognized format leaves the buffer empty, so
        // an empty string is drawn.
        switch (dateFormat) {
            case "TYPE_1":
                dateValue.append(" ").append(month.toUpperCase()).append(" ").append(dayNumber);
                break;
            case "TYPE_2":
                dateValue.append(" ").append(dayNumber).append(" ").append(month.toUpperCase());
                break;
            case "TYPE_3":
                dateValue.append(" ").append(dayNumber).append("-").append(month.toUpperCase());
                break;
            case "TYPE_4":
                dateValue.append(" ").append(monthNumber).append("/").append(dayNumber);
                break;
        }

        // Maps the Calendar constant (SUNDAY=1 through SATURDAY=7) to the position of that day's
        // label, so the background sits behind the current day.
        switch (dayNameInWeek) {
            case Calendar.SUNDAY:
                dayBgPos = sundayPos;
                break;
            case Calendar.MONDAY:
                dayBgPos = mondayPos;
                break;
            case Calendar.TUESDAY:
                dayBgPos = tuesdayPos;
                break;
            case Calendar.WEDNESDAY:
                dayBgPos = wednesdayPos;
                break;
            case Calendar.THURSDAY:
                dayBgPos = thursdayPos;
                break;
            case Calendar.FRIDAY:
                dayBgPos = fridayPos;
                break;
            case Calendar.SATURDAY:
                dayBgPos = saturdayPos;
                break;
        }

        // Centers the bitmap on the scaled label position after moving it up 9 units before
        // scaling. The bitmap's own size is not scaled.
        drawBitmapNoScale(
                canvas, iconDateBitmap, getScaledSize(dayBgPos.getX()) - (iconDateBitmap.getWidth()*0.5f),
                getScaledSize(dayBgPos.getY() - 9) - (iconDateBitmap.getHeight() * 0.5f) , dayBgPaint
        );

        drawTextInCenterHorizontal(
                canvas, dayOfMonthPaint, dateValue.toString(), datePosition.getX(), datePosition.getY()
        );

        // Sunday uses sundayPaint, not dayPaint, when it is not the current day, and currentPaint
        // when it is.
        drawTextInCenterHorizontal(
                canvas, dayNameInWeek == Calendar.SUNDAY ? currentPaint : sundayPaint,
                sunday, sundayPos.getX(), sundayPos.getY()
        );
        drawTextInCenterHorizontal(
                canvas, getPaint(Calendar.MONDAY, dayNameInWeek), monday, mondayPos.getX(), mondayPos.getY()
        );
        drawTextInCenterHorizontal(
                canvas, getPaint(Calendar.TUESDAY, dayNameInWeek), tuesday, tuesdayPos.getX(), tuesdayPos.getY()
        );
        drawTextInCenterHorizontal(
                canvas, getPaint(Calendar.WEDNESDAY, dayNameInWeek), wednesday, wednesdayPos.getX(), wednesdayPos.getY()
        );
        drawTextInCenterHorizontal(
                canvas, getPaint(Calendar.THURSDAY, dayNameInWeek), thursday, thursdayPos.getX(), thursdayPos.getY()
        );
        drawTextInCenterHorizontal(
                canvas, getPaint(Calendar.FRIDAY, dayNameInWeek), friday, fridayPos.getX(), fridayPos.getY()
        );
        drawTextInCenterHorizontal(
                canvas, getPaint(Calendar.SATURDAY, dayNameInWeek), saturday, saturdayPos.getX(), saturdayPos.getY()
        );
    }

    /**
     * Returns the highlight paint only when the label's day equals today's index.
     */
    private Paint getPaint(int day, int currentDay) {
        return day == currentDay ? currentPaint : dayPaint;
    }
}
