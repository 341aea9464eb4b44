/*
 * Runs the password-confirmed bind or unbind of a WeChat or Alipay account, and fetches the Alipay
 * authorization string. auth picks the direction from the saved bind state and attaches a password
 * dialog. When a password is entered, it goes to otherAuth, which posts to the server and reports
 * back through AuthSuccessCall. On success auth saves the new state, posts event 13000 and
 * dismisses the dialog; on failure it clears the entered digits so the user can retry.
 * getAliAuthStr passes its string on only when the request succeeds.
 */
package com.taldeno.businessesin.pay.lib;

import android.content.Context;
import android.text.TextUtils;

import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pay.bean.AliAuthBean;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.bill.LZDialogHelper;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.PayBottomDialog.PayPassDialog;
import com.taldeno.businessesin.widget.PayBottomDialog.PayPassView;

import java.util.HashMap;
import java.util.Map;

/**
 * 最终授权通用类
 * */
public class AuthUtils {
    /**
     * 授权
     * channel alipay：支付宝  wechat微信
     * otherstr :  alipay：user_id wechat：wx_code
     * */
    public static void auth(Context context,String type,String otherstr){


        // True means bind. It is set when the saved state says the account is not yet bound, so a
        // bound account gets false and is unbound; any other type stays false.
        boolean isBind = false;


        if(type.equals("wechat")){
            isBind = !UserUtil.getIsBindWechat(context);
        }else  if(type.equals("alipay")){
            isBind = !UserUtil.getIsBindAli(context);
        }



        PayPassDialog dialog = new PayPassDialog(context);
        PayPassView payViewPass = dialog.getPayViewPass();
        // Copied into an effectively final local because the anonymous listener below captures it.
        boolean finalIsBind = isBind;
        dialog.setPayPassDialogListener(new PayPassDialog.PayPassDialogListener() {
            @Override
            public void onSuccess(String pass) {


                // An empty password only shows a toast and leaves the dialog open for another
                // entry.
                if(TextUtils.isEmpty(pass)){
                    ToastUtil.showToast("请输入支付密码");
                    return;
                }

                AuthUtils.otherAuth(
                        context,
                        type,
                        finalIsBind,
                        pass,
                        otherstr,
                        new AuthSuccessCall() {
                            @Override
                            public void onSuccess() {
                                //保存是否授权
                                UserUtil.saveAuth(context,type, finalIsBind);
                                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<Object>(13000));

                                dialog.dismiss();
                            }

                            @Override
                            public void onFailed() {
                                payViewPass.cleanAllTv();
                            }
                        }
                );
            }
        });
    }





    /**
     * 授权
     * */
    public static void otherAuth(Context context,String type, boolean isBind,String pay_pass,String otherStr,AuthSuccessCall authSuccessCall){

        Map<String,String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));

        // Encodes channel and direction together, e.g. a wechat bind gives "1" and an alipay
        // unbind gives "-2"; any type other than these two keeps "0".
        String channel = "0";

        if(type.equals("wechat") && isBind){
            channel = "1";
        }else if(type.equals("wechat") && !isBind){
            channel = "-1";
        }else if(type.equals("alipay") && isBind){
            channel = "2";
        }else if(type.equals("alipay") && !isBind){
            channel = "-2";
        }

        params.put("channel",channel);


        params.put("pay_pass",pay_pass);
        // The account identifier is sent only when binding, so unbinding callers such as
        // AliPay.cancleAuth can pass an empty string.
        if(type.equals("wechat") && isBind){
            params.put("wx_code",otherStr);
        }
        if(type.equals("alipay") && isBind){
            params.put("user_id",otherStr);
        }

        // The endpoint depends on the user type: "shop" users go to ApiUrls.otherAuth, all others
        // to ApiUrls.staffOauth.
        HttpServer.request(context,
                UserUtil.getUserType(context).equals("shop") ? ApiUrls.otherAuth:ApiUrls.staffOauth,
                Contans.otherAuth,params,
                ResultBean.class,
                new HttpCallBack() {
            @Override
            public void success(Object data, String msg, String code) {

                // A bind shows a success dialog and an unbind shows a toast, both before the
                // caller's onSuccess updates the saved state.
                if(isBind){
                    LZDialogHelper.getInstance().bindSuccessDialog(context,type);
                }else{
                    ToastUtil.showToast("绑定取消成功");
                }

                authSuccessCall.onSuccess();
            }

            @Override
            public void failed(String msg, String code) {
                ToastUtil.showToast(msg);
                authSuccessCall.onFailed();
            }
        });
    }

    /**
     * 获取支付宝授权字符串
     * */
    public static void getAliAuthStr(Context context,GetSuccessCall getSuccessCall) {


        Map<String,String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(context));

        HttpServer.request(context,ApiUrls.alipayAuth,Contans.alipayAuth,params, AliAuthBean.class, new HttpCallBack() {
            @Override
            public void success(Object data, String msg, String code) {
                AliAuthBean bean = (AliAuthBean) data;
                getSuccessCall.onSuccess(bean.getData());
            }

            @Override
            public void failed(String msg, String code) {
                // On failure only the message is shown; getSuccessCall is not called, so the
                // caller gets no signal.
                ToastUtil.showToast(msg);
            }
        });


    }



    public  interface GetSuccessCall{
        void onSuccess(String authStr);
    }

    /**
     * onFailed lets auth keep the password dialog open and reset it instead of dismissing it.
     */
    public static interface AuthSuccessCall {
        void  onSuccess();
        void  onFailed();
    }


}
