/*
 * Formats a numeric string to at most two decimals by cutting, not rounding, and drops trailing
 * zeros: "12.340" gives "12.34", "12.50" gives "12.5", "12.00" gives "12", "1.239" gives "1.23",
 * and null or empty gives "0".
 */
package com.taldeno.businessesin.utils;

import android.text.TextUtils;

public class StringUtils {

    public static String removeSurplusZero(String value){

        if(TextUtils.isEmpty(value)){
            return "0";
        }

        // A string without a dot comes back unchanged.
        if(value.indexOf(".") != -1){
            String[] valueStr = value.split("\\.", -1);
            String floatValue = valueStr[1];
            // A fraction made only of zeros is dropped, whatever its length.
            if(TextUtils.isEmpty(floatValue) || floatValue.matches("0*")){
                value = valueStr[0];
            }else{
                if(floatValue.length() > 2){
                    floatValue = floatValue.substring(0, 2);
                }
                if(floatValue.length() == 2 && Integer.parseInt(floatValue.substring(1, 2)) == 0){
                    value = valueStr[0] + "." + floatValue.substring(0,1);
                }else{
                    value = valueStr[0] + "." + floatValue;
                }
            }
        }
        return value;
    }
}
