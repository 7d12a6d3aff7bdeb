// Stands in for MPAndroidChart 2.x's formatter.YAxisValueFormatter (MPAndroidChart is not
// served): what YAxis.setValueFormatter takes.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {

    /**
     * The label drawn for value on the given axis.
     */
    String getFormattedValue(float value, YAxis yAxis);
}
