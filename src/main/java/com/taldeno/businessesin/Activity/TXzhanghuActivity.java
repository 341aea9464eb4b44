/*
 * Shows whether a WeChat account and an Alipay account are bound for withdrawals, and binds them
 * after the user types a payment password into a dialog. Bound state is read from UserUtil into
 * two "1"/"0" string fields on create and on every onStart, and those strings pick the branch that
 * each tap and dialog takes. WeChat binding first runs Umeng platform authorization, then opens
 * WXDialog with the returned openid and posts the password with type "2". Alipay taps open
 * PayDialog, which either clears the binding or fetches an auth string, runs the Alipay AuthTask
 * on a worker thread and sends a second request through mHandler. All requests share one parameter
 * map, the stored token and the dialog's loading view.
 */
package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.main.AppApplication;
import com.taldeno.businessesin.Gson.AliGson;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.BaseDialog;
import com.taldeno.businessesin.widget.PayPwdEditText;
import com.taldeno.businessesin.pay.bean.PayResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TXzhanghuActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opened on the "loginpreferences" file, the same file the token is read from in onCreate.
     */
    private SharedPreferences preferences;
    /**
     * Taken once in onCreate; the bind callbacks call commit on it right after updating UserUtil.
     */
    private SharedPreferences.Editor editor;
    /**
     * Holds the PayDialog opened by the latest Alipay tap; the bind and unbind callbacks dismiss
     * through this field, so it must still point at the dialog that sent the request.
     */
    private PayDialog payDialog;
    private Intent intent;
    /**
     * The two is_set_* fields only ever hold "1" (bound) or "0" (unbound), and are rewritten by
     * initState. type comes from the launching intent and picks the result code on back.
     */
    private String type, is_set_wx_open_id, is_set_ali_open_id, token;
    private RelativeLayout back, rl_bangding_wechat, rl_bangding_alipay, rl_gif_jiazai;
    /**
     * tv_dd_show is not in the activity layout: each dialog's onCreate assigns it from the dialog
     * layout, so it stays null until a dialog has been created and then points at the most
     * recently created dialog.
     */
    private TextView tv_wechat, tv_alipay, tv_dd_show;
    /**
     * Value of Message.what used to recognise the AuthTask result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * One map reused by every request and never cleared, so keys put by an earlier request, such
     * as z_userid or wx_shanghu_openid, are still present in later ones.
     */
    private Map<String, String> map;
    /**
     * Assigned inside PayDialog only on the bind-Alipay path; the AuthTask thread started by
     * initAli posts its result here.
     */
    private Handler mHandler;
    private Intent intent_back;
    /**
     * Added to the returned intent by ClassTypeReQuest.
     */
    private Bundle bundles = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txzhanghu);
        intent = getIntent();
        // Expected to be "1" or "2"; ClassTypeReQuest maps it to the result code.
        type = intent.getStringExtra("type");
        preferences = getSharedPreferences("loginpreferences", MODE_PRIVATE);
        editor = preferences.edit();
        // An empty string when no token has been stored; it is still sent as the token parameter.
        token = preferences.getString("token", "");
        map = new HashMap<>();
        // initView must run before initState, because initState writes the labels into tv_wechat
        // and tv_alipay, which initView looks up.
        initView();
        initState();
    }


    /**
     * The bound flags are the ones the login stored (UserUtil), as "1" or "0".
     */
    private void initState() {
        // Booleans are turned into "1"/"0" strings so every other check compares strings. For
        // example, a stored WeChat binding gives "1", the else-if branch runs and the WeChat label
        // reads 已经绑定; the two values cover every case, so each label is always set.
        is_set_wx_open_id = UserUtil.getIsBindWechat(this) ? "1" : "0";
        is_set_ali_open_id = UserUtil.getIsBindAli(this) ? "1" : "0";
        if (is_set_wx_open_id.equals("0")) {
            tv_wechat.setText("未绑定");
        } else if (is_set_wx_open_id.equals("1")) {
            tv_wechat.setText("已经绑定");
        }
        if (is_set_ali_open_id.equals("0")) {
            tv_alipay.setText("未绑定");
        } else if (is_set_ali_open_id.equals("1")) {
            tv_alipay.setText("已经绑定");
        }
    }

    @Override
    protected void onStart() {
        // Re-reads the stored flags each time the activity becomes visible again, for example
        // after the WeChat or Alipay app hands control back, so labels and branch choices follow
        // the latest UserUtil values.
        initState();
        super.onStart();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_bangding_alipay = (RelativeLayout) findViewById(R.id.rl_bangding_alipay);
        rl_bangding_alipay.setOnClickListener(this);
        rl_bangding_wechat = (RelativeLayout) findViewById(R.id.rl_bangding_wechat);
        rl_bangding_wechat.setOnClickListener(this);
        tv_wechat = (TextView) findViewById(R.id.tv_wechat);
        tv_alipay = (TextView) findViewById(R.id.tv_alipay);
        rl_gif_jiazai = (RelativeLayout) findViewById(R.id.rl_gif_jiazai);
    }

    @Override
    public void onClick(View v) {
        // Back returns a result instead of finishing plainly. WeChat starts authorization only
        // while unbound, and a tap while bound does nothing. Alipay always opens PayDialog, which
        // decides between bind and unbind when the password is done.
        switch (v.getId()) {
            case R.id.back:
                ClassTypeReQuest();
                break;
            case R.id.rl_bangding_wechat:
                if (is_set_wx_open_id.equals("0")) {
                    //去往微信授权登陆
                    authorization(SHARE_MEDIA.WEIXIN);
                    break;
                }
                if (is_set_wx_open_id.equals("1")) {
                    break;
                }
                break;
            case R.id.rl_bangding_alipay:
                payDialog = new PayDialog(TXzhanghuActivity.this);
                payDialog.show();
                break;
        }
    }

    private void authorization(SHARE_MEDIA platform) {
        // Umeng returns its result through onActivityResult, which this activity forwards to
        // UMShareAPI; without that forwarding none of these callbacks would run. onError and
        // onCancel are empty, so a failed or cancelled authorization shows nothing.
        UMShareAPI.get(TXzhanghuActivity.this).getPlatformInfo(TXzhanghuActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Several profile fields are read here, but only openid is passed on; it becomes
                // the wx_shanghu_openid parameter of the WeChat bind request.
                String openid = data.get("openid");//微信平台用户openid
                String uid = data.get("uid");
                String unionid = data.get("unionid");//微信平台的用户唯一标志，用于同一个开发者账号授权
                String access_token = data.get("access_token");
                String refresh_token = data.get("refresh_token");
                String expires_in = data.get("expires_in");
                String name = data.get("name");
                String gender = data.get("gender");
                String iconurl = data.get("iconurl");
                // This local is a WXDialog and does not change the payDialog field.
                WXDialog payDialog = new WXDialog(TXzhanghuActivity.this, openid);
                payDialog.show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }


    private void initAli() {
        // Asks the server for the Alipay auth string. A reply whose code is not "1" only hides the
        // loading view, and no authorization starts.
        map.put("token", token);
        OkGo.post("https://app.craftsman-service.example/index/withdraw/payauth").params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tv_dd_show.setVisibility(View.GONE);
                // Parsed with Gson into AliGson; getData holds the string passed unchanged to
                // authV2.
                AliGson aliGson = new Gson().fromJson(s, AliGson.class);
                if (aliGson.getCode().equals("1")) {
                    final String ali = aliGson.getData();
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(TXzhanghuActivity.this);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(ali, true);
                            // The result map goes back to the main thread as a Message with what
                            // SDK_PAY_FLAG. mHandler is assigned in PayDialog right after initAli
                            // returns, and this thread starts only inside the later network
                            // callback, so the handler exists by the time the message is sent.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                // Shows the loading view of the dialog that assigned tv_dd_show before the request
                // goes out.
                tv_dd_show.setVisibility(View.VISIBLE);
                super.onBefore(request);
            }
        });


    }

    private void initWeiXin() {
        // Sends a WeChat SendAuth request through the shared AppApplication.wxapi. Nothing in this
        // class receives its response, and the WeChat bind request does not wait for it.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        AppApplication.wxapi.sendReq(req);
    }

    /**
     * Password dialog for Alipay. When entry finishes, it clears the binding if one exists and
     * otherwise starts the auth flow; both paths post to the same endpoint with type "1".
     */
    class PayDialog extends BaseDialog {
        private PayPwdEditText payPwdEditText;

        public PayDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.input_dialog_lyaout);
            payPwdEditText = (PayPwdEditText) findViewById(R.id.ppet);
            // Rebinds the activity-wide loading view to this dialog's view, so initAli and all
            // later callbacks show and hide this dialog's indicator.
            tv_dd_show = (TextView) findViewById(R.id.tv_dd_show);
            payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.colorFontBlack3, R.color.colorFontBlack3, 20);

            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String str) {
                    // Runs after the last digit is entered; toggleSoftInput flips the keyboard,
                    // which is showing while the digits are typed.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    // The branch follows the flag as it is when entry finishes, which initState or
                    // ReshDatas last set.
                    if (is_set_ali_open_id.equals("1")) {
                        //解绑支付宝
                        map.put("token", token);
                        map.put("pay_password", str);
                        map.put("type", "1");
                        OkGo.post("https://app.craftsman-service.example/index/personal/sellerbindAlipay").params(map).execute(new StringCallback() {
                                                                                            @Override
                                                                                            public void onSuccess(String s, Call call, Response response) {
                                                                                                tv_dd_show.setVisibility(View.GONE);
                                                                                                try {
                                                                                                    // The code is read with JSONObject first; only when
                                                                                                    // it is "1" is the body parsed again with Gson for
                                                                                                    // the message. Any other code shows the server's
                                                                                                    // msg, and a body that is not JSON is only logged.
                                                                                                    JSONObject json = new JSONObject(s);
                                                                                                    String code1 = json.getString("code");
                                                                                                    if (code1.equals("1")) {
                                                                                                        AppPublicGson gson = new Gson().fromJson(s, AppPublicGson.class);
                                                                                                        if (gson.getCode().equals("1")) {
                                                                                                            tv_alipay.setText("未绑定");
                                                                                                            UserUtil.setIsBindAli(TXzhanghuActivity.this, false);
                                                                                                            editor.commit();  // 提交
                                                                                                            payDialog.dismiss();
                                                                                                            Toast.makeText(TXzhanghuActivity.this, gson.getMsg(), Toast.LENGTH_SHORT).show();
                                                                                                            // The label and stored flag are already updated at
                                                                                                            // this point; ReshDatas re-runs initState so
                                                                                                            // is_set_ali_open_id becomes "0" and the next Alipay
                                                                                                            // tap takes the bind path.
                                                                                                            ReshDatas();
                                                                                                        } else if (code1.equals("-1")) {
                                                                                                            payPwdEditText.clearText();
                                                                                                            Toast.makeText(TXzhanghuActivity.this, gson.getMsg(), Toast.LENGTH_SHORT).show();
                                                                                                        }
                                                                                                    } else {
                                                                                                        Toast.makeText(TXzhanghuActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                                                                                                    }
                                                                                                } catch (JSONException e) {
                                                                                                    e.printStackTrace();
                                                                                                }
                                                                                            }

                                                                                            @Override
                                                                                            public void onBefore(BaseRequest request) {
                                                                                                tv_dd_show.setVisibility(View.VISIBLE);
                                                                                                super.onBefore(request);
                                                                                            }
                                                                                        }
                        );

                    } else if (is_set_ali_open_id.equals("0")) {
                        //绑定支付宝
                        initAli();
                        mHandler = new Handler() {
                            @SuppressWarnings("unused")
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    case SDK_PAY_FLAG: {
                                        @SuppressWarnings("unchecked")
                                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                                        // PayResult wraps the map from authV2; resultStatus
                                        // chooses success or failure, and resultInfo is the
                                        // &-separated text split below.
                                        String resultInfo = payResult.getResult();
                                        String resultStatus = payResult.getResultStatus();
                                        // resultStatus 为9000表示授权成功
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            // 从授权结果中截取支付宝用户ID
                                            String[] s = resultInfo.split("&");
                                            // Takes the seventh &-separated field of resultInfo
                                            // and keeps characters 8 through 23 of it, a
                                            // 16-character slice. A resultInfo with fewer than
                                            // seven fields, or a seventh field shorter than 24
                                            // characters, throws here on the main thread.
                                            String substring = s[6].substring(8, 24);
                                            // is_set_ali_open_id keeps its "0" or "1" value, and
                                            // the extracted value is sent directly as z_userid.
                                            // The flag is written as "1" only when the server
                                            // reports success.
                                            // The same six-digit password entered in the dialog is
                                            // sent with the Alipay user value under z_userid, with
                                            // type "1".
                                            map.put("token", token);
                                            map.put("pay_password", str);
                                            map.put("type", "1");
                                            map.put("z_userid",substring);
                                            OkGo.post("https://app.craftsman-service.example/index/personal/sellerbindAlipay").params(map).execute(new StringCallback() {
                                                                                                                @Override
                                                                                                                public void onSuccess(String s, Call call, Response response) {
                                                                                                                    tv_dd_show.setVisibility(View.GONE);
                                                                                                                    try {
                                                                                                                        JSONObject json = new JSONObject(s);
                                                                                                                        String code1 = json.getString("code");
                                                                                                                        // Same two-step parse as the unbind reply. On
                                                                                                                        // success the stored flag is set, the dialog is
                                                                                                                        // dismissed and ReshDatas moves is_set_ali_open_id
                                                                                                                        // to "1".
                                                                                                                        if (code1.equals("1")) {
                                                                                                                            AppPublicGson gson = new Gson().fromJson(s, AppPublicGson.class);
                                                                                                                            if (gson.getCode().equals("1")) {
                                                                                                                                Toast.makeText(TXzhanghuActivity.this, gson.getMsg(), Toast.LENGTH_SHORT).show();
                                                                                                                                UserUtil.setIsBindAli(TXzhanghuActivity.this, true);
                                                                                                                                editor.commit();  // 提交
                                                                                                                                payDialog.dismiss();
                                                                                                                                ReshDatas();
                                                                                                                            } else if (code1.equals("-1")) {
                                                                                                                                payPwdEditText.clearText();
                                                                                                                                Toast.makeText(TXzhanghuActivity.this, gson.getMsg(), Toast.LENGTH_SHORT).show();
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            Toast.makeText(TXzhanghuActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                                                                                                                        }
                                                                                                                    } catch (JSONException e) {
                                                                                                                        e.printStackTrace();
                                                                                                                    }
                                                                                                                }

                                                                                                                @Override
                                                                                                                public void onBefore(BaseRequest request) {
                                                                                                                    tv_dd_show.setVisibility(View.VISIBLE);
                                                                                                                    super.onBefore(request);
                                                                                                                }
                                                                                                            }
                                            );
                                        } else {
                                            // Any status other than "9000", including a cancelled
                                            // authorization, ends here and no bind request is
                                            // sent.
                                            Toast.makeText(TXzhanghuActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        };

                    }
                }
            });
            // Focus is requested 100 ms after onCreate, posted to the main looper rather than set
            // inline.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPwdEditText.setFocus();
                }
            }, 100);
        }
    }

    /**
     * Password dialog for WeChat binding, opened after Umeng authorization with that result's
     * openid.
     */
    class WXDialog extends BaseDialog {
        private PayPwdEditText payPwdEditText;
        private String openid;

        public WXDialog(Context context, String openid) {
            super(context);
            this.openid = openid;
        }

        /**
         * This constructor leaves openid null, so a request sent from such a dialog carries a null
         * wx_shanghu_openid.
         */
        public WXDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.input_dialog_lyaout);
            payPwdEditText = (PayPwdEditText) findViewById(R.id.ppet);
            tv_dd_show = (TextView) findViewById(R.id.tv_dd_show);
            payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.colorFontBlack3, R.color.colorFontBlack3, 20);

            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String str) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    // The already-bound branch only finishes; it sends nothing.
                    if (is_set_wx_open_id.equals("1")) {
                        finish();
                    } else if (is_set_wx_open_id.equals("0")) {
                        //授权用户
                        boolean installed = AppApplication.wxapi.isWXAppInstalled();
                        if (!installed) {
                            Toast.makeText(TXzhanghuActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                        } else {
                            initWeiXin();
                            map.put("token", token);
                            map.put("pay_password", str);
                            // Same endpoint as Alipay binding; type "2" and the wx_shanghu_openid
                            // key tell it apart. The map may still hold keys from earlier Alipay
                            // requests.
                            map.put("type", "2");
                            map.put("wx_shanghu_openid", openid);
                            OkGo.post("https://app.craftsman-service.example/index/personal/sellerbindAlipay").params(map).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    tv_dd_show.setVisibility(View.GONE);
                                    try {
                                        JSONObject json = new JSONObject(s);
                                        String code1 = json.getString("code");
                                        if (code1.equals("1")) {
                                            AppPublicGson gson = new Gson().fromJson(s, AppPublicGson.class);
                                            // On success the stored WeChat flag is set, the dialog
                                            // dismisses itself, ReshDatas refreshes the labels and
                                            // finish follows.
                                            if (gson.getCode().equals("1")) {
                                                Toast.makeText(TXzhanghuActivity.this, gson.getMsg(), Toast.LENGTH_SHORT).show();
                                                UserUtil.setIsBindWechat(TXzhanghuActivity.this, true);
                                                editor.commit();  // 提交
                                                dismiss();
                                                ReshDatas();
                                                finish();
                                            } else if (code1.equals("-1")) {
                                                payPwdEditText.clearText();
                                                Toast.makeText(TXzhanghuActivity.this, gson.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(TXzhanghuActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    tv_dd_show.setVisibility(View.VISIBLE);
                                    super.onBefore(request);
                                }
                            });
                        }
                    }
                }
            });
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPwdEditText.setFocus();
                }
            }, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is what delivers the Umeng authorization result to the listener in
        // authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void ReshDatas() {
        // Posts to the looper of the calling thread; the network callbacks that call this run on
        // the main thread, so the 100 ms sleep also pauses the UI before initState re-reads the
        // flags.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Re-reads UserUtil, so both labels and both is_set_* fields follow whatever the
                // callback just stored.
                initState();
            }
        });
    }

    private void ClassTypeReQuest() {
        intent_back = getIntent();
        // An empty "serviceorderdetails" entry goes back with the launching intent itself as the
        // result data.
        bundles.putString("serviceorderdetails", "");
        // For example, type "2" gives setResult(2, ...). A type other than "1" or "2" finishes
        // without calling setResult, so the caller receives the default result.
        if (type.equals("1")) {
            setResult(1, getIntent().putExtras(bundles));
        } else if (type.equals("2")) {
            setResult(2, getIntent().putExtras(bundles));
        }
        finish();
    }
}
