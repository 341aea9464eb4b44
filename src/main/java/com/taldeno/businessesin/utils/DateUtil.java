package com.taldeno.businessesin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * 将时间戳:1512196122 转换为    年-月-日 时;分;秒
     *
     * @param timeString 10位秒级时间戳
     * @return formatDateTime
     */
    public static String toDescribeDateByM(String timeString) {
        return timeStamp2Date(timeString, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将时间戳:1512196122 转换为    年-月-日 时;分
     *
     * @param timeString 10位秒级时间戳
     * @return formatDateTime
     */
    public static String toDescribeDate(String timeString) {
        return timeStamp2Date(timeString, "yyyy-MM-dd HH:mm");
    }

    /**
     * 将时间戳:1512196122 转换为    年-月-日
     *
     * @param timeString 10位秒级时间戳
     * @return formatDateTime
     */
    public static String toDescribeDateDay(String timeString) {
        return timeStamp2Date(timeString, "yyyy-MM-dd");
    }

    /**
     * 将时间戳:1512196122 转换为    月-日
     *
     * @param timeString 10位秒级时间戳
     * @return formatDateTime
     */
    public static String toDescribeDateOnlyDay(String timeString) {
        return timeStamp2Date(timeString, "MM-dd");
    }

    /**
     * 将时间戳:1512196122 转换为    时;分
     *
     * @param timeString 10位秒级时间戳
     * @return formatDateTime
     */
    public static String toDescribeDateBySeconds(String timeString) {
        return timeStamp2Date(timeString, "HH:mm");
    }

    /**
     * 将时间戳:1512196122 转换为    时 -> 上/下 午
     *
     * @param timeString 10位秒级时间戳
     * @return formatDateTime
     */
    public static String toDescribeAPm(String timeString) {
        String result = "";
        if (timeString == null || timeString.isEmpty() || timeString.equals("null")) {
            return result;
        }
        // Appending "000" turns seconds into milliseconds, e.g. "1700000000" becomes
        // 1700000000000. Non-numeric input throws NumberFormatException.
        Date date = new Date(Long.valueOf(timeString + "000")); // *1000 是精確到秒，要精確到毫秒則不用乘

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int ap = cal.get(Calendar.AM_PM);
        if (ap == 0) result = "上午";
        else result = "下午";
        return result;
    }

    /**
     * 将秒级时间戳转为时间字符串
     * <p>默认格式为yyyy-MM-dd HH:mm:ss</p>
     *
     * @param timeString 秒级时间戳
     * @return 时间字符串
     */
    public static String timeStamp2Date(String timeString, String format) {
        String result = "";
        // null, empty and the literal text "null" all give "".
        if (timeString == null || timeString.isEmpty() || timeString.equals("null")) {
            return result;
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        // Formatted in the device's default time zone and locale.
        SimpleDateFormat sd = new SimpleDateFormat(format);
        return sd.format(new Date(Long.valueOf(timeString + "000")));
    }

    /**
     * 获取当天零点的时间戳
     *
     * @param timeString 秒级时间戳
     * @return formatDateTime
     */
    public static String timeStampToZero(String timeString) {
        // Empty input becomes "" here. The parse then fails, and "" is returned.
        timeString = toDescribeDateDay(timeString);//得到  2017-12-15
        String result = timeString;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String zero = timeString + " 00:00:00";
        try {
            Date date = dateFormat.parse(zero);
            result = date.getTime() + "";
            // Keeping the first 10 digits of a 13-digit millisecond value is the same as dividing
            // by 1000.
            result = result.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当天最晚的时间戳
     *
     * @param timeString 秒级时间戳
     * @return formatDateTime
     */
    public static String timeStampToLast(String timeString) {
        timeString = toDescribeDateDay(timeString);//得到  2017-12-15
        String result = timeString;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 23:59:59 is the last whole second of the day.
        String zero = timeString + " 23:59:59";
        try {
            Date date = dateFormat.parse(zero);
            result = date.getTime() + "";
            result = result.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 系統時間
     *
     * @return String
     */
    public static String getCurrentTime() {
        // With no argument, the format is the compact yyyyMMdd.
        return getCurrentTime("yyyyMMdd");
    }

    public static String getCurrentTime(String format) {
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        // 创建一个 SimpleDateFormat 格式化时间
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // 获取当前时间 默认系统当前时间
        Date curDate = new Date(System.currentTimeMillis());
        // 格式化时间
        return sdf.format(curDate);
    }
}
