/*
 * Shows a payment QR code for an add-on service order and polls the server every 5 seconds until
 * the order is paid. initView reads the order number and amount from the starting intent, shows
 * the amount and starts the polling runnable on mHandler. initData asks the server for a payment
 * code for the current payway and draws it as a QR image. changePayway switches between the two
 * channels and requests a new code. checkPay opens the success screen and finishes once the status
 * is 1, and onDestroy removes the runnable so polling stops.
 */
package com.taldeno.businessesin.pm.user.addservice.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.addservice.bean.AddCollectionBean;
import com.taldeno.businessesin.pm.user.addservice.bean.CollectionStatusBean;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.utils.ZxingUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class AddCollectionActivity extends BaseActivity{

    @BindView(R.id.ll_pay_ali)
    LinearLayout mll_pay_ali; // 支付宝支付
    @BindView(R.id.ll_pay_wechat)
    LinearLayout mll_pay_wechat; // 微信支付

    @BindView(R.id.tv_pay_title)
    TextView mtv_pay_title;
    @BindView(R.id.tv_pay_money)
    TextView mtv_pay_money;
    @BindView(R.id.iv_pay_code)
    ImageView iv_pay_code;

    /**
     * Holds "alipay" or "wechat". It picks the channel sent by initData, the logo drawn in the QR
     * code and the highlighted option.
     */
    private String payway = "alipay";
    private String sn;
    private String all_money;
    /**
     * Built without arguments, so it posts to the looper of the thread that constructs the
     * activity; both the runnable and its re-posts run there.
     */
    private Handler mHandler = new Handler();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_collection;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("增值收款");

        // The intent must carry a Bundle under the key "bundle", with "sn" and "all_money" strings
        // inside; a missing bundle makes the next line throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        sn = bundle.getString("sn");
        all_money = bundle.getString("all_money");

        // A missing or empty amount is shown as "0.00" rather than an empty field.
        mtv_pay_money.setText(TextUtils.isEmpty(all_money)? "0.00":all_money);
        // The first check runs on the next loop turn rather than after a delay; the runnable then
        // reschedules itself.
        mHandler.post(runnable);
    }

    /**
     * Each run checks once and re-posts itself 5000 ms later, so checks repeat until onDestroy
     * removes the runnable.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            checkPay();
            // 每隔5s循环执行run方法
            mHandler.postDelayed(runnable, 5000);
        }
    };


    @OnClick({R.id.ll_pay_ali, R.id.ll_pay_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_ali:
                changePayway("alipay");
                break;
            case R.id.ll_pay_wechat:
                changePayway("wechat");
                break;
        }
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("sn", sn);
        // The server channel code is "2" for alipay and "1" for any other payway.
        map.put("channel", payway.equals("alipay")?"2":"1");
        HttpServer.request(this, ApiUrls.addervicePay, "", map, AddCollectionBean.class, new HttpCallBack() {
            @Override
            public void success(Object respond, String action, String message) {
                AddCollectionBean mbean = (AddCollectionBean) respond;
                AddCollectionBean.DataBean acbean = mbean.getData();

                // Null data leaves whatever QR image was shown before.
                if(acbean != null){
                    Bitmap logoBp =  BitmapFactory.decodeResource(getResources(), payway.equals("alipay")?R.mipmap.newicon_alipay_max : R.mipmap.newicon_wechat_max);
                    // Encodes the server's code string into a 150dp square black-on-white bitmap,
                    // with the logo of the current channel passed in along with the 0.2F factor.
                    Bitmap mbitmap = ZxingUtil.createQRCodeBitmap(acbean.getCode(), DensityUtil.dp2px(150), DensityUtil.dp2px(150),
                            "UTF-8", "H", "1", Color.BLACK, Color.WHITE,
                            logoBp, 0.2F);
                    iv_pay_code.setImageBitmap(mbitmap);
                }
            }

            @Override
            public void failed(String action, String message) {
                // Shows the action argument of the failure callback, not the message.
                ToastUtil.showToast(action);
            }
        });
    }

    public void changePayway(String payway) {
        // Tapping the option already selected returns here, so no duplicate code request is made.
        if (this.payway.equals(payway)) {
            return;
        }
        this.payway = payway;
        // Each known channel swaps the highlighted background, sets the scan title and fetches a
        // new code; any other string would change payway without updating the screen.
        switch (payway) {
            case "alipay":
                mll_pay_ali.setBackgroundResource(R.drawable.collection_payway_selected);
                mll_pay_wechat.setBackgroundResource(R.drawable.collection_payway_default);
                mtv_pay_title.setText("支付宝扫码");
                initData();
                break;
            case "wechat":
                mll_pay_wechat.setBackgroundResource(R.drawable.collection_payway_selected);
                mll_pay_ali.setBackgroundResource(R.drawable.collection_payway_default);
                mtv_pay_title.setText("微信扫码");
                initData();
               break;
        }
    }

    // 轮询检测状态
    public void checkPay(){
        // Polls with the same token and sn as initData; a failed request is ignored and the next
        // scheduled run simply tries again.
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("sn", sn);
        HttpServer.request(this, ApiUrls.addserviceCheck, "", map, CollectionStatusBean.class,false,new HttpCallBack() {
            @Override
            public void success(Object respond, String action, String message) {
                CollectionStatusBean mbean = (CollectionStatusBean) respond;
                CollectionStatusBean.DataBean ascbean = mbean.getData();

                // Status 1 forwards the status bean as "success" to AddServiceSuccessActivity and
                // finishes this screen. The finish leads to onDestroy, which stops the polling;
                // any other status waits for the next run.
                if(ascbean.getStatus()== 1){
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("success", ascbean);
                    UIHelper.showCommonBundleActivity(AddCollectionActivity.this,bundle1,AddServiceSuccessActivity.class);
                    AddCollectionActivity.this.finish();
                }
            }

            @Override
            public void failed(String action, String message) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without removing the runnable, it would keep re-posting itself and sending requests
        // after the screen is gone.
        if(mHandler != null){
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(runnable);
        }
    }
}
