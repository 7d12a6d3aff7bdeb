/*
 * Edit-text input filter that rejects an edit when the field's existing text is not a decimal
 * within set digit counts.
 */
package com.renvenix.ma.maapplicationfinalAmul.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

    Pattern mPattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        // Both counts must be at least 1; 5 and 3 allow up to five whole digits, then a dot and up
        // to two decimals, or empty text, or a lone dot.
        mPattern = Pattern.compile("(([0-9]{1})([0-9]{0," + (digitsBeforeZero - 1) + "})(\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        Matcher matcher = mPattern.matcher(dest);
        // Returning "" drops the typed text; null keeps it as typed.
        if (!matcher.matches())
            return "";
        return null;
    }

}
