/*
 * Shows the filter options for a category. onCreate reads ps_item_ids from the launching intent
 * and posts it as "cat". A response code of "1" is parsed into a Screening and bound through a
 * ScreeningAdapter to a vertical list, while any other code shows the empty-state layout. Leaving
 * through the finish button, the back view or the system back key returns result code 5, with the
 * original ps_item_ids under "Screening".
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Adapter.ScreeningAdapter;
import com.taldeno.businessesin.Gson.Screening;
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

public class ScreeningActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back,rl_gif_view;
    private TextView tv_finish;
    private RecyclerView recylerView;
    private ScreeningAdapter adapter;
    private Intent intent,intent_back;
    /**
     * The category ids come from the caller and are sent back unchanged as the result.
     */
    private String ps_item_ids;
    private LinearLayout ll_all_empty;
    private Bundle bundles = new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening);

        intent = getIntent();
        ps_item_ids = intent.getStringExtra("ps_item_ids");

        initView();
        RequestDatas();
    }

    /**
     * The overlay is shown in onBefore and hidden in onSuccess; no error callback is overridden
     * here.
     */
    private void RequestDatas() {
        Map<String,String> map = new HashMap<>();
        map.put("cat",ps_item_ids);
        OkGo.<String>post("http://api.shop.example/index/category/getscreeninfo")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // The empty layout is hidden as soon as the raw code is "1", even if
                            // the model's code check below then fails and shows a toast.
                            if (code.equals("1")) {
                                ll_all_empty.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                Screening screening = gson.fromJson(s, Screening.class);
                                if (screening.getCode().equals("1")) {
                                    SendDatas(screening);
                                } else {
                                    Toast.makeText(ScreeningActivity.this, screening.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Any other code shows the empty-state layout without a message.
                                ll_all_empty.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; the overlay is already hidden.
                            e.printStackTrace();
                        }
                    }
                    /**
                     * 传递数据图列表数据
                     * @param screening
                     */
                    private void SendDatas(Screening screening) {
                        // The RecyclerView is looked up here, on each successful response, rather
                        // than in initView.
                        recylerView = (RecyclerView)findViewById(R.id.recylerView);
                        adapter = new ScreeningAdapter(screening,ScreeningActivity.this);
                        //创建一个线性布局管理器 默认是垂直的
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScreeningActivity.this);
                        //和RecyclerView绑定
                        recylerView.setLayoutManager(linearLayoutManager);
                        // The orientation is set after the manager is attached; the list is
                        // vertical either way, because that is the manager's default.
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        //设置适配器
                        recylerView.setAdapter(adapter);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }

    private void initView() {
        back = (RelativeLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        rl_gif_view = (RelativeLayout)findViewById(R.id.rl_gif_view);
        ll_all_empty = (LinearLayout)findViewById(R.id.ll_all_empty);

        tv_finish = (TextView)findViewById(R.id.tv_finish);
        tv_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Falls through on purpose: the finish button and the back view share the same
            // result-returning branch.
            case R.id.tv_finish:
            case R.id.back:
                intent_back = getIntent();
                bundles.putString("Screening",ps_item_ids);
                // Result code 5 with extras added to the launching intent, which goes back to the
                // caller as the result data.
                setResult(5,getIntent().putExtras(bundles));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        intent_back = getIntent();
        // Same result as the back view, set before the activity finishes, so the system back key
        // returns it too.
        bundles.putString("Screening",ps_item_ids);
        setResult(5,getIntent().putExtras(bundles));
        finish();
        super.onBackPressed();
    }
}
