/*
 * Extends the library circle button to draw a thin black outline circle underneath the base
 * drawing, set inward by a pressed-ring width. Every constructor runs init to set up the paint and
 * ring width. onSizeChanged fixes the centre and radius from the view size, and onDraw uses them,
 * so the outline's position depends on a size change having happened first.
 */
package com.ixmelia.richface.shield.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ixmelia.richface.shield.R;

public class CircleButton extends at.markushi.ui.CircleButton {
    private int centerX;
    private int centerY;

    private int outerRadius;

    private Paint borderPaint;
    private int pressedRingWidth;

    public CircleButton(Context context) {
        super(context);
        init(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw, so the base drawing paints over it. Example: a 100x80 view
        // gives centre (50,40) and outerRadius 40, and an 8px ring width puts the outline at
        // radius 32.
        canvas.drawCircle(centerX, centerY, outerRadius - pressedRingWidth, borderPaint);

        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        outerRadius = Math.min(w, h) / 2;
    }

    private void init(Context context, AttributeSet attrs) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1f);
        borderPaint.setColor(Color.BLACK);

        // 4dp converted to pixels for the screen density; cb_pressedRingWidth overrides it below
        // when the view is inflated with attributes.
        pressedRingWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
            pressedRingWidth = (int) a.getDimension(R.styleable.CircleButton_cb_pressedRingWidth, pressedRingWidth);
            a.recycle();
        }
    }
}
