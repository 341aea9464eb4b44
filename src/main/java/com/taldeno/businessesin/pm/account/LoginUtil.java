/*
 * Static helpers around login state. They read and write the login flag, user type and token kept
 * in Treasure-backed LoginPreferences, log in to and out of the NIM chat service, open the store
 * picker, and build the requests for verification codes and logout. The token saved by
 * loginSuccess is read back by getToken and sent with the getValidate and loginOut requests.
 * clearLogin wipes the login and user preferences and signs out of NIM.
 */
package com.taldeno.businessesin.pm.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.bean.YunxinBean;
import com.taldeno.businessesin.cache.sharepreference.LoginPreferences;
import com.taldeno.businessesin.cache.sharepreference.UserPreferences;
import com.taldeno.businessesin.cache.sharepreference.YunxinPreferences;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.bean.SelectBusinessBean;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.TxValidateUtils;
import com.taldeno.businessesin.utils.ValidateUtil;
import com.taldeno.businessesin.yunxin.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginUtil {

    /**
     * 是否登录
     */
    public static boolean getIsLogin(Context context){
      return  Treasure.get(context, LoginPreferences.class).getIsLogin();
    }

    /**
     * 获取token
     */
    public static String getToken(Context context){
        return Treasure.get(context, LoginPreferences.class).getToken();
    }

    /**
     * 获取云信账号
     */
    public static YunxinBean getYunxin(Context context){
        YunxinPreferences yunxinPreferences = Treasure.get(context, YunxinPreferences.class);
      return new YunxinBean(yunxinPreferences.getAccount(),yunxinPreferences.getToken());
    }

    /**
     * 选择店铺
     */
    public static void openBusinessDialog(Context context, String phone, List<SelectBusinessBean> selectList, DialogHelper.SelectCallBack selectCallBack) {
        // An invalid phone shows the validator's message, and no dialog opens and no request is
        // made.
        String error = ValidateUtil.phone(phone);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
      // A non-empty cached list opens the dialog directly. A null or empty list triggers a fetch
      // through RequestUtils with the phone as "username", and the result reaches the same
      // callback.
      if (null != selectList && selectList.size() > 0) {
            DialogHelper.getSelectDialog(context, context.getResources().getString(R.string.select_business),
                    selectList, selectCallBack);
        } else {
            RequestUtils.getBusinessListData(context, map, selectCallBack);
        }
    }
    /**
     * 登录成功后将数据保存 本地
     * @param type     登录的工匠类型
     * @param cookie
     */
    public static void loginSuccess(Context context,String type,String cookie) {
        // All three values are written together. The cookie parameter is stored as the token that
        // getToken later returns.
        LoginPreferences loginPreferences = Treasure.get(context, LoginPreferences.class);
        loginPreferences.setIsLogin(true);
        loginPreferences.setUserType(type);
        loginPreferences.setToken(cookie);
    }

    /**
     * 云信登录
     * @param account
     * @param token
     */
    public static void yxLogin(final Context context, String account, String token) {

        // On success the account is put into DemoCache, and the account and token are saved in
        // YunxinPreferences, where getYunxin reads them back. On failure or exception the result
        // is only logged, so the login that called this still goes ahead.
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                DemoCache.setAccount(loginInfo.getAccount());
                YunxinPreferences yunxinPreferences = Treasure.get(context,
                        YunxinPreferences.class);
                yunxinPreferences.setAccount(loginInfo.getAccount());
                yunxinPreferences.setToken(loginInfo.getToken());
            }

            @Override
            public void onFailed(int i) {
                Log.d("yx_failed",i+"");
            }

            @Override
            public void onException(Throwable throwable) {
                // getMessage may be null, so it is turned into a string before logging.
                Log.d("yx_err",String.valueOf(throwable.getMessage()));
            }
        });

    }

    /**
     * 清空本地登录数据
     */
    public static void clearLogin(Context context) {
        Treasure.get(context, LoginPreferences.class).clear();
        Treasure.get(context, UserPreferences.class).clear();
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * 获取验证码
     * @param mbtnSendCode
     * @param phone
     * @param type  验证码场景
     */
    public static void getValidate(Context context, Button mbtnSendCode, String phone, String type) {
        // The shorter overloads pass offsets of 0 and 0, and this one also passes an empty
        // codeType.
        getValidate(context,mbtnSendCode,phone,type,0,0,"");
    }

    public static void getValidate(Context context, Button mbtnSendCode, String phone, String type,String codeType) {
        getValidate(context,mbtnSendCode,phone,type,0,0,codeType);
    }

    public static void getValidate(Context context, Button mbtnSendCode, String phone, String type,int offsetX,int offsetY,String codeType) {
        Map<String,String> map = new HashMap<>();
        map.put("mobile",phone);
        map.put("scenes",type);
        // The captcha token and value are read from the TxValidateUtils singleton at call time, so
        // the request carries whatever that object holds at that moment.
        map.put("captcha_token", TxValidateUtils.getInstance().Captcha_token);
        map.put("captcha_value", TxValidateUtils.getInstance().captcha_value);
        map.put("token",getToken(context));
        RequestUtils.getValidateCode(context,map,mbtnSendCode,offsetX,offsetY,codeType);
    }
    public static void loginOut(final Context context){

        Map<String,String> map = new HashMap<>();
        // Only the token is sent; local login data is not cleared here, since that is clearLogin's
        // job.
        map.put("token",getToken(context));
        RequestUtils.loginOut(context,map);
    }
}
