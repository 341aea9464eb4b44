package com.taldeno.businessesin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers of the older screens: unix seconds to text and back.
 */
public class utils {

    /**
     * "yyyy-MM-dd HH:mm" to unix seconds, as text; "0" when the text is not a date.
     */
    public static String getTime(String time) {
        // Parsed in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = format.parse(time);
            // Milliseconds to seconds, truncated.
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Unix seconds to "yyyy-MM-dd HH:mm".
     */
    public static String transForDate2(Integer second) {
        if (second == null) {
            return "";
        }
        // Multiplying by 1000L makes the product a long; int seconds times 1000 would overflow
        // past about 24.8 days.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(second * 1000L));
    }

    /**
     * Unix seconds to "yyyy-MM-dd".
     */
    public static String transForDate3(int second) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(second * 1000L));
    }
}
