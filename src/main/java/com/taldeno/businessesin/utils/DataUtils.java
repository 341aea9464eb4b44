package com.taldeno.businessesin.utils;

import android.text.TextUtils;

import java.util.List;

public class DataUtils {
    /**
     * 数组用特点符号连接成字符串
     *
     * @param list  数据
     * @param regex 连接特点符号
     * @return String
     */
    public static String lis2String(List<?> list, String regex) {

        if (TextUtils.isEmpty(regex))
            regex = ",";

        // Relies on List.toString giving "[a, b]". [1, 2, 3] with "|" gives "1|2|3". Brackets or
        // ", " inside elements are replaced too.
        return list.toString().replace("[", "").replace("]", "").replace(", ", regex);
    }

    /**
     * 往字符串数组里面添加一个指定的数值到首项,并返回新的数组
     *
     * @param mStrings  原字符串数组
     * @param newString 新的字符串数值
     * @return String[]
     */
    public static String[] addHeaderElementToArray(String[] mStrings, String newString) {
        // A null or empty array gives a one-element array.
        if (mStrings == null || mStrings.length <= 0) {
            return new String[]{newString};
        } else {
            String[] newArray = new String[mStrings.length + 1];
            newArray[0] = newString;
            System.arraycopy(mStrings, 0, newArray, 1, mStrings.length);
            return newArray;
        }
    }

    /**
     * 去掉字符串首尾的某些字符
     *
     * @param str   原字符串数值
     * @param char1 去除的字符
     * @return String
     */
    public static String trimBothEndsChars(String str, String char1) {
        //去掉字符串首尾的某些字符
        String regex = "^" + char1 + "*|" + char1 + "*$";
        // char1 is treated as a regex, so "." or "*" match more than themselves. For example,
        // "--a--" with "-" gives "a".
        return str.replaceAll(regex, "");
    }
}
