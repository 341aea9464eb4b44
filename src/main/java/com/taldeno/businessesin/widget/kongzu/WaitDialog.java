package com.taldeno.businessesin.widget.kongzu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldeno.businessesin.R;

/**
 * The one "please wait" dialog (spinner and message) shown while a request or upload runs.
 * show needs an Activity; for any other context nothing is shown.
 */
public class WaitDialog {

    /**
     * One dialog for the whole app; each new show replaces it.
     */
    private static Dialog dialog;

    public static void show(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // If this activity's dialog is already showing, only the message changes and no second
        // dialog opens.
        if (dialog != null && dialog.isShowing() && dialog.getContext() == context) {
            ((TextView) dialog.findViewById(R.id.tv_wait_message)).setText(message);
            return;
        }
        // A dialog from another activity is closed before the new one is built.
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait, null);
        ((TextView) view.findViewById(R.id.tv_wait_message)).setText(message);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The back key cannot close it; only dismiss does.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // the activity that showed it is already gone
            }
            // Cleared even when dismissing failed, so the next show starts fresh.
            dialog = null;
        }
    }
}
