/*
 * The Activity overload wraps finishing that activity in a DialogCallBack and passes it to the
 * general overload, which builds and shows the dialog.
 */
package com.taldeno.businessesin.widget;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.net.DialogCallBack;

/**
 * Asks before leaving a screen with unsaved edits.
 */
public class DialogEditNotice {

    /**
     * Confirming finishes the activity.
     */
    public static void show(final Activity activity) {
        show(activity, new DialogCallBack() {
            @Override
            public void Confirm() {
                activity.finish();
            }
        });
    }

    /**
     * Only the positive button has a callback; the other button just closes the dialog and nothing
     * is called.
     */
    public static void show(Context context, final DialogCallBack callBack) {
        new MaterialDialog.Builder(context)
                .content("编辑的内容还未保存，确定离开吗？")
                .positiveText("离开")
                .negativeText("继续编辑")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Dismissing before Confirm closes the dialog before the callback runs,
                        // e.g. before the activity finishes.
                        dialog.dismiss();
                        callBack.Confirm();
                    }
                })
                .show();
    }
}
