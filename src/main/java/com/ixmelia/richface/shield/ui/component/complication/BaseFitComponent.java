/*
 * Draws a fitness complication: a progress display with a title above the centre and a formatted
 * value below it. Subclasses give the title and append their own text to the shared sbValue inside
 * setValue; drawFitData clears the builder, lets the subclass fill it, then draws progress, title
 * and value. initComponent must run first, since it sets the position and builds the paints that
 * both the colour callbacks and drawing use.
 */
package com.ixmelia.richface.shield.ui.component.complication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.BaseComponent;

public abstract class BaseFitComponent extends BaseComponent {

    private Paint textPaint;
    private Paint textValuePaint;
    private Paint textTitlePaint;
    private Paint progressGoalsPaint;
    private Paint progressValuePaint;
    private Paint iconPaint;
    private Paint basePaint;

    /**
     * Filled by subclasses in setValue; drawFitData empties it before each call, so
     * implementations only append.
     */
    protected StringBuilder sbValue = new StringBuilder();

    private Position position;

    public BaseFitComponent(Context context, ComplicationPosition complicationPosition) {
        super(context, complicationPosition);
    }

    @Override
    public void initComponent(Position position) {
        Typeface typeface = WatchModel.get().getThirdTypeface();

        this.position = position;

        textPaint = new Paint();
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getScaledSize(30f));
        textPaint.setAntiAlias(true);

        textValuePaint = new Paint(textPaint);

        textTitlePaint = new Paint(textPaint);
        textTitlePaint.setTypeface(typeface);
        // Smaller than the value text (23 against 30 units), so the title reads as a caption above
        // the value.
        textTitlePaint.setTextSize(getScaledSize(23f));

        progressGoalsPaint = new Paint();
        progressGoalsPaint.setAntiAlias(true);
        progressGoalsPaint.setDither(true);
        progressGoalsPaint.setFilterBitmap(true);
        progressGoalsPaint.setStrokeWidth(getScaledSize(5f));

        progressValuePaint = new Paint(progressGoalsPaint);
        // One unit thicker than the goal track (6 against 5), so the progress stroke stands out
        // from the track beneath it.
        progressValuePaint.setStrokeWidth(getScaledSize(6f));

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setDither(true);
        iconPaint.setFilterBitmap(true);

        basePaint = new Paint();
        basePaint.setAntiAlias(true);

        onColorChange(false);
    }

    @Override
    public void onAmbientModeChange(boolean isAmbient) {
        super.onAmbientModeChange(isAmbient);

        // Anti-aliasing is switched on the text paint and on the inherited complication background
        // paint only.
        switchAntialias(isAmbient, textPaint, complicationBgPaint);

        onColorChange(isAmbient);
    }

    @Override
    public void onColorChange(boolean isAmbient) {
        super.onColorChange(isAmbient);

        int textColor = getTextColor(isAmbient);
        textPaint.setColor(textColor);
        textTitlePaint.setColor(textColor);
        textValuePaint.setColor(textColor);

        // The goal track stays white in every mode; only the progress stroke and the text follow
        // the theme colour.
        progressGoalsPaint.setColor(Color.WHITE);
        progressValuePaint.setColor(textColor);
    }

    void drawFitData(Canvas canvas, float currentValue, float goalsCount, boolean drawLine) {
        sbValue.setLength(0);
        setValue(currentValue);

        // Progress is a percentage clamped to 100, so going past the goal still shows a full
        // display. For example, 1500 of a 1000 goal gives 150, which becomes 100; a zero goal with
        // a positive value gives infinity, which the clamp also turns into 100.
        float progress = currentValue / goalsCount * 100;
        if (progress > 100) {
            progress = 100;
        }

        if (drawLine) {
            // The line display receives the raw value and goal instead of the clamped percentage.
            drawProgressAsLine(canvas, progressGoalsPaint, progressValuePaint, position,
                currentValue, goalsCount);
        } else {
            drawProgressImages(canvas, progressValuePaint, position.getX(), position.getY(), progress);
        }

        // The title sits 15 units above the slot centre and the value 15 units below it.
        drawTextInCenterHorizontal(canvas, textTitlePaint, getTitle(),
            position.getX(), position.getY() - 15f);
        drawTextInCenterHorizontal(canvas, textValuePaint, sbValue.toString(),
            position.getX(), position.getY() + 15f);
    }

    protected abstract String getTitle();

    protected abstract void setValue(float value);
}
