/*
 * Formats a byte count as text in B, KB, MB or GB, using powers of 1024 and one decimal place.
 */
package com.taldeno.businessesin.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtil {

    /**
     * 计算KB,MB的大小
     *
     * @param size 字节
     * @return String
     */
    public static String runRize(long size) {
        StringBuffer bytes = new StringBuffer();
        // "###.0" always prints one decimal and rounds half-even, so 1536 gives "1.5KB" and
        // 1048576 gives "1.0MB".
        DecimalFormat format = new DecimalFormat("###.0");
        // 1024 * 1024 * 1024 is 1073741824, which still fits in an int.
        if (size >= 1024 * 1024 * 1024) {
            double i = (size / (1024.0 * 1024.0 * 1024.0));
            bytes.append(format.format(i)).append("GB");
        } else if (size >= 1024 * 1024) {
            double i = (size / (1024.0 * 1024.0));
            bytes.append(format.format(i)).append("MB");
        } else if (size >= 1024) {
            double i = (size / (1024.0));
            bytes.append(format.format(i)).append("KB");
        } else if (size < 1024) {
            // Zero and negative sizes both give "0B".
            if (size <= 0)
                bytes.append("0B");
            else
                bytes.append((int) size).append("B");
        }
        return bytes.toString();
    }
}
