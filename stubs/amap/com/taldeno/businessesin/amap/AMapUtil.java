// Stand-in for the AMap demo helper AMapUtil: turns a route's time and length into display text.
package com.taldeno.businessesin.amap;

public class AMapUtil {

    /** Seconds as "X小时Y分钟", "Y分钟" or "Z秒". */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /** Metres as "N公里" (one decimal under 10 km) or "N米". */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 10000) {
            return lenMeter / 1000 + "公里";
        }
        if (lenMeter >= 1000) {
            return String.format(java.util.Locale.CHINA, "%.1f公里", lenMeter / 1000f);
        }
        return lenMeter + "米";
    }
}
