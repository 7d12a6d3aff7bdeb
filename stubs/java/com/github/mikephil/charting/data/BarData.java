// Stands in for MPAndroidChart 2.x's data.BarData (MPAndroidChart is not served).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels and the series drawn against them; at each x index the series' bars stand side
 * by side as a group.
 */
public class BarData {

    private final List<String> xVals;
    private final List<BarDataSet> dataSets;
    private float groupSpace = 80f;
    private int valueTextColor = Color.BLACK;

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        this.xVals = xVals == null ? new ArrayList<>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    // The space between two groups, in percent of one bar's width.
    public float getGroupSpace() {
        return groupSpace;
    }

    public void setGroupSpace(float percent) {
        this.groupSpace = percent;
    }

    // The colour of the value drawn above each bar; a transparent one hides the values.
    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }
}
