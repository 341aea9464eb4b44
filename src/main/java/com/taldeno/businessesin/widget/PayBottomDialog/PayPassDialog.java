/*
 * Builds a full-width dialog anchored to the bottom of the screen, entirely in code: a title bar
 * with close, title and forgot-password items above a PayPassView keypad. The constructor shows
 * the dialog at once, so callers attach the listener afterwards; this works because the listener
 * is read only when six digits are complete. The digits go to PayPassDialogListener.onSuccess and
 * the dialog stays open. The caller then either calls dismiss or reports failure through setErrMsg
 * or setSurplusNum, which also clear the input for another try.
 */
package com.taldeno.businessesin.widget.PayBottomDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldeno.businessesin.utils.UIHelper;

/**
 * Bottom sheet asking for the six-digit pay password (or, in code mode, the SMS code); it shows
 * itself when made. The listener gets the digits; the caller closes it on success or shows the
 * error (setErrMsg / setSurplusNum) for another try.
 */
public class PayPassDialog {

    public interface PayPassDialogListener {
        void onSuccess(String pass);
    }

    private final Dialog dialog;
    private final PayPassView payPassView;
    /**
     * Null until setPayPassDialogListener is called; digits completed before then are dropped.
     */
    private PayPassDialogListener listener;

    public PayPassDialog(final Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout titleBar = new RelativeLayout(context);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(22);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Sizes are written in dp and scaled by density, truncated to whole pixels: 48 dp at
        // density 2.5 gives 120 px.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams((int) (48 * density), (int) (48 * density));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(close, closeParams);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(title, titleParams);
        TextView forget = new TextView(context);
        forget.setText("忘记密码");
        forget.setTextSize(13);
        forget.setTextColor(Color.parseColor("#1370FE"));
        forget.setGravity(Gravity.CENTER);
        forget.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this sheet first, then opens the pay-password screen from the same
                // context.
                dismiss();
                UIHelper.showPayPasswordActivity(context);
            }
        });
        RelativeLayout.LayoutParams forgetParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (48 * density));
        forgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(forget, forgetParams);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        payPassView = new PayPassView(context);
        payPassView.setOnPassFinishListener(new PayPassView.OnPassFinishListener() {
            @Override
            public void onPassFinish(String pass) {
                if (listener != null) {
                    listener.onSuccess(pass);
                }
            }
        });
        root.addView(payPassView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        // Dropping the title must happen before setContentView, because requesting a window
        // feature after the content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Bottom gravity with MATCH_PARENT width turns the dialog into a bottom sheet across the
        // screen; getWindow can return null, hence the check.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }

    public void setPayPassDialogListener(PayPassDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the server's message and empties the cells.
     */
    public void setErrMsg(String msg) {
        payPassView.setHint(msg, true);
        payPassView.cleanAllTv();
    }

    /**
     * Wrong password: shows how many tries are left and empties the cells.
     */
    public void setSurplusNum(int num) {
        payPassView.setHint("支付密码错误，您还可以输入" + num + "次", true);
        payPassView.cleanAllTv();
    }

    public void dismiss() {
        // The guard lets dismiss run more than once, for example from the close button and later
        // from the caller after onSuccess.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
