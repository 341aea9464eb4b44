/*
 * Formats a double as text with two decimal places.
 */
package com.taldeno.businessesin.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * double转换两位小数
     */
    public static String formatDoubleA(double d) {
        // The pattern always prints at least one integer digit and exactly two decimals: 0.5 gives
        // "0.50", 3.456 gives "3.46".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String format = decimalFormat.format(d);
        return format;
    }
}
