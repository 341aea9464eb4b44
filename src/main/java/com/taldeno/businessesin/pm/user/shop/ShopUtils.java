/*
 * Builds a rounded dialog from the authentication layout and wires its two buttons. Cancel only
 * dismisses the dialog, while commit dismisses it and then opens the authentication screen through
 * UIHelper.
 */
package com.taldeno.businessesin.pm.user.shop;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.UIHelper;

public class ShopUtils {
    public static void showAuthenticationDialog(final Context context){
        final MaterialDialog dialog = DialogHelper.getConnerBgDialog(context, R.layout.dialog_authentication);
        // Both cancel paths are turned off, so back presses and outside taps do not close the
        // dialog and the two buttons are the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View viewDialog = dialog.getCustomView();
        View tvCancel = viewDialog.findViewById(R.id.tv_cancel);
        View tvCommit = viewDialog.findViewById(R.id.tv_commit);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UIHelper.showMyAuthen(context);
            }
        });
    }
}
