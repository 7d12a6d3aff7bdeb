/*
 * Android InputFilter that accepts an edit to a text field only when the resulting text, read as a
 * number, lies between two bounds. The bounds are given as strings and may be passed in either
 * order.
 */
package com.renvenix.ma.maapplicationfinalAmul.util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private double min, max;

    /**
     * A bound that is null, empty or not numeric becomes 0.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = getDouble(min);
        this.max = getDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the current text with the edited range replaced by the inserted text.
            // Text that cannot be parsed counts as 0.
            double input = getDouble(dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length()));
            // Returning null keeps the edit as typed, and returning an empty string drops the
            // inserted text. With bounds "1" and "100", typing 0 after 5 gives 50 and is kept, but
            // a further 0 would give 500 and is rejected.
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        return "";
    }

    public double getDouble(String value) {
        double doubleValue = 0;
        if (value != null && !value.isEmpty()) {
            try {
                doubleValue = Double.parseDouble(value);
            } catch (NumberFormatException e) {
            }
        }
        return doubleValue;
    }

    private boolean isInRange(double a, double b, double c) {
        // Inclusive check that orders the bounds first, so (100, 1) behaves like (1, 100).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
