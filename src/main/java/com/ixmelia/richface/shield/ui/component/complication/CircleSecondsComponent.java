/*
 * Fills the face with a wedge that grows clockwise from twelve o'clock as the seconds of the
 * current minute pass. The colour is the background colour of the preset picked for the current
 * mode, and it is set up in initComponent and then refreshed on colour and ambient changes.
 * Nothing is drawn in ambient mode.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ixmelia.richface.shared.date.DateUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;

public class CircleSecondsComponent extends BaseComponent {

    private Paint secondsPaint;

    private RectF rect;

    public CircleSecondsComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position offsetPosition) {
        secondsPaint = new Paint();
        secondsPaint.setAntiAlias(true);
        // Stroke cap and width are set, though drawSeconds draws a filled wedge with its centre
        // included.
        secondsPaint.setStrokeWidth(100f);
        secondsPaint.setStrokeCap(Paint.Cap.BUTT);

        rect = new RectF();

        onColorChange(false);
    }

    @Override
    protected void drawInteractiveMode(Canvas canvas, Object... extras) {
        drawSeconds(canvas);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);

        switchAntialias(isAmbient, secondsPaint);

        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);
        PresetColor presetColor = getPresetColor(isAmbient);
        secondsPaint.setColor(presetColor.getBgColor());
    }

    private void drawSeconds(Canvas canvas) {
        int seconds = DateUtil.getSeconds(WatchModel.get().getCalendar());
        if (!WatchOption.CLOCK.equals(ConfigData.get().viewOption)) {
            // Outside the clock view the wedge is always a full circle.
            seconds = 60;
        }

        if (seconds == 0) {
            // At second 0 the circle is drawn full instead of empty, so the face never shows a
            // blank frame at the top of the minute.
            seconds = 60;
        }

        // The oval reaches 200 scaled units past every edge of the watch, so the wedge covers the
        // corners of a square screen as well.
        float right = WatchModel.get().getWatchSize().width() + getScaledSize(200f);
        float bottom = WatchModel.get().getWatchSize().height() + getScaledSize(200f);

        canvas.save();
        rect.set(-getScaledSize(200f), -getScaledSize(200f), right, bottom);

        // The sweep starts at -90 degrees, which is twelve o'clock, and is seconds/60 of a full
        // turn; 15 seconds gives 90 degrees. Passing true joins the arc to the centre and makes a
        // pie slice.
        canvas.drawArc(rect, -90f, (seconds / 60f) * 360f, true, secondsPaint);

        canvas.restore();
    }

    @Override
    protected void drawAmbientMode(Canvas canvas, Object... extras) {
    }
}
