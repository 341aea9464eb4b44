/*
 * Validates login fields: each method returns null when the input passes, else a message for the
 * user. Null or empty input gets the prompt message before any length check.
 */
package com.taldeno.businessesin.utils;

import android.text.TextUtils;

public class ValidateUtil {
    public static String phone(String phone){
        if (TextUtils.isEmpty(phone)){
            return "请输入手机号";
        }else if (phone.length() != 11){
            return "请检查手机号码格式";
        }
        return null;
    }

    public static String password(String password){
        if (TextUtils.isEmpty(password)){
            return "请输入密码";
        }else if (password.length() < 6 || password.length() > 20){
            return "密码长度为6-20位";
        }
        return null;
    }

    public static String validateCode(String validateCode){
        if (TextUtils.isEmpty(validateCode)){
            return "请输入验证码";
        }else if (validateCode.length() != 6){
            return "请输入六位数字验证码";
        }
        return null;
    }
}
