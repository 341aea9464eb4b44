/*
 * Pays and authorizes through the WeChat client using the shared AppApplication.wxapi handle.
 * toPay asks the server for a "wechat" recharge, saves the bill number in PayUtils and copies the
 * signed order fields into a PayReq that it hands to the WeChat client. The payment result is not
 * handled here. auth starts a WeChat login request, while cancleAuth and cash delegate to
 * AuthUtils and AccountUtils with the "wechat" tag.
 */
package com.taldeno.businessesin.pay.lib.wechat;

import android.content.Context;

import com.taldeno.businessesin.main.AppApplication;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pay.bean.WechatChargeBean;
import com.taldeno.businessesin.pay.lib.AuthUtils;
import com.taldeno.businessesin.pay.lib.PayFactory;
import com.taldeno.businessesin.pm.bill.AccountUtils;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WechatPay implements PayFactory {


    @Override
    public void toPay(Context context, String money) {
        RequestUtils.recharge(context, "wechat", money, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                WechatChargeBean chargeBean = (WechatChargeBean) obj;
                // Each level of the reply is checked for null, and the method returns silently at
                // the first one that is missing. The bill number is stored before the result block
                // is checked, so it can be saved even when no payment request is sent.
                if (chargeBean == null) return;
                WechatChargeBean.DataBean orderDataBean = chargeBean.getData();
                if (orderDataBean == null) return;
                PayUtils.getInstance().setBillNo(orderDataBean.getBill_no());
                WechatChargeBean.ResultBean orderInfoBean = orderDataBean.getResult();
                if (orderInfoBean == null) return;
                PayReq payReq = new PayReq();
                payReq.appId = orderInfoBean.getAppid();
                payReq.partnerId = orderInfoBean.getPartnerid();
                payReq.prepayId = orderInfoBean.getPrepayid();
                // The package value is a fixed literal, while every other field comes from the
                // server's signed result.
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = orderInfoBean.getNoncestr();
                payReq.timeStamp = orderInfoBean.getTimestamp();
                payReq.sign = orderInfoBean.getSign();
                AppApplication.wxapi.sendReq(payReq);
            }
        });
    }

    @Override
    public void auth(Context context) {
        // If the WeChat app is not installed, the user is told so and no request is sent.
        if (!AppApplication.wxapi.isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "jhfu";
        AppApplication.wxapi.sendReq(req);
    }

    @Override
    public void cancleAuth(Context context) {
        AuthUtils.auth(context, "wechat", "");
    }

    @Override
    public void cash(Context context, String money) {
        AccountUtils.cash(context, "wechat", money);
    }
}
