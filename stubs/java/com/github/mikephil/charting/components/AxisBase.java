// Stands in for MPAndroidChart 2.x's components.AxisBase (MPAndroidChart is not served).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    // Lines across the chart at each label of this axis.
    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }
}
