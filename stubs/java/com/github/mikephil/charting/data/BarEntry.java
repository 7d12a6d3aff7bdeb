// Stands in for MPAndroidChart 2.x's data.BarEntry (MPAndroidChart is not served).
package com.github.mikephil.charting.data;

/**
 * One bar: its value and the index of the x label it stands at.
 */
public class BarEntry {

    private float val;
    private int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public void setVal(float val) {
        this.val = val;
    }

    public int getXIndex() {
        return xIndex;
    }

    public void setXIndex(int xIndex) {
        this.xIndex = xIndex;
    }
}
