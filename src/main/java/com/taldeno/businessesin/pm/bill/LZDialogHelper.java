/*
 * Shows the app's custom dialogs for payment-account binding and pay-password entry through one
 * lazily created shared instance. Every dialog is built by getConnerBgDialog, which creates a
 * MaterialDialog from a layout, shows it and clears its window background; each method then wires
 * the buttons found in the inflated view. bindDilaog takes its layout from Bindutils, and its
 * confirm button either starts PayUtils authorization or leads to goPayPasswordDialog, which opens
 * the password-setup screen. payPasswordDialog collects a password of at least six characters and
 * passes it, with the dialog, to the caller's callback.
 */
package com.taldeno.businessesin.pm.bill;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.PayPwdEditText;

public class LZDialogHelper {

    private String pay_password="";
    public static LZDialogHelper mInstance;

    /**
     * Created on the first call and reused by every later caller.
     */
    public static LZDialogHelper getInstance() {
        if (mInstance == null) {

            mInstance = new LZDialogHelper();
        }
        return mInstance;
    }


    public MaterialDialog getConnerBgDialog(Context context, int layout) {
        MaterialDialog materialDialog = DialogHelper.getDialog(context)
                .customView(layout, false)
                .build();

        // The dialog is already visible when returned, so callers only attach listeners to its
        // custom view.
        materialDialog.show();

        Window dialogWindow = materialDialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A transparent window background leaves only the custom layout's own background visible.
        // lp is read and set back without changes.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        return materialDialog;
    }

    public void bindDilaog(Context mContext, String bindType) {
        MaterialDialog dialog = getConnerBgDialog(mContext, Bindutils.getBindLayoutId(mContext, bindType));
        View customView = dialog.getCustomView();
        Button btn_cancel = (Button) customView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_commit = (Button) customView.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the branch, so either path starts from a closed dialog.
                dialog.dismiss();
                // Because && binds tighter than ||, authorization proceeds when both accounts are
                // bound or a pay password is flagged. Otherwise the user is asked to set a
                // password first.
                if (UserUtil.getIsBindWechat(mContext) && UserUtil.getIsBindAli(mContext) ||
                        UserUtil.getIsPay(mContext)) {
                    //在有密码的条件下解绑

                    PayUtils.getInstance().toAuth(mContext, bindType);
                } else {
                    ///未设置支付密码请先去设置支付密码
                    goPayPasswordDialog(mContext);

                }
            }
        });
    }

    ///去设置支付密码
    public void goPayPasswordDialog(Context context){
        MaterialDialog payPwdsDialog = getConnerBgDialog(context, R.layout.dialog_pay_password_ts);
        View customView = payPwdsDialog.getCustomView();
        customView.findViewById(R.id.btn_cancel).setOnClickListener(view->{
            payPwdsDialog.dismiss();
        });

        // Confirm closes this prompt before opening the password-setup screen.
        customView.findViewById(R.id.btn_commit).setOnClickListener(view->{
            payPwdsDialog.dismiss();
            UIHelper.showPayPasswordActivity(context);
        });
    }

    public void bindSuccessDialog(Context context, String bindType) {
        MaterialDialog dialog = getConnerBgDialog(context, R.layout.dialog_bind_success_layout);
        // Touching outside does not close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        View customView = dialog.getCustomView();
        TextView tv_bind_success_title = (TextView) customView.findViewById(R.id.tv_bind_success_title);
        TextView tv_bind_success_content = (TextView) customView.findViewById(R.id.tv_bind_success_content);
        // A bind type other than these two keeps whatever text the layout defines.
        if (bindType.equals("wechat")) {
            tv_bind_success_title.setText("微信绑定成功");
            tv_bind_success_content.setText("微信支付让您的生活更加方便。");
        } else if (bindType.equals("alipay")) {
            tv_bind_success_title.setText("支付宝绑定成功");
            tv_bind_success_content.setText("支付宝让您的生活更加方便。");
        }

        Button btn_commit = (Button) customView.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    ///输入支付密码弹框
    public void payPasswordDialog(Context context, DialogHelper.PayDialogCall payDialogCall) {
        // Cleared each time the dialog opens, so no value from an earlier entry carries over.
        pay_password = "";
        MaterialDialog dialog = getConnerBgDialog(context, R.layout.dialog_pay_password_layout);
        View customView = dialog.getCustomView();

        PayPwdEditText payPwdEditText = (PayPwdEditText) customView.findViewById(R.id.pay_edit_text);
        payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 1, R.color.text_font_d8d8d8, R.color.text_font_black, 30);
        Button btn_submit = (Button) customView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwdText = payPwdEditText.getPwdText();
                // Shorter input shows a toast and keeps the dialog open. Valid input is not
                // dismissed here: the callback receives the dialog and the edit field, so it
                // decides whether to close or clear them.
                if (!TextUtils.isEmpty(pwdText) && pwdText.length() >= 6) {
                    payDialogCall.onEdit(dialog, payPwdEditText, pwdText);

                } else {
                    ToastUtil.showToast("请输入支付密码");
                }

            }
        });

    }

}
