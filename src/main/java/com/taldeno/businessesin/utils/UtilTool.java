/*
 * Sets the Activity window's soft input mode so the layout resizes for the keyboard and the
 * keyboard is shown; the context must be an Activity.
 */
package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class UtilTool {
    /**
     * 设置软键盘模式：调整布局大小，状态为可见
     * @param context
     */
    public static void hideKeyboard(Context context){
        ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
