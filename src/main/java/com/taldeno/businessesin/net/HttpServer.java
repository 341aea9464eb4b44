/*
 * Sends form requests through HttpUtil and turns each reply into calls on an HttpCallBack. The
 * main request method wraps the callback in an OkGo StringCallback. Before sending, it may show a
 * wait dialog and then calls befor. When the call ends, it may dismiss the dialog and then calls
 * after. A reply is parsed into the given class and routed by its error code, while a transport
 * error shows a toast and calls error.
 */
package com.taldeno.businessesin.net;

import android.content.Context;
import android.util.Log;

import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.utils.JsonUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.kongzu.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HttpServer {

    /**
     * Request type markers; request compares against POST only, so any other value is sent as GET.
     */
    public static String POST="post";
    public static String GET="get";
    /**
     * Shorthand for a POST that always shows the wait dialog.
     */
    public static void request(final Context context,String url, final String tag, Map<String, String> paramsMap, final Class<?> clazz, final HttpCallBack callback){
        request(context,url,tag,POST,paramsMap,clazz,true,callback);
    }

    public static void request(final Context context,String url, final String tag, Map<String, String> paramsMap, final Class<?> clazz, final boolean isShowDialog, final HttpCallBack callback){
        request(context,url,tag,POST,paramsMap,clazz,isShowDialog,callback);
    }

    /**
     * Both url and type must be non-null, since they are logged and compared directly.
     */
    public static void request(final Context context, String url, final String tag, final String type, Map<String, String> paramsMap, final Class<?> clazz, final boolean isShowDialog, final HttpCallBack callback){
        // A null map logs as an empty string instead of throwing.
        Log.d("map",paramsMap!=null?paramsMap.toString():"");
        Log.d("url",url);
        //记录发送的参数

        StringCallback callback1=new StringCallback(){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.d("call-s",s);
                requestDealWith(context,s,clazz,callback);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Response is null when no HTTP reply arrived; then no toast shows, but error
                // still fires.
                if(response!=null) {
                    Log.d("error-s", response.code() + "--" + e.getMessage());
                    // HTTP 429 gets a fixed rate-limit toast, and every other code gets
                    // HttpErrorHelper's message for the exception.
                    if(response.code()==429){
                        ToastUtil.showToast("操作太过频繁，请稍后再试");
                    }else {
                        ToastUtil.showToast(HttpErrorHelper.validateError(e));
                    }
                }
                callback.error();
            }
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if(isShowDialog){
                    WaitDialog.show(context,"请稍后...");
                }
                callback.befor();
            }
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // GET请求结束时总是关闭等待框
                if(isShowDialog || !type.equals(POST)){
                    WaitDialog.dismiss();
                }
                callback.after();
            }
        };
        // Comparison is case-sensitive, so a type of "POST" is sent as GET.
        if(type.equals(POST)) {
            HttpUtil.post(url,tag, paramsMap, callback1);
        }else {
            HttpUtil.get(url,tag, paramsMap, callback1);
        }
    }
    /**
     * clazz must map to ResultBean or a subclass, or the cast below throws.
     */
    public static void requestDealWith(Context context, String s, Class<?> clazz, HttpCallBack callback) {
        Object object = JsonUtils.jsonParser(s,clazz);
        ResultBean resultBean= (ResultBean) object;
        // The error code must be non-null, or equals throws before any callback runs.
        if(resultBean.getErr_code().equals(Contans.SUCCESS_RESULT)){
            callback.success(object,resultBean.getErr_msg(),resultBean.getErr_code());
        }else if(resultBean.getErr_code().equals(Contans.TOKEN_OUT)){
            ToastUtil.showToast(resultBean.getErr_msg());
            LoginUtil.clearLogin(context);
            UIHelper.showLoginActivity(context);
        }else {
            // Both failure hooks fire, failed first, so a subclass can handle either the message
            // alone or the parsed bean.
            callback.failed(resultBean.getErr_msg(),resultBean.getErr_code());
            callback.failedBean(object,resultBean.getErr_msg(),resultBean.getErr_code());
        }
    }
    /**
     * 按tag取消请求
     */
    public static void cancleRequest(String tag){
        // Cancels every pending OkGo request started with this tag.
        OkGo.getInstance().cancelTag(tag);
    }


}
