/*
 * Chooses the dialog layout for binding or unbinding a payment account. For "wechat" and "alipay"
 * it returns the bind layout while UserUtil reports the account unbound, and the cancel layout
 * once it is bound. Any other type returns 0, and bindType must be non-null because equals is
 * called on it.
 */
package com.taldeno.businessesin.pm.bill;

import android.content.Context;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.utils.UserUtil;

public class Bindutils {


    public static int getBindLayoutId(Context mcontext, String bindType) {
        if (bindType.equals("wechat")) {
            if (!UserUtil.getIsBindWechat(mcontext)) {
                return R.layout.dialog_bind_wechat_layout;
            } else {
                return R.layout.dialog_bind_cancle_wechat_layout;
            }
        } else if (bindType.equals("alipay")) {
            if (!UserUtil.getIsBindAli(mcontext)) {
                return R.layout.dialog_bind_ali_layout;
            } else {
                return R.layout.dialog_bind_cancle_ali_layout;
            }
        }
        return 0;
    }
}
