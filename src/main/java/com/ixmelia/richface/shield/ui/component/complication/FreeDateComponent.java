/*
 * Draws a one-line date at the "placeHolder_2" position: the short weekday followed by a comma,
 * then the month and day. The weekday is drawn with textPaint in the preset's textColor, and the
 * month and day with weekPaint in textColor2. The constructor creates only the buffer and
 * textPaint. weekPaint exists only after initComponent copies textPaint, so initComponent must run
 * before onColorChange or any drawing.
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
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;
import com.ixmelia.richface.shield.util.PositionUtil;

public class FreeDateComponent extends BaseComponent {

    /**
     * Buffer reused for both text runs of each frame and cleared before each one.
     */
    private StringBuilder sbValue;

    private Position position;

    private Paint textPaint;
    private Paint weekPaint;

    public FreeDateComponent(Context context, ComplicationPosition position) {
        super(context, position);
        sbValue = new StringBuilder();
        textPaint = new Paint();
    }

    @Override
    public void initComponent(Position parentPosition) {
        Typeface font = WatchModel.get().getPrimaryTypeface();
        position = PositionUtil.getInstance().getPosition("placeHolder_2");
        textPaint.setTypeface(font);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(40));
        textPaint.setAntiAlias(true);
        // Copies textPaint's typeface, size and antialiasing as set just above. Only its color
        // differs later.
        weekPaint = new Paint(textPaint);

        onColorChange(false);
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... additionalData) {
        if (ConfigData.get().fullAmbient) {
            drawInteractiveMode(canvas, additionalData);
        } else {
            drawDateData(canvas);
        }
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... additionalData) {
        drawDateData(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean inAmbientMode) {
        super.onAmbientModeChange(inAmbientMode);
        // Only textPaint's antialiasing is switched, so the month and day text keeps its setting.
        switchAntialias(inAmbientMode, textPaint);
        onColorChange(inAmbientMode);
    }

    @Override
    public void onColorChange(boolean ambientMode) {
        super.onColorChange(ambientMode);
        // Both colors come from the preset chosen for the current mode.
        PresetColor presetColor = getPresetColor(ambientMode);
        int textColor = presetColor.getTextColor();
        int textColor2 = presetColor.getTextColor2();

        textPaint.setColor(textColor);
        weekPaint.setColor(textColor2);
    }

    private void drawDateData(Canvas canvas) {
        String dateOfWeek = DateUtil.getDayOfWeekShort(WatchModel.get().getCalendar());
        String month = DateUtil.getMonthShort(WatchModel.get().getCalendar());
        String monthDay = DateUtil.getDayOfMonthAsString(WatchModel.get().getCalendar());

        // Cuts longer names to three characters, so "Thurs" becomes "Thu", while a name of three
        // or fewer characters is kept whole.
        String shortDateOfWeek = dateOfWeek.length() > 3 ? dateOfWeek.substring(0, 3) : dateOfWeek;

        sbValue.setLength(0);
        sbValue.append(shortDateOfWeek).append(",");

        // The weekday starts 100 units left of the placeholder x and the month and day start 10
        // units left of it. Both are 5 units below, with the offsets added before scaling.
        drawText(canvas, textPaint, sbValue.toString(),
                getScaledSize(position.getX() - 100), getScaledSize(position.getY() + 5)
        );

        sbValue.setLength(0);
        sbValue.append(month);
        sbValue.append(" ");
        sbValue.append(monthDay);
        drawText(canvas, weekPaint, sbValue.toString(),
                getScaledSize(position.getX() - 10), getScaledSize(position.getY() + 5)
        );
    }
}
