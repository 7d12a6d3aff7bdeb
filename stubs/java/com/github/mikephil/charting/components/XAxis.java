// Stands in for MPAndroidChart 2.x's components.XAxis (MPAndroidChart is not served).
package com.github.mikephil.charting.components;

/**
 * The axis of the x labels, one label per group of bars.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
