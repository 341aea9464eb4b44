/*
 * Shows the seller's balance and is the entry point for withdrawing and recharging. onCreate reads
 * the saved login token and posts it to the balance endpoint. A loading overlay stays visible from
 * onBefore until onSuccess. Withdraw and recharge open child screens for a result. A recharge
 * result with code 2 triggers a reload of the balance, and so can any result from the withdraw
 * screen. Leaving the screen returns result code 1 with an empty "shouru" extra to the caller.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Gson.JinEBalance;
import com.taldeno.businessesin.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AllMoneyNumActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back,rl_chongzhi,rl_gif_view;
    private TextView tv_all_jin_e, tv_ketx_jine,tv_tixian;
    private Intent intent;
    private String token;
    private String jin_e;
    private Intent intent_back;
    private Bundle bundles = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_money_num);
        initView();
        intent = getIntent();
        // If no login has been stored, the token falls back to an empty string and is sent as is.
        token = getSharedPreferences("loginpreferences", MODE_PRIVATE).getString("token", "");
        RequestDatas();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_tixian = (TextView) findViewById(R.id.tv_tixian);
        tv_tixian.setOnClickListener(this);
        rl_chongzhi = (RelativeLayout) findViewById(R.id.rl_chongzhi);
        rl_chongzhi.setOnClickListener(this);
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
    }

    private void RequestDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        OkGo.post("https://app.shopserver.example/index/seller/sellerbalance")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Hides the overlay before parsing, so it is gone even when the body is
                        // not valid JSON and the exception is only printed.
                        rl_gif_view.setVisibility(View.GONE);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(s);
                            // The raw JSON is checked first so that a failure body, which may not
                            // fit JinEBalance, still shows its "msg". Gson parsing happens only
                            // when "code" is "1".
                            if (jsonObject.getString("code").equals("1")) {
                                JinEBalance jinEBalance = new Gson().fromJson(s, JinEBalance.class);
                                if (jinEBalance.getCode().equals("1")) {
                                    // The same shop_money string fills both the total and the
                                    // withdrawable labels. It is also kept in jin_e for the
                                    // withdraw screen.
                                    jin_e = jinEBalance.getData().getShop_money();
                                    tv_all_jin_e = (TextView) findViewById(R.id.tv_all_jin_e);
                                    tv_all_jin_e.setText(jin_e);
                                    tv_ketx_jine = (TextView) findViewById(R.id.tv_ketx_jine);
                                    tv_ketx_jine.setText(jin_e);
                                } else {
                                    Toast.makeText(AllMoneyNumActivity.this, jinEBalance.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(AllMoneyNumActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Shows the loading overlay before each request, both the first one and
                        // every refresh.
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ClassTypeReQuest();
                break;
            case R.id.tv_tixian:
                Intent intent_tixian = new Intent(AllMoneyNumActivity.this, TiXianActivity.class);
                // Passes the last loaded balance to the withdraw screen. Before the first
                // successful response, jin_e is still null.
                intent_tixian.putExtra("tx_jine", jin_e);
                startActivityForResult(intent_tixian, 3);
                break;
            case R.id.rl_chongzhi:
                Intent intent_chongzhi = new Intent(AllMoneyNumActivity.this, ChongZhiActivity.class);
                startActivityForResult(intent_chongzhi, 2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ClassTypeReQuest();
        super.onBackPressed();
    }

    /**
     * Shared by the back view and the hardware back key. It sets result code 1 with the launching
     * intent and an empty "shouru" extra, then closes.
     */
    private void ClassTypeReQuest() {
        intent_back = getIntent();
        bundles.putString("shouru", "");
        setResult(1, getIntent().putExtras(bundles));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChongZhiActivity returns result code 2 only after a successful Alipay payment, so only
        // that path reloads the balance here.
        if (requestCode == 2 && resultCode == 2) {
            ReshDatas();
        }
        if (requestCode == 3 && requestCode == 3) {
            ReshDatas();
        }
    }

    /**
     * Posts to a Handler created on the UI thread, so the runnable runs there. It sleeps 100 ms
     * and then calls RequestDatas again, which shows the overlay and replaces both labels.
     */
    private void ReshDatas() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                RequestDatas();
            }
        });
    }
}
