// Stand-in for NCalendar's NDate (com.necer.entity), written from the app's calls: a calendar day
// with its lunar date and its lunar and solar holiday names ("" when none). The lunar date comes
// from the platform's ChineseCalendar.
package com.necer.entity;

import android.icu.util.ChineseCalendar;

import org.joda.time.LocalDate;

public class NDate {
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String DIGITS = "一二三四五六七八九十";

    public LocalDate localDate;
    public Lunar lunar;
    public String lunarHoliday;
    public String solarHoliday;

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
        // android.icu.util.ChineseCalendar exists only from API 24, so this stub fails on older
        // devices, unlike NCalendar, which computes lunar dates itself.
        ChineseCalendar cc = new ChineseCalendar(localDate.toDate());
        int cycleYear = cc.get(ChineseCalendar.YEAR);
        int month = cc.get(ChineseCalendar.MONTH) + 1;
        boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int day = cc.get(ChineseCalendar.DAY_OF_MONTH);
        lunar = new Lunar();
        lunar.lunarYearStr = "" + STEMS.charAt((cycleYear - 1) % 10) + BRANCHES.charAt((cycleYear - 1) % 12);
        lunar.lunarMonthStr = (leap ? "闰" : "") + MONTHS[month - 1] + "月";
        lunar.lunarDayStr = dayName(day);
        boolean lastDayOfYear = month == 12 && !leap && day == cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
        lunarHoliday = lastDayOfYear ? "除夕" : leap ? "" : lunarHoliday(month, day);
        solarHoliday = solarHoliday(localDate.getMonthOfYear(), localDate.getDayOfMonth());
    }

    private static String dayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return DAY_TENS[day / 10] + DIGITS.charAt(day % 10 - 1);
    }

    private static String lunarHoliday(int month, int day) {
        switch (month * 100 + day) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 202: return "龙抬头";
            case 505: return "端午节";
            case 707: return "七夕";
            case 715: return "中元节";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八节";
            default: return "";
        }
    }

    private static String solarHoliday(int month, int day) {
        switch (month * 100 + day) {
            case 101: return "元旦";
            case 214: return "情人节";
            case 308: return "妇女节";
            case 312: return "植树节";
            case 501: return "劳动节";
            case 504: return "青年节";
            case 601: return "儿童节";
            case 701: return "建党节";
            case 801: return "建军节";
            case 910: return "教师节";
            case 1001: return "国庆节";
            case 1225: return "圣诞节";
            default: return "";
        }
    }
}
