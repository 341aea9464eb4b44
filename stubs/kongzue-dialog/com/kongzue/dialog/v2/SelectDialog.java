// Stand-in for kongzue DialogV2 (com.kongzue.dialog.v2.SelectDialog): a shown dialog with a title, a
// message, an optional custom view, and an OK and a cancel button that call their listeners.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SelectDialog {

    private final AlertDialog dialog;
    private final FrameLayout customContainer;

    private SelectDialog(Context context, String title, String message, String okText,
                         DialogInterface.OnClickListener okListener, String cancelText,
                         DialogInterface.OnClickListener cancelListener) {
        customContainer = new FrameLayout(context);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(customContainer)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }

    public static SelectDialog show(Context context, String title, String message, String okText,
                                    DialogInterface.OnClickListener okListener, String cancelText,
                                    DialogInterface.OnClickListener cancelListener) {
        SelectDialog selectDialog = new SelectDialog(context, title, message, okText, okListener, cancelText, cancelListener);
        selectDialog.dialog.show();
        return selectDialog;
    }

    public SelectDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        return this;
    }

    /** Shows the view below the message. */
    public SelectDialog setCustomView(View view) {
        customContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customContainer.addView(view);
        }
        return this;
    }
}
