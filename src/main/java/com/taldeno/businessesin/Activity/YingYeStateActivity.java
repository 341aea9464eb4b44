/*
 * Shows a seller's current business status and lets them stop or resume trading, all through one
 * POST endpoint. onCreate reads the saved token, binds the views, then sends a query with update=0
 * and fills the labels and the visible button from the server's text fields. The stop and start
 * buttons send update=1 with business_status 0 or 1 to the same endpoint. On success, the screen
 * switches locally to the other state with fixed texts and a short vibration. Every request reuses
 * the shared map. The overlay rl_gif_view is shown in onBefore and hidden when a response or error
 * arrives.
 */
package com.taldeno.businessesin.Activity;

import android.app.Service;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.Gson.YingYeState;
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

/**
 * 营业状态页面
 */
public class YingYeStateActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private TextView tv_business_reminder;
    private TextView tv_button_stop_business;
    private TextView tv_button_start_business;
    private ImageView iv_business_status;
    private TextView tv_prompt;
    private String token;
    private TextView tv_whether_business;
    private RelativeLayout rl_gif_view;

    /**
     * Shared by every request and never cleared, so each put only overwrites its own key and a
     * later request still carries every key set before it, such as business_status from an earlier
     * click.
     */
    public Map<String,String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ying_ye_state);
        // If no token was saved under this key, the default passed to getString is used instead,
        // and that default is what gets sent as the token param.
        SharedPreferences tokens = getSharedPreferences("loginpreferences", MODE_PRIVATE);
        token = tokens.getString("token", "");
         // initView must run before RequestDatas, because the request callbacks touch rl_gif_view
         // and the status views and would hit null fields otherwise.
         initView();
        RequestDatas();
    }
         //请求数据，判断当前营业状态
    private void RequestDatas() {
        // update is 0 here and 1 in the button clicks. This query runs once, from onCreate, before
        // any click, so it carries no business_status.
        map.put("token",token);
        map.put("update","0");
        OkGo.post("https://api.example/index/seller/sellerbusinessstatus")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The overlay is hidden before parsing, so it goes away even when the body
                        // is not valid JSON.
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            JSONObject YINGYESTATE = new JSONObject(s);

                            // getString throws JSONException when "code" is missing, which lands
                            // in the catch below with the views unchanged.
                            String str = YINGYESTATE.getString("code");
                            if(str.equals("1")){
                                // The same body is parsed a second time, with Gson into
                                // YingYeState, to get typed access to the nested data fields.
                                YingYeState yingYeState = new Gson().fromJson(s, YingYeState.class);
                                  String code = yingYeState.getCode();
                                  if(code.equals("1")){
                                      //停止营业
                                      if(yingYeState.getData().getBusiness_status().equals("停止营业")){

                                          // Stopped state: only the start button shows, with the
                                          // stop image. The labels and the button's text come
                                          // straight from the server's fields. A business_status
                                          // matching neither branch leaves every view as it was.
                                          tv_button_start_business.setVisibility(View.VISIBLE);
                                          tv_button_stop_business.setVisibility(View.GONE);
                                          iv_business_status.setImageResource(R.mipmap.stopbusiness);
                                          tv_whether_business.setText(yingYeState.getData().getTest2());
                                          tv_business_reminder.setText(yingYeState.getData().getTest3());
                                          tv_prompt.setText(yingYeState.getData().getTest4());
                                          tv_button_start_business.setText(yingYeState.getData().getButton());

                                          //正常营业中  显示停止营业
                                      }else if(yingYeState.getData().getBusiness_status().equals("正常营业")){
                                          // Running state, the mirror of the branch above: only
                                          // the stop button shows, with the running image and
                                          // server-supplied texts.
                                          tv_button_stop_business.setVisibility(View.VISIBLE);
                                          tv_button_start_business.setVisibility(View.GONE);
                                          iv_business_status.setImageResource(R.mipmap.businessing);
                                          tv_whether_business.setText(yingYeState.getData().getTest2());
                                          tv_business_reminder.setText(yingYeState.getData().getTest3());
                                          tv_prompt.setText(yingYeState.getData().getTest4());
                                          tv_button_stop_business.setText(yingYeState.getData().getButton());

                                      }
                                  }else{
                                      Toast.makeText(YingYeStateActivity.this,yingYeState.getMsg(), Toast.LENGTH_SHORT).show();
                                  }
                            }else{
                                // A code other than "1" shows the server's msg. If msg is also
                                // absent, getString throws and the catch below handles it.
                                String msg = YINGYESTATE.getString("msg");
                                Toast.makeText(YingYeStateActivity.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed. Because the overlay was already
                            // hidden, the screen just keeps whatever it showed before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or HTTP failure: the overlay is hidden and a generic failure
                        // toast is shown, with no retry.
                        rl_gif_view.setVisibility(View.GONE);
                        Toast.makeText(YingYeStateActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Runs before the request is sent, so the loading overlay covers the
                        // screen for the request's whole duration.
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });

    }

    //初始化控件
    private void initView() {
        // Looks up every view once and registers this activity as the click handler for back and
        // both toggle buttons only. The status views are display-only.
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        tv_button_stop_business = (TextView) findViewById(R.id.tv_button_stop_business);
        tv_button_stop_business.setOnClickListener(this);
        tv_button_start_business = (TextView) findViewById(R.id.tv_button_start_business);
        tv_button_start_business.setOnClickListener(this);

        iv_business_status = (ImageView) findViewById(R.id.iv_business_status);
        tv_whether_business = (TextView) findViewById(R.id.tv_whether_business);
        tv_business_reminder = (TextView) findViewById(R.id.tv_business_reminder);
        tv_prompt = (TextView) findViewById(R.id.tv_prompt);
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The two toggle cases differ only in the business_status sent and
        // in which state the screen switches to on success.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_button_stop_business:
                // business_status 0 asks the server to stop trading, and update 1 makes this a
                // change rather than the read-only query sent from onCreate.
                map.put("token",token);
                map.put("business_status","0");
                map.put("update","1");
                OkGo.post("https://api.example/index/seller/sellerbusinessstatus")
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Hidden first so the overlay clears on every success path,
                                // including a JSON error.
                                rl_gif_view.setVisibility(View.GONE);
                                try {
                                    JSONObject YINGYESTATE = new JSONObject(s);

                                    String str = YINGYESTATE.getString("code");
                                    if(str.equals("1")){
                                        AppPublicGson appPublicGson = new Gson().fromJson(s, AppPublicGson.class);
                                        String code = appPublicGson.getCode();
                                        if(code.equals("1")){
                                            // On a confirmed stop, the screen switches to the
                                            // stopped state with fixed local texts instead of
                                            // querying the server again. The stop button hides, so
                                            // only start can be pressed next.
                                            tv_button_start_business.setVisibility(View.VISIBLE);
                                            tv_button_stop_business.setVisibility(View.GONE);
                                            iv_business_status.setImageResource(R.mipmap.stopbusiness);
                                            tv_whether_business.setText("已停止营业");
                                            tv_business_reminder.setText("店铺已停止营业，客户无法下单，您可以恢复营业");
                                            tv_prompt.setText("恢复营业后，店铺正常运营，客户可以正常下单");

                                            // The vibration runs only after the server confirms
                                            // with code "1", as feedback that the change took
                                            // effect.
                                            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                            //立即震动500毫秒，不重复
                                            vibrator.vibrate(new long[]{0,500},-1);

                                        }else{
                                            Toast.makeText(YingYeStateActivity.this,appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        // A rejected change leaves the screen in its previous
                                        // state and only shows the server's msg.
                                        String msg = YINGYESTATE.getString("msg");
                                        Toast.makeText(YingYeStateActivity.this,msg,Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                rl_gif_view.setVisibility(View.GONE);
                                Toast.makeText(YingYeStateActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onBefore(BaseRequest request) {
                                rl_gif_view.setVisibility(View.VISIBLE);
                                super.onBefore(request);
                            }
                        });
                break;

            case R.id.tv_button_start_business:
                // business_status 1 asks the server to resume trading. It overwrites the 0 left in
                // the shared map by any earlier stop click.
                map.put("token",token);
                map.put("business_status","1");
                map.put("update","1");
                OkGo.post("https://api.example/index/seller/sellerbusinessstatus")
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                rl_gif_view.setVisibility(View.GONE);
                                try {
                                    JSONObject status = new JSONObject(s);

                                    String code = status.getString("code");
                                    if(code.equals("1")){
                                        AppPublicGson appPublicGson = new Gson().fromJson(s, AppPublicGson.class);
                                        String code1 = appPublicGson.getCode();
                                        if(code1.equals("1")){
                                            // On a confirmed resume, only the stop button shows,
                                            // with the running image and fixed local texts.
                                            tv_button_stop_business.setVisibility(View.VISIBLE);
                                            tv_button_start_business.setVisibility(View.GONE);
                                            iv_business_status.setImageResource(R.mipmap.businessing);
                                            tv_whether_business.setText("正常营业中");
                                            tv_business_reminder.setText("店铺正常运营，客户可以正常下单");
                                            tv_prompt.setText("停止营业后，客户无法预约您的服务，请谨慎操作");

                                            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                                            //立即震动500毫秒，不重复
                                            vibrator.vibrate(new long[]{0,500},-1);

                                        }else{
                                            Toast.makeText(YingYeStateActivity.this,appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        // A rejected resume shows the server's msg and changes
                                        // nothing on screen.
                                        String msg = status.getString("msg");
                                        Toast.makeText(YingYeStateActivity.this,msg,Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onBefore(BaseRequest request) {
                                rl_gif_view.setVisibility(View.VISIBLE);
                                super.onBefore(request);
                            }
                        });
                break;
        }
    }
}
