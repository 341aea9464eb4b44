/*
 * Dispatches pay, bind or unbind, and withdraw requests from one shared instance to a channel
 * class chosen by a string key, building a new channel object for each call. It also holds the
 * finance type and the last bill number, which AliPay stores here after its recharge request so
 * other code can read it with getOrderNo.
 */
package com.taldeno.businessesin.pay;

import android.content.Context;

import com.taldeno.businessesin.pay.lib.ali.AliPay;
import com.taldeno.businessesin.pay.lib.balance.BalancePay;
import com.taldeno.businessesin.pay.lib.wechat.WechatPay;
import com.taldeno.businessesin.pm.user.utils.UserUtil;

/**
 * 支付工具类
 * */
public class PayUtils {
    private String financeType = "finance_blance";
    /**
     * Created lazily on the first getInstance call and then reused; nothing here resets it, so
     * financeType and orderNO carry over from one payment to the next.
     */
    private static PayUtils instance;
    private String orderNO = "";
    public static PayUtils getInstance(){
       if(instance==null){
            instance = new PayUtils();
       }
       return instance;
    }

    /**
     * 设置支付渠道
     * */
    public PayUtils setFinanceType(String type){
        // Returns this so the setter can be chained onto getInstance().
        financeType = type;
        return this;
    }

    /**
     * 获取支付渠道
     * */
    public String getFinanceType(){
        return financeType;
    }


    public void setBillNo(String bill_no){orderNO = bill_no;}
    public String getOrderNo(){return  orderNO;}
    /**
     * 支付
     * */
    public void toPay(Context context, String channel, String totalAmount){
        // Keys are matched exactly: an unknown key does nothing, and a null key makes the String
        // switch throw NullPointerException.
        switch (channel){
            case "alipay":
                new AliPay(context).toPay(context,totalAmount);
                break;
            case "wechat":
                new WechatPay().toPay(context,totalAmount);
                break;
            case "blance":
                new BalancePay().toPay(context,totalAmount);
                break;
        }
    }

    /**
    *  授权
     * */
    public void toAuth(Context context,String channel){

        switch (channel){

            case "alipay":

                // Works as a toggle: an account that is not bound starts binding, and a bound one
                // starts cancleAuth. The balance key has no case here.
                if(!UserUtil.getIsBindAli(context)){
                    new AliPay(context).auth(context);
                }else{
                    new AliPay(context).cancleAuth(context);
                }

                break;
            case "wechat":

                if(!UserUtil.getIsBindWechat(context)){
                    new WechatPay().auth(context);
                }else{
                    new WechatPay().cancleAuth(context);
                }

                break;
        }

    }

    /**
     * 提现
     * */
    public void cash(Context context,String channel,String totalAmount){
        switch (channel){
            case "alipay":
                new AliPay(context).cash(context,totalAmount);
                break;
            case "wechat":
                new WechatPay().cash(context,totalAmount);
                break;
            case "blance":
                new BalancePay().cash(context,totalAmount);
                break;
        }

    }



}
