/*
 * Receives JPush broadcasts and dispatches on the intent action. Registration and custom-message
 * actions are only logged, and a received notification has its fields logged. An opened
 * notification has its EXTRA JSON parsed into a "scenes" value and an "attributes" object, which
 * together choose the screen UIHelper opens. printBundle formats every extra for the log line
 * written on each broadcast, expanding the EXTRA JSON key by key.
 */
package com.taldeno.businessesin.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JhServiceReceiver extends BroadcastReceiver {
    private static final String TAG = "JhServiceReceiver";

    /**
     * Fetched on the first onReceive and reused by this receiver instance afterwards.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The constant is the receiver of each equals call, so a null action falls through to the
        // final else without an exception.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接到推送下来的通知
     */
    private void receivingNotification(Context context, Bundle bundle) {
        // Reads the notification title, alert, extra JSON and custom title and message, and writes
        // each to the log; nothing is shown or stored.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d(TAG, "extras : " + extras);
        String extraTitle = bundle.getString("cn.jpush.android.TITLE");
        Log.d(TAG, "extra_title : " + extraTitle);
        String extraMessage = bundle.getString("cn.jpush.android.MESSAGE");
        Log.d(TAG, "extra_message : " + extraMessage);
    }

    /**
     * 打开通知栏
     */
    private void openNotification(Context context, Bundle bundle) {
        String extraString = bundle.getString("cn.jpush.android.EXTRA");
        Log.d("jpush", String.valueOf(extraString));
        JSONObject extraJson = null;
        JSONObject attribuesJson = null;
        String sceneType = "";
        try {
            // If EXTRA is missing, malformed or lacks "scenes", the exception is caught and
            // sceneType stays "", so no scene branch runs. If "scenes" is present but "attributes"
            // is not, sceneType is set while attribuesJson stays null.
            extraJson = new JSONObject(extraString);
            sceneType = extraJson.getString("scenes");
            attribuesJson = extraJson.getJSONObject("attributes");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sceneType.equals("1")) { //订单消息
            String orderId = "";
            String sn = "";
            String intent = "";
            String progress = "";
            if (null != attribuesJson) {
                // getString throws at the first missing key, and the keys after it keep "". For
                // example, a missing "sn" leaves intent empty, so the method returns at the
                // isEmpty check.
                try {
                    orderId = attribuesJson.getString("id");
                    sn = attribuesJson.getString("sn");
                    intent = attribuesJson.getString("intent");
                    progress = attribuesJson.getString("progress");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage("jianghugongjiang.com");
            if (TextUtils.isEmpty(intent)) return;
            OrderDataBean orderDataBean;
            // The intent code must be a decimal integer. Codes 600, 601, 650 and 651 open order
            // detail, 605 opens main tab 5, and 602 to 604 open the customer-service detail for
            // the order id. Any other code opens nothing.
            switch (Integer.parseInt(intent)) {
                // 订单消息跳转
                case 600:
                case 601: // 订单详情页
                    orderDataBean = new OrderDataBean(orderId);
                    UIHelper.showOrderDetailsActivity(context, orderDataBean);
                    break;
                case 650:
                case 651:
                    orderDataBean = new OrderDataBean(orderId);
                    UIHelper.showOrderDetailsActivity(context, orderDataBean);
                    break;
                // 退款消息跳转
                case 605: // 退款页列表
                    UIHelper.showMainActivity(context,5);
                    break;

                // 售后消息跳转
                case 602: // 留言详情页
                case 603: // 留言详情页
                case 604: // 留言详情页
                    UIHelper.showCustomerServiceDetailsActivity(context,orderId);
                    break;
                default:
                    return;
            }
        } else if (sceneType.equals("2")) {
            String pushMessageId = "";
            String pushMessageSn = "";
            String noticeUrl = "";
            // If the attributes are missing, noticeUrl stays "", and the announcement page is
            // still opened with it.
            if (null != attribuesJson) {
                try {
                    pushMessageId = attribuesJson.getString("id");
                    pushMessageSn = attribuesJson.getString("sn");
                    noticeUrl = attribuesJson.getString("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 公告消息跳转
            UIHelper.showWebViewActivity(context, "公告", noticeUrl);
        } else if (sceneType.equals("3")) {
            String lifeMessageId = "";
            String intent = "";
            if (null != attribuesJson) {
                try {
                    lifeMessageId = attribuesJson.getString("id");
                    intent = attribuesJson.getString("intent");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(intent)) return;
            // Scene 3 codes: 101 opens the main screen, while 102 and 103 open goods management.
            // Other codes return without opening anything.
            switch (Integer.parseInt(intent)) {
                // 我的页面
                case 101:
                    UIHelper.showMainActivity(context);
                    break;
                // 商品管理
                case 102:
                case 103:
                    UIHelper.showGoodsManagerActivity(context);
                    break;
                default:
                    return;
            }

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a boolean. Each top-level key
        // of the EXTRA JSON gets its own line; for example, {"scenes":"1"} gives
        // "key:cn.jpush.android.EXTRA, value: [scenes - 1]". An empty EXTRA or a parse error
        // leaves it out of the text.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
}
