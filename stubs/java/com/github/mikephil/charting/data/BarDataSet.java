// Stands in for MPAndroidChart 2.x's data.BarDataSet (MPAndroidChart is not served).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * One series of bars with its legend label and colour.
 */
public class BarDataSet {

    private final List<BarEntry> yVals;
    private final String label;
    private int color = Color.rgb(140, 234, 255);

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
