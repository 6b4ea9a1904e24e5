/*
 * Holds one bar of chart data: its y value with a preformatted label, its x value, and the legend
 * text for each axis. Only the formatted label can be changed after construction.
 */
package com.ixmelia.richface.shield.util;

public class BarData {
    private float yValue;
    private float xValue;
    private String xLegend;
    private String yLegend;
    private String formattedValue;

    /**
     * The arguments run yValue, formattedValue, xValue, which is not field order, so callers must
     * pass the label second.
     */
    public BarData(float yValue,String formattedValue, float xValue,String xLegend,String yLegend) {
        this.yValue = yValue;
        this.formattedValue = formattedValue;
        this.xValue = xValue;
        this.xLegend = xLegend;
        this.yLegend = yLegend;
    }

    public float getyValue() {
        return yValue;
    }

    public float getxValue() {
        return xValue;
    }

    public String getxLegend() {
        return xLegend;
    }

    public String getyLegend() {
        return yLegend;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }
}
