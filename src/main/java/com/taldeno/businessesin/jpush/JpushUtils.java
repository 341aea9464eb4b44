/*
 * Registers a user id as the JPush alias. A Handler posts the request, the callback stores the
 * alias in device preferences on success, and a timeout triggers a retry after 60 seconds.
 */
package com.taldeno.businessesin.jpush;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.cache.sharepreference.DevicePreferences;
import com.taldeno.businessesin.main.AppApplication;

import java.util.Set;

public class JpushUtils {
    public  static JpushUtils mInstance;
    /**
     * The instance is made on first call and then reused, so every caller shares one Handler. The
     * no-argument Handler binds to the Looper of the thread that first calls this, so that thread
     * must have one.
     */
    public static JpushUtils getInstance(){
        if (mInstance == null) {
            mInstance = new JpushUtils();
        }
        return mInstance;
    }
    private static final int MSG_SET_ALIAS = 1001;
    //设置别名--相当于标志别人设置标签
    public void setAlias(String userid){
        // A null or empty id returns at once, so no alias is requested.
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userid));
    }

    //设置标签回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            // Code 0 means success, and code 6002 means timeout.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                     Log.d("jpush-success",alias);
                     // On success the alias JPush reports is saved as the device's push id.
                     Treasure.get(AppApplication.getContext(), DevicePreferences.class).setJpushId(alias);
                    break;
                case 6002:
                    // The same alias is re-posted after 60000 ms. If that attempt also returns
                    // 6002, another retry is scheduled, so retries continue until another code
                    // arrives.
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                // Other error codes are only logged and are not retried.
                default:
                    logs = "Failed with errorCode = " + code;
            }
            Log.d("jpush-logs","code:"+code  +"--"+logs);
        }
    };
    /**
     * The callback reads mHandler only when JPush calls it, after construction, so it does not
     * matter that this field is declared after mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj is the alias String put there by setAlias or by the retry path.
                case MSG_SET_ALIAS:
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(AppApplication.getContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
            }
        }
    };
}
