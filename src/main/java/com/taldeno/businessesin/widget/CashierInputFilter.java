/*
 * Judges each edit by the whole text the field would hold after it: returning "" drops the edit,
 * null keeps it as typed.
 */
package com.taldeno.businessesin.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits and one point, at most two decimals, not starting with a point, no
 * leading zeros, up to MAX_VALUE.
 */
public class CashierInputFilter implements InputFilter {

    private static final int POINTER_LENGTH = 2;
    private static final double MAX_VALUE = 99999999.99;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Prefix before the edit, the new characters, then the rest after it; e.g. "12.3" with
        // "45" typed at the end becomes "12.345", which the decimals check rejects.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d*)?") || result.startsWith(".")) {
            return "";
        }
        // Lets "0" and "0.5" through but rejects "05".
        if (result.length() > 1 && result.startsWith("0") && !result.startsWith("0.")) {
            return "";
        }
        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > POINTER_LENGTH) {
            return "";
        }
        // A trailing point gets a 0 so "12." parses; "100000000" is over the limit.
        if (Double.parseDouble(result.endsWith(".") ? result + "0" : result) > MAX_VALUE) {
            return "";
        }
        return null;
    }
}
