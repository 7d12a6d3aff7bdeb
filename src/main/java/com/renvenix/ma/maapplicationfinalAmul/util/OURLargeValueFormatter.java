package com.renvenix.ma.maapplicationfinalAmul.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Axis labels in the Indian way of grouping: 950 gives "950", 1500 "1.5K", 250000 "2.5L"
 * (lakh) and 12000000 "1.2Cr" (crore). One decimal at most.
 */
public class OURLargeValueFormatter implements YAxisValueFormatter {

    private static final double[] UNITS = {1d, 1000d, 100000d, 10000000d};
    private static final String[] SUFFIXES = {"", "K", "L", "Cr"};

    private final DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        int unit = 0;
        while (unit < UNITS.length - 1 && Math.abs(value) >= UNITS[unit + 1]) {
            unit++;
        }
        // Rounding can reach the next unit: 99990 is "100K" at one decimal, so it shows "1L".
        if (unit < UNITS.length - 1
                && Math.abs(Double.parseDouble(format.format(value / UNITS[unit]))) * UNITS[unit] >= UNITS[unit + 1]) {
            unit++;
        }
        return format.format(value / UNITS[unit]) + SUFFIXES[unit];
    }
}
