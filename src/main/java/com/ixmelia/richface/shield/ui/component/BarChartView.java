/*
 * Draws a bar chart of BarData values on a watch canvas, with a title, two axis lines, a value
 * label above each bar and a legend below it. init supplies the data, the title and the watch
 * scale. init must run before onDraw, because every size is a fixed 380 by 260 layout multiplied
 * by that scale. onDraw first scans the data for its x and y range, then maps each point into the
 * plot area and draws its bar and labels in primaryColor.
 */
package com.ixmelia.richface.shield.ui.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.util.BarData;

public class BarChartView {

    private static final String TAG = "BarChartView";

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintTitle = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Entries are read with get(index) for 0 to size()-1, so keys must run consecutively from 0,
     * as the activity component builds them.
     */
    private SparseArray<BarData> data = new SparseArray<>();

    private String title = "";
    /**
     * Base layout size, in units that scale multiplies.
     */
    private float screenWidth = 380;
    private float screenHeight = 260;
    private float scale = 1;
    private int primaryColor = Color.WHITE;

    int offsetValue = (int) (10f * scale);
    int offsetLegend = (int) (20f * scale);

    private boolean useDecimals = false;

    private Typeface typeface = WatchModel.get().getPrimaryTypeface();

    public BarChartView(boolean useDecimals) {
        this.useDecimals = useDecimals;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void init(SparseArray<BarData> data, String title) {
        this.data = data;
        this.title = title;
        this.scale = WatchModel.get().getScale();
        // The title text size depends on scale, so it is set here, once scale is known.
        this.paintTitle.setTextSize(26f * scale);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void onDraw(Canvas canvas) {
        float realWidth = screenWidth * scale;
        float realHeight = screenHeight * scale;
        float startPointX = realWidth * 0.2f;
        float endPointX = realWidth * 0.9f - 20f * scale;
        float startPointY = 135f * scale;
        float endPointY = realHeight - 80f * scale;
        float padding = 12f * scale;
        float width = endPointX - padding * 2;
        float height = endPointY - padding * 2;
        paint.setColor(primaryColor);
        paintTitle.setColor(primaryColor);
        paint.setTextSize(22f * scale);
        canvas.drawText(title, endPointX / 2 + startPointX - 36f * scale, startPointY - 35f * scale, paintTitle);
        canvas.drawLine(startPointX, startPointY, startPointX, startPointY + endPointY, paint);
        canvas.drawLine(startPointX, startPointY + endPointY, startPointX + endPointX, startPointY + endPointY, paint);

        // find data max and min values
        float maxX = 0;
        float minX = 0;
        float maxY = 0;
        float minY = 0;
        boolean isFirstValue = true;
        // The first entry seeds all four bounds; later entries only widen them.
        for (int indX = 0; indX < data.size(); indX++) {
            float x = data.get(indX).getxValue();
            float y = data.get(indX).getyValue();
            if (isFirstValue) {
                minX = x;
                maxX = minX;
                maxY = y;
                minY = maxY;
                isFirstValue = false;
            }
            if (y > maxY) {
                maxY = y;
            }
            if (y < minY) {
                minY = y;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (x < minX) {
                minX = x;
            }
        }
        // leave headroom above the highest bar for its value label
        float rangeY = maxY - minY;
        // The net effect is maxY + range/6. With values from 40 to 100 the range is 60, so maxY
        // becomes 100 - 30 + 40 = 110, which leaves room for the label above the tallest bar.
        maxY = maxY - rangeY / 2;
        maxY = maxY + rangeY / 1.5f;
        // Half a unit of margin on each side centres each bar in its slot. For seven days with x
        // from 0 to 6 the span is -0.5 to 6.5, so day 0 sits at 0.5/7 of the width.
        minX = minX - 0.5f;
        maxX = maxX + 0.5f;
        // Bars always rise from zero, not from the smallest value.
        minY = 0;

        float barWidth = 30f * scale;

        for (int indX = 0; indX < data.size(); indX++) {
            BarData barData = data.get(indX);
            float x = barData.getxValue();
            float y = barData.getyValue();
            // Get the new x & y values - in pixels
            float newX = startPointX + padding + ((x - minX) / (maxX - minX)) * width;
            // Screen y grows downward, so the value's share of the y span is subtracted from the
            // bottom of the plot area.
            float newY = startPointY + padding + height - ((y - minY) / (maxY - minY)) * height;
            float x1 = newX - barWidth / 2;
            float y1 = newY;
            float x2 = x1 + barWidth;
            // Every bar shares the same baseline at the bottom of the plot area.
            float y2 = startPointY + padding + height;

            paint.setColor(primaryColor);
            canvas.drawRect(x1, y1, x2, y2, paint);

            paint.setColor(primaryColor);
            paint.setTextSize(15f * scale);
            // A bar's own formatted label wins. Otherwise the value is printed with two decimals
            // or none, depending on useDecimals; 3.456 becomes "3.46" or "3".
            if (TextUtils.isEmpty(barData.getFormattedValue())) {
                if (useDecimals) {
                    String value = String.format("%.2f", y);
                    canvas.drawText(value, newX, newY - offsetValue, paint);
                } else {
                    String value = String.format("%.0f", y);
                    canvas.drawText(value, newX, newY - offsetValue, paint);
                }
            } else {
                canvas.drawText(barData.getFormattedValue(), newX, newY - offsetValue, paint);
            }

            paint.setTextSize(18f * scale);
            canvas.drawText(barData.getxLegend(), newX, startPointY + endPointY + padding + offsetLegend, paint);
        }
    }

    public void setColor(Integer color) {
        this.primaryColor = color;
    }

    public void setUseDecimals(boolean useDecimals) {
        this.useDecimals = useDecimals;
    }
}
