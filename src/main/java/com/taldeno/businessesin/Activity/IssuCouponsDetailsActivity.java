/*
 * Shows the details of one issued coupon and lets the merchant delete it. onCreate reads the
 * coupon "id" extra and the saved login "token", then RequestDatas posts both to the info
 * endpoint. A Gson-parsed code of "1" fills the list through SendDatas, while any other code or a
 * network error shows the empty view instead. Deletion asks for confirmation, then posts to the
 * delete endpoint. The back row, the back key and a successful delete all end in ClassTypeReQuest,
 * which sets result code 1 and finishes; rl_gif_view covers the detail load and rl_gif_jiazai the
 * delete request.
 */
package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.taldeno.businessesin.Adapter.IssuCouponsDetailsAdater;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.Gson.IssuCouponsDetails;
import com.taldeno.businessesin.R;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IssuCouponsDetailsActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout back;
    private String token;
    private RecyclerView recylerView;
    private IssuCouponsDetailsAdater adapter;
    private String id;
    private Intent intent;
    /**
     * Shown in place of the refresh layout when the load fails or returns a code other than "1".
     */
    private LinearLayout ll_all_empty;
    /**
     * Loading overlay for the detail request.
     */
    private RelativeLayout rl_gif_view;
    private Intent intent_back;
    private Bundle bundles = new Bundle();
    private SmartRefreshLayout refreshLayout;
    /**
     * Loading overlay for the delete request only.
     */
    private RelativeLayout rl_gif_jiazai;
    private TextView tv_delect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issu_coupons_details);
        intent = getIntent();
        id = intent.getStringExtra("id");
        DialogSettings.type = 2;
        SharedPreferences sharedPreferences = getSharedPreferences("loginpreferences",Context.MODE_PRIVATE);
        // Falls back to an empty string when no token was saved; the value is sent unchanged in
        // both requests.
        token = sharedPreferences.getString("token", "");
        //智能刷新控件的实例化
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayouts);
        // The views are looked up before RequestDatas, whose callbacks show or hide them.
        initView();
        // The call returns before the response arrives. The settings below then leave only the
        // load-more footer active, with pull-down refresh switched off.
        RequestDatas();
        //加载时禁止与内容交互
        refreshLayout.setDisableContentWhenLoading(true);
        //启用越界回弹
        refreshLayout.setEnableOverScrollBounce(true);
        //启用越界拖动
        refreshLayout.setEnableOverScrollDrag(true);
        //禁用或启用下拉刷新功能；
        refreshLayout.setEnableRefresh(false);
        //内容不满一页时不触发加载
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        //设置Footer为经典样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        //设置加载监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No data is fetched for load-more; the footer just finishes after 1500 ms.
                refreshLayout.finishLoadmore(1500);
            }
        });
    }
    private void RequestDatas() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token",token);
        maps.put("coupons_id",id);
        // Sends token and coupons_id as request parameters.
        OkGo.post("https://app.craftshop.example/index/shop_coupons/couponsadmininfo")
                .params(maps)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The overlay is hidden whatever code the server returns.
                        rl_gif_view.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        IssuCouponsDetails result = gson.fromJson(body, IssuCouponsDetails.class);
                        // Only code "1" counts as success; for example, code "0" shows the empty
                        // view with no message.
                        if(result.getCode().equals("1")){
                            ll_all_empty.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            SendDatas(result);
                        }else{
                            ll_all_empty.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rl_gif_view.setVisibility(View.GONE);
                        ll_all_empty.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        // Runs before the request is sent, so the overlay is up while waiting.
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }
    private void SendDatas(IssuCouponsDetails data) {
        // The list view and its adapter are set up only after a successful response, each time
        // this runs.
        recylerView = (RecyclerView) findViewById(R.id.recylerView);
        adapter = new IssuCouponsDetailsAdater(data,IssuCouponsDetailsActivity.this);
        LinearLayoutManager lm = new LinearLayoutManager(IssuCouponsDetailsActivity.this);
        recylerView.setLayoutManager(lm);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setAdapter(adapter);
    }
    private void initView() {
        tv_delect = (TextView) findViewById(R.id.tv_delect);
        tv_delect.setOnClickListener(this);
        ll_all_empty = (LinearLayout) findViewById(R.id.ll_all_empty);
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
        rl_gif_jiazai = (RelativeLayout) findViewById(R.id.rl_gif_jiazai);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                ClassTypeReQuest();
                break;
            case R.id.tv_delect:
                // Deleting asks for confirmation first; only the confirm button sends the request.
                SelectDialog.show(IssuCouponsDetailsActivity.this, "您确定删除此张优惠券", "您点击“确定”之后，系统将会清除此条优惠券的全部信息，且不可在领取", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, String> maps = new HashMap<String, String>();
                                maps.put("token",token);
                                maps.put("coupons_id",id);
                                OkGo.post("https://app.craftshop.example/index/shop_coupons/deleteadmincoupons")
                                        .params(maps)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                                // Hidden first so the overlay clears on every
                                                // success path, including a parse failure.
                                                rl_gif_jiazai.setVisibility(View.GONE);
                                                try {
                                                    JSONObject object = new JSONObject(s);
                                                    // The raw JSON code is read first. Anything but "1"
                                                    // toasts the server's msg directly, while "1" maps
                                                    // the body to AppPublicGson and toasts its msg.
                                                    if(object.getString("code").equals("1")){
                                                        Gson gson = new Gson();
                                                        AppPublicGson result = gson.fromJson(s, AppPublicGson.class);
                                                        if(result.getCode().equals("1")){
                                                            Toast.makeText(IssuCouponsDetailsActivity.this,result.getMsg(),Toast.LENGTH_SHORT).show();
                                                            // A successful delete closes the screen with result
                                                            // code 1, the same code used when going back.
                                                            ClassTypeReQuest();
                                                        }else{
                                                            Toast.makeText(IssuCouponsDetailsActivity.this,result.getMsg(),Toast.LENGTH_SHORT).show();
                                                        }
                                                    }else{
                                                        Toast.makeText(IssuCouponsDetailsActivity.this,object.getString("msg"),Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    // A body that is not a JSON object or lacks "code"
                                                    // is only logged, and no toast is shown.
                                                    e.printStackTrace();
                                                }
                                            }
                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                                rl_gif_jiazai.setVisibility(View.GONE);
                                                // Network failures keep the screen open and only
                                                // show a toast.
                                                Toast.makeText(IssuCouponsDetailsActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
                                            }
                                            @Override
                                            public void onBefore(BaseRequest request) {
                                                rl_gif_jiazai.setVisibility(View.VISIBLE);
                                                super.onBefore(request);
                                            }
                                        });
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            // Cancel has no action of its own.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setCanCancel(true);
                break;
        }
    }
    /**
     * Puts an empty "issucouponsdetails" extra on the launching Intent, sets result code 1 and
     * finishes. The caller gets the same code whether the coupon was deleted or the user just
     * left.
     */
    private void ClassTypeReQuest(){
        intent_back = getIntent();
        bundles.putString("issucouponsdetails", "");
        getIntent().putExtras(bundles);
        setResult(1,intent_back);
        finish();
    }

    @Override
    public void onBackPressed() {
        ClassTypeReQuest();
        super.onBackPressed();
    }
}
