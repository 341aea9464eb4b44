/*
 * Implements the Alipay channel. toPay requests a recharge order from the server, and auth fetches
 * an authorization string; each then runs the blocking Alipay SDK call on a new thread and posts
 * the result map to mHandler. The handler treats status "9000" as success. A paid order posts
 * event 13002, and a granted authorization extracts the user id and continues into AuthUtils.auth
 * for the password step. cancleAuth and cash go straight to AuthUtils and AccountUtils.
 */
package com.taldeno.businessesin.pay.lib.ali;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pay.bean.AliChargeBean;
import com.taldeno.businessesin.pay.bean.PayResult;
import com.taldeno.businessesin.pay.lib.AuthUtils;
import com.taldeno.businessesin.pay.lib.PayFactory;
import com.taldeno.businessesin.pm.bill.AccountUtils;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.Map;

/**
 * 支付宝接口二次封装
 * */
public class AliPay implements PayFactory {


    /**
     * Message codes that tell the handler which SDK call produced msg.obj.
     */
    private final int SDK_PAY_FLAG = 17;
    private final int FLAG_ALIPAY_LOGIN = 18;
    private Context mContext;

    public AliPay(Context context) {

        mContext = context;
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds this object, so AliPay
     * must be constructed on a thread that has one, such as the UI thread, for results to be
     * handled there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {


            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功

                    if (TextUtils.equals(resultStatus, "9000")) {

                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(13002));

                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                case FLAG_ALIPAY_LOGIN: {

                    PayResult authResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = authResult.getResult();// 同步返回需要验证的信息的授权结果
                    String resultStatus = authResult.getResultStatus();



                    // 判断resultStatus 为9000则代表授权成功

                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 从授权结果中截取用户user_id
                        String temp = resultInfo.split("&")[6];
                        // Keeps the seventh '&'-separated field of the result, then its characters
                        // 8 to 23, a fixed 16-character slice that is passed on as the user id.
                        temp=temp.substring(8, 24);

                        AuthUtils.auth(mContext,"alipay",temp);

                    } else {

                        ToastUtil.showToast( "授权取消");
                    }
                    break;
                }


                default:
                    break;
            }
        }
    };


    @Override
    public void toPay(Context context, String totalAmount) {



        RequestUtils.recharge(context, "alipay", totalAmount, new OrderUtil.SuccessCall(){
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);

                AliChargeBean aliChargeBean = (AliChargeBean)o;
                if(aliChargeBean.getData()==null){
                    return;
                }
                // Stores the bill number before the SDK runs, so PayUtils.getOrderNo reflects this
                // order. A null data object or empty order info ends the flow without any message.
                PayUtils.getInstance().setBillNo(aliChargeBean.getData().getBill_no());

                String orderInfo = aliChargeBean.getData().getResult();   // 订单信息
                if(TextUtils.isEmpty(orderInfo)){
                    return;
                }
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Casts context to Activity, so callers must pass an Activity. payV2
                        // blocks until the user finishes, which is why it runs on its own thread.
                        PayTask alipay = new PayTask((Activity) context);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    @Override
    public void auth(Context context) {


        AuthUtils.getAliAuthStr(context, new AuthUtils.GetSuccessCall() {
            @Override
            public void onSuccess(String alipay_str) {

                // An empty authorization string stops the flow here without feedback.
                if(TextUtils.isEmpty(alipay_str)){
                    return;
                }
                Runnable authRunnable = new Runnable() {

                    @Override
                    public void run() {
                        //构造AuthTask 对象
                        AuthTask authTask = new AuthTask((Activity) context);
                        //调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(alipay_str, true);

                        Message msg = new Message();
                        msg.what = FLAG_ALIPAY_LOGIN;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                //必须异步调用
                Thread authThread = new Thread(authRunnable);
                authThread.start();

            }
        });




    }

    @Override
    public void cancleAuth(Context context) {
        // An empty id is enough because auth sends user_id only when binding. PayUtils.toAuth
        // calls this only when the account is already bound, so the dialog performs an unbind.
        AuthUtils.auth(context,"alipay","");
    }

    @Override
    public void cash(Context context,String totalCash) {
        // Withdrawal has no SDK step here; AccountUtils.cash handles it with the alipay key.
        AccountUtils.cash(context,"alipay",totalCash);
    }


}
