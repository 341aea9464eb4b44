/*
 * Recharges the seller's balance through WeChat Pay or Alipay. The user enters an amount and picks
 * a method, which sets pay_type. Confirming posts the token, amount and pay_type to the recharge
 * endpoint. The reply is parsed either as WeChat order fields, which go to the WeChat API, or as
 * an Alipay order string for PayTask.payV2. The Alipay result comes back to the UI thread through
 * mHandler. Status "9000" there sets result code 2, which makes AllMoneyNumActivity reload the
 * balance. The WeChat path sets no result here.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.taldeno.businessesin.main.AppApplication;
import com.taldeno.businessesin.Gson.Alipay;
import com.taldeno.businessesin.Gson.WeChatPay;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.widget.CashierInputFilter;
import com.taldeno.businessesin.utils.MyActivityManager;
import com.taldeno.businessesin.pay.bean.PayResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChongZhiActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_alipay, rl_wechat,back;
    private ImageView iv_select_alipay, iv_select_wechat;
    private TextView tv_queding_zhongzhi;
    private EditText et_chongzhijine;
    private String token;
    private Intent intent;
    /**
     * "0" means no method chosen, "1" is WeChat and "2" is Alipay. Clicking a method row sets it,
     * and the confirm branch reads it.
     */
    private String pay_type = "0";
    private Bundle bundles = new Bundle();
    private static final int SDK_PAY_FLAG = 1001;
    private MyActivityManager mam;
    private InputFilter[] inputFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared MyActivityManager instance before the layout is
        // set.
        mam = MyActivityManager.getInstance();
        mam.pushOneActivity(ChongZhiActivity.this);
        setContentView(R.layout.activity_chong_zhi);
        token = getSharedPreferences("loginpreferences", MODE_PRIVATE).getString("token", "");
        // Builds a one-element filter array holding a CashierInputFilter. It is applied to the
        // amount field in initView, so it must exist before initView runs.
        inputFilter = new InputFilter[1];
        inputFilter[0] = new CashierInputFilter();
        initView();
    }

    private void initView() {
        rl_alipay = (RelativeLayout) findViewById(R.id.rl_alipay);
        rl_wechat = (RelativeLayout) findViewById(R.id.rl_wechat);
        rl_alipay.setOnClickListener(this);
        rl_wechat.setOnClickListener(this);
        iv_select_alipay = (ImageView) findViewById(R.id.iv_select_alipay);
        iv_select_wechat = (ImageView) findViewById(R.id.iv_select_wechat);
        tv_queding_zhongzhi = (TextView) findViewById(R.id.tv_queding_zhongzhi);
        tv_queding_zhongzhi.setOnClickListener(this);
        et_chongzhijine = (EditText) findViewById(R.id.et_chongzhijine);
        et_chongzhijine.setFilters(inputFilter);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Loaded on every click, but only the confirm button starts it.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        switch (v.getId()) {
            case R.id.back:
                // Closes without calling setResult, so the caller gets the default cancelled
                // result and does not reload.
                finish();
                break;
            case R.id.rl_alipay:// 支付宝充值
                pay_type = "2";
                // Only one selection icon is highlighted at a time: each method row sets its own
                // icon to selected and the other to unselected.
                iv_select_wechat.setBackgroundResource(R.mipmap.unselecteds);
                iv_select_alipay.setBackgroundResource(R.mipmap.selecteds);
                break;
            case R.id.rl_wechat:// 微信充值
                pay_type = "1";
                iv_select_wechat.setBackgroundResource(R.mipmap.selecteds);
                iv_select_alipay.setBackgroundResource(R.mipmap.unselecteds);
                break;
            case R.id.tv_queding_zhongzhi:// 确认充值
                tv_queding_zhongzhi.startAnimation(loadAnimation);
                // Validation order: an empty amount is reported before a missing method, and
                // nothing is sent until both pass.
                if (et_chongzhijine.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                } else if (pay_type.equals("0")) {
                    Toast.makeText(this, "请选择充值方式", Toast.LENGTH_SHORT).show();
                } else if (pay_type == "1") // 微信支付
                {
                    // Both payment branches post the same three parameters to the same endpoint.
                    // Only pay_type differs, and it decides how the reply is parsed.
                    Map<String, String> map = new HashMap<>();
                    map.put("token", token);
                    map.put("price", et_chongzhijine.getText().toString());
                    map.put("pay_type", pay_type);
                    OkGo.post("https://app.shopserver.example/index/recharge/sellerrecharge")
                            .params(map)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    final WeChatPay wxChatGson = new Gson().fromJson(s, WeChatPay.class);
                                    // Any code other than 1 ends the flow silently, with no
                                    // message to the user.
                                    if (wxChatGson.getCode() == 1) {
                                        // 微信版本过低时不支持支付
                                        if (AppApplication.wxapi.getWXAppSupportAPI() < 570425345) {
                                            Toast.makeText(ChongZhiActivity.this, "您未安装最新版本微信，不支持微信支付，请安装或升级微信版本", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Copies the server-signed order fields one by one
                                            // into a PayReq and sends it through the app-wide
                                            // WeChat API on a new thread. The payment result is
                                            // not handled in this class.
                                            Runnable payRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    PayReq request = new PayReq();
                                                    request.appId = wxChatGson.getData().getAppid();
                                                    request.partnerId = wxChatGson.getData().getPartnerid();
                                                    request.prepayId = wxChatGson.getData().getPrepayid();
                                                    request.nonceStr = wxChatGson.getData().getNoncestr();
                                                    request.timeStamp = wxChatGson.getData().getTimestamp();// 时间戳
                                                    request.packageValue = wxChatGson.getData().getPackageX();
                                                    request.sign = wxChatGson.getData().getSign();// 微信签名
                                                    AppApplication.wxapi.sendReq(request);
                                                }
                                            };
                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        }
                                    }
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    super.onBefore(request);
                                }
                            });
                } else if (pay_type == "2") // 支付宝
                {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", token);
                    map.put("price", et_chongzhijine.getText().toString());
                    map.put("pay_type", pay_type);
                    OkGo.post("https://app.shopserver.example/index/recharge/sellerrecharge")
                            .params(map)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // For Alipay, the data field is the complete order string
                                    // passed straight to payV2.
                                    final Alipay aliGson = new Gson().fromJson(s, Alipay.class);
                                    if (aliGson.getCode() == 1) {
                                        // payV2 runs on a separate thread because it returns only
                                        // when the Alipay flow ends. Its result map is wrapped in
                                        // a SDK_PAY_FLAG message for mHandler.
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(ChongZhiActivity.this);
                                                Map<String, String> result = alipay.payV2(aliGson.getData(), true);

                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    }
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    super.onBefore(request);
                                }
                            });

                }
                break;
        }
    }

    /**
     * Created when the activity is constructed on the UI thread, so handleMessage runs there and
     * can touch views and finish the activity. It only acts on SDK_PAY_FLAG messages.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult reads the status out of the raw map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为"9000"代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the launching intent gets an empty "Chongzhi" extra and
                        // result code 2 before closing. Together with request code 2, that code
                        // makes AllMoneyNumActivity reload the balance.
                        intent = getIntent();
                        bundles.putString("Chongzhi", "");
                        setResult(2, getIntent().putExtras(bundles));
                        finish();
                    } else {
                        // Any status other than "9000" shows the failure toast and keeps this
                        // screen open.
                        Toast.makeText(ChongZhiActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
