/*
 * Pays from the account balance. toPay opens a password dialog, and once a password is entered it
 * sends a recharge request tagged "blance" with the amount and that password. On success it stores
 * the returned bill number in PayUtils, closes the dialog and posts event 13002. On failure the
 * dialog stays open and its entered digits are cleared so the user can try again. The auth hooks
 * do nothing, and cash forwards to AccountUtils with the same tag.
 */
package com.taldeno.businessesin.pay.lib.balance;

import android.content.Context;

import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pay.bean.BalanceBean;
import com.taldeno.businessesin.pay.lib.PayFactory;
import com.taldeno.businessesin.pm.bill.AccountUtils;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.widget.PayBottomDialog.PayPassDialog;
import com.taldeno.businessesin.widget.PayBottomDialog.PayPassView;

/**
 * 余额支付
 */
public class BalancePay implements PayFactory {
    @Override
    public void toPay(final Context context, String money){
        // The dialog and its password view are final so the listeners below can still reach them
        // after toPay has returned.
        final PayPassDialog payPassDialog = new PayPassDialog(context);
        final PayPassView payViewPass = payPassDialog.getPayViewPass();
        payPassDialog.setPayPassDialogListener(new PayPassDialog.PayPassDialogListener() {
            @Override
            public void onSuccess(String pass) {
                RequestUtils.recharge(context, "blance", money, pass, new OrderUtil.SuccessCall() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        BalanceBean balanceBean = (BalanceBean) obj;
                        // The bill number is saved only when the response carries a data object,
                        // but the dialog still closes and the event still fires when it does not.
                        if (balanceBean.getData() != null)
                            PayUtils.getInstance().setBillNo(balanceBean.getData().getBill_no());
                        payPassDialog.dismiss();
                        EventBusUtil.sendEvent((new EventBusUtil.MessageEvent<String>(13002)));
                    }
                    @Override
                    public void onFaild() {
                        payViewPass.cleanAllTv();
                    }
                });
            }
        });
    }

    @Override
    public void auth(Context context) {

    }

    @Override
    public void cancleAuth(Context context) {

    }

    @Override
    public void cash(Context context, String money) {
        AccountUtils.cash(context, "blance", money);
    }
}
