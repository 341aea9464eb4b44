/*
 * Contract for a payment channel: authorize, cancleAuth, top up with toPay, and withdraw with
 * cash.
 */
package com.taldeno.businessesin.pay.lib;

import android.content.Context;

/**
 * 通用支付逻辑接口
 * */
public interface PayFactory {

    void auth(Context context);

    void cancleAuth(Context context);

    void  toPay(Context context,String totalAmount);

    void cash(Context context, String totalAmount);

}
