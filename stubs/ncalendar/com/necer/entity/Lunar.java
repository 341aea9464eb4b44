// Stand-in for NCalendar's Lunar (com.necer.entity), written from the app's calls: a date's
// Chinese lunar year (stem-branch, e.g. 甲辰), month (e.g. 正月, 闰四月) and day (e.g. 初五).
package com.necer.entity;

public class Lunar {
    public String lunarYearStr;
    public String lunarMonthStr;
    public String lunarDayStr;
}
