package com.taldeno.businessesin.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a layout in a small dialog, moved by x and y from the centre; a tap outside closes it.
 */
public class myDialog {
    private Context context;

    public myDialog(Context context) {
        this.context = context;
    }

    public Dialog showDialog(int layoutRes, int x, int y) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android throws if a feature is requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = x;
            params.y = y;
            // The changed x and y take effect only once the attributes are set back on the window.
            window.setAttributes(params);
        }
        dialog.show();
        return dialog;
    }
}
