// Stands in for MPAndroidChart 2.x's components.YAxis (MPAndroidChart is not served).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * A value axis. Its range runs from the axis minimum (when set; otherwise the lower of zero and
 * the smallest value) to the largest value plus spaceTop percent of the range.
 */
public class YAxis extends AxisBase {

    private YAxisValueFormatter valueFormatter;
    private float spaceTop = 10f;
    private float axisMinValue = Float.NaN;

    // Null when the chart's own number format is used.
    public YAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    // In percent of the range.
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    // NaN when not set.
    public float getAxisMinValue() {
        return axisMinValue;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }
}
