// Stands in for MPAndroidChart 2.x's formatter.LargeValueFormatter (MPAndroidChart is not
// served).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Short labels for large values: 800 gives "800", 1500 "1.5k", 2000000 "2m", 3500000000 "3.5b",
 * 1.2e12 "1.2t". One decimal at most.
 */
public class LargeValueFormatter implements YAxisValueFormatter {

    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    private final DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        double scaled = value;
        int suffix = 0;
        while (suffix < SUFFIXES.length - 1 && Math.abs(Double.parseDouble(format.format(scaled))) >= 1000) {
            scaled /= 1000;
            suffix++;
        }
        return format.format(scaled) + SUFFIXES[suffix];
    }
}
