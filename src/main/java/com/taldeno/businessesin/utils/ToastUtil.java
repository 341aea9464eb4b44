/*
 * Shows a short toast through the application context, so callers need no Activity; null or empty
 * text shows nothing.
 */
package com.taldeno.businessesin.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.taldeno.businessesin.main.AppApplication;

public class ToastUtil {

    public static void showToast(String str){

        if(TextUtils.isEmpty(str)){
            return;
        }
        Toast toast = Toast.makeText(AppApplication.getContext(),str, Toast.LENGTH_SHORT);
        toast.show();
    }

}
