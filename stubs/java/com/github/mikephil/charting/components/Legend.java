// Stands in for MPAndroidChart 2.x's components.Legend (MPAndroidChart is not served).
package com.github.mikephil.charting.components;

/**
 * One entry per series: a square of its colour and its label.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        // In rows above the chart, from the left.
        ABOVE_CHART_LEFT,
        // One under another, in the top right corner inside the chart.
        RIGHT_OF_CHART_INSIDE
    }

    private LegendPosition position = LegendPosition.ABOVE_CHART_LEFT;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;

    public LegendPosition getPosition() {
        return position;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    // Between two entries side by side, in dp.
    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    // Between two rows of entries, in dp.
    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public void setYEntrySpace(float space) {
        this.yEntrySpace = space;
    }
}
