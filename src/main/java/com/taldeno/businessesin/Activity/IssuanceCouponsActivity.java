/*
 * Lists the shop's issued coupons and lets the user publish a new coupon or delete one, using OkGo
 * POST requests that each carry the saved login token. onCreate reads the token, finds the views,
 * requests the list and builds the add-coupon popup once. The popup's two date labels are filled
 * from AddCouponsActivity results that arrive in onActivityResult. RequestDatas fetches the list
 * and passes the parsed IssuanceCoupons to SendDatas, which builds a new adapter whose click opens
 * details and whose long click confirms a deletion. Publishing, deleting, and a details result of
 * 1 all call ReshDatas, which reloads the list.
 */
package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldeno.businessesin.Adapter.IssuanceCouponsAdapter;
import com.taldeno.businessesin.Gson.AppPublicGson;
import com.taldeno.businessesin.Gson.IssuanceCoupons;
import com.taldeno.businessesin.PupopWindow.BackgroundBlurPopupWindow;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.utils.utils;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//优惠券页面发行
public class IssuanceCouponsActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;
    private TextView tv_use_start_time;
    private TextView tv_use_end_time;
    private View popupView;
    private BackgroundBlurPopupWindow mPopupWindow;
    private RelativeLayout rl_addcoupons;
    private RelativeLayout rl_gif_view;
    /**
     * Current time as produced by utils.getTime. It is recomputed on every list request and handed
     * to the adapter together with the data.
     */
    private String TodayTime;
    private RecyclerView recylerView;
    private IssuanceCouponsAdapter adapter;
    private LinearLayout ll_all_empty;
    /**
     * Most recently parsed list response, replaced on each successful RequestDatas.
     */
    private IssuanceCoupons issuanceCoupons;
    private String token;
    private Bundle bundle;
    /**
     * Date strings that the picker returns under the "selecttime" extra. The start is sent
     * unchanged as both start_time and use_start_time, the end as use_end_time, and end_time is
     * derived from the end date.
     */
    private String selecttime_start;
    private String selecttime_end;
    private EditText et_use_money;
    private EditText et_coupons_count;
    private TextView tv_fabu;
    private EditText et_money_off;
    /**
     * Overlay shown while a publish or delete request is running; rl_gif_view plays the same role
     * for the list request.
     */
    private RelativeLayout rl_gif_jiazai;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issuance_coupons);
        // This assigns a static field of the dialog library, so it also applies to dialogs shown
        // later elsewhere in the process.
        DialogSettings.type = 2;
        // A missing token is read as an empty string and is still sent with every request.
        SharedPreferences sp = getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        // Found before RequestDatas because the list callback toggles this layout's visibility.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayouts);

        initView();
        RequestDatas();


        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的浏览
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动
        // Pull-down refresh is off; the list reloads only through ReshDatas.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Closes the footer animation after 1500 ms without issuing any request.
                refreshLayout.finishLoadmore(1500);
            }
        });


        // The popup must exist before rl_addcoupons can be tapped, because onClick shows
        // mPopupWindow.
        BackgroundBlurPopupWindows();
    }

    /**
     * Inflates the add-coupon form only once. The same popupView and EditTexts are reused on every
     * show, so text typed before a dismissal is still there the next time the form opens.
     */
    private void BackgroundBlurPopupWindows() {
        popupView = getLayoutInflater().inflate(R.layout.dialog_addcoupons, null);

        mPopupWindow = new BackgroundBlurPopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this, true);
        mPopupWindow.setFocusable(true);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        tv_use_start_time = (TextView) popupView.findViewById(R.id.tv_use_start_time);
        tv_use_end_time = (TextView) popupView.findViewById(R.id.tv_use_end_time);

        tv_fabu = (TextView) popupView.findViewById(R.id.tv_fabu);
        // The anonymous listener set further down replaces this one, so taps on the publish button
        // run the validating handler, not the activity's onClick.
        tv_fabu.setOnClickListener(this);


        et_use_money = (EditText) popupView.findViewById(R.id.et_use_money);
        // Only switches the soft keyboard to a dialpad. The text is sent as typed, checked for
        // emptiness only.
        et_use_money.setInputType(InputType.TYPE_CLASS_PHONE);

        et_coupons_count = (EditText) popupView.findViewById(R.id.et_coupons_count);
        et_coupons_count.setInputType(InputType.TYPE_CLASS_PHONE);

        et_money_off = (EditText) popupView.findViewById(R.id.et_money_off);
        et_money_off.setInputType(InputType.TYPE_CLASS_PHONE);


        // The start date comes from AddCouponsActivity opened with type "2" and request code 2.
        // onActivityResult stores the result in selecttime_start and the label.
        tv_use_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intents = new Intent(IssuanceCouponsActivity.this, AddCouponsActivity.class);
                intents.putExtra("type", "2");
                startActivityForResult(intents, 2);
            }
        });
        tv_use_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text, not selecttime_start, gates the end-date picker, so a start date
                // must have come back first. The start date is passed along as an extra.
                if (tv_use_start_time.getText().toString().isEmpty()) {
                    Toast.makeText(IssuanceCouponsActivity.this, "请先选择开始使用时间", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intents = new Intent(IssuanceCouponsActivity.this, AddCouponsActivity.class);
                    intents.putExtra("type", "3");
                    intents.putExtra("selecttime_start", selecttime_start);
                    startActivityForResult(intents, 3);
                }
            }
        });

        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in order: discount amount, issue count, minimum spend, start
                // date, end date. The first empty one shows a toast and nothing is sent.
                if (et_use_money.getText().toString().isEmpty()) {
                    Toast.makeText(IssuanceCouponsActivity.this, "请输入优惠金额", Toast.LENGTH_SHORT).show();
                } else if (et_coupons_count.getText().toString().isEmpty()) {
                    Toast.makeText(IssuanceCouponsActivity.this, "请输入优惠券发放量", Toast.LENGTH_SHORT).show();
                } else if (et_money_off.getText().toString().isEmpty()) {
                    Toast.makeText(IssuanceCouponsActivity.this, "请输入满额度", Toast.LENGTH_SHORT).show();
                } else if (tv_use_start_time.getText().toString().isEmpty()) {
                    Toast.makeText(IssuanceCouponsActivity.this, "请选择开始使用时间", Toast.LENGTH_SHORT).show();
                } else if (tv_use_end_time.getText().toString().isEmpty()) {
                    Toast.makeText(IssuanceCouponsActivity.this, "请选择结束使用时间", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> params = new HashMap<>();
                    // Appends " 00:00" to the end date, parses utils.getTime's result as an
                    // integer, and subtracts 24*60*60 = 86400. If that value is in seconds,
                    // end_time lands one day before the end date.
                    int time = (Integer.valueOf(utils.getTime(selecttime_end + " 00:00")) - (24 * 60 * 60));

                    params.put("token", token);
                    params.put("use_money", et_use_money.getText().toString());
                    params.put("coupons_count", et_coupons_count.getText().toString());
                    // Always sent as the fixed value "0".
                    params.put("usable_range", "0");
                    params.put("start_time", selecttime_start);
                    params.put("end_time", utils.transForDate3(time));
                    params.put("use_start_time", selecttime_start);
                    params.put("use_end_time", selecttime_end);
                    params.put("money_off", et_money_off.getText().toString());

                    OkGo.post("https://shop.example/index/shop_coupons/addcoupons")
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Hidden first so that every success path, including a
                                    // JSONException, clears the overlay.
                                    rl_gif_jiazai.setVisibility(View.GONE);

                                    JSONObject jsonReslt = null;
                                    try {
                                        jsonReslt = new JSONObject(s);
                                        // The raw "code" is checked before Gson parsing, and the
                                        // parsed code is checked again. Either check failing shows
                                        // the server's msg.
                                        if (jsonReslt.getString("code").equals("1")) {

                                            AppPublicGson appPublicGson = new Gson().fromJson(s, AppPublicGson.class);
                                            if (appPublicGson.getCode().equals("1")) {
                                                Toast.makeText(IssuanceCouponsActivity.this, appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                                // The popup is dismissed only on a success code, so
                                                // a rejected publish leaves the form open with its
                                                // values.
                                                mPopupWindow.dismiss();
                                                ReshDatas();
                                            } else {
                                                Toast.makeText(IssuanceCouponsActivity.this, appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(IssuanceCouponsActivity.this, jsonReslt.getString("msg"), Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    rl_gif_jiazai.setVisibility(View.VISIBLE);
                                    super.onBefore(request);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // Network or HTTP failures only hide the overlay; no message
                                    // is shown.
                                    super.onError(call, response, e);
                                    rl_gif_jiazai.setVisibility(View.GONE);
                                }

                            });


                }
            }
        });
    }

    /**
     * Binds the views for back navigation, the two loading overlays, the empty-state panel and the
     * add button.
     */
    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
        ll_all_empty = (LinearLayout) findViewById(R.id.ll_all_empty);
        rl_gif_jiazai = (RelativeLayout) findViewById(R.id.rl_gif_jiazai);


        rl_addcoupons = (RelativeLayout) findViewById(R.id.rl_addcoupons);
        rl_addcoupons.setOnClickListener(this);

        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    /**
     * Handles the back button and the add-coupon button; other ids fall through.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_addcoupons:
                // Blur, scale and dark-overlay settings are reapplied before every show, then the
                // popup is centred over rl_addcoupons.
                mPopupWindow.setBlurRadius(10);
                mPopupWindow.setDownScaleFactor(1.2f);
                mPopupWindow.resetDarkPosition();
                mPopupWindow.darkFillScreen();
                // The ARGB alpha 0x33 is 51/255, roughly 20% opaque black.
                mPopupWindow.setDarkColor(Color.parseColor("#33000000"));
                mPopupWindow.showAtLocation(rl_addcoupons, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the coupon list, then shows either the empty panel or the list through SendDatas.
     */
    private void RequestDatas() {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        TodayTime = utils.getTime(sdr.format(date));
        Map<String, String> params = new HashMap<>();

        params.put("token", token);
        // Always page 1; each reload rebuilds the whole list from this one page.
        params.put("page", "1");
        OkGo.post("https://shop.example/index/shop_coupons/couponsadminlist")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        rl_gif_view.setVisibility(View.GONE);

                        JSONObject jsonReslt = null;
                        try {
                            jsonReslt = new JSONObject(s);
                            if (jsonReslt.getString("code").equals("1")) {

                                issuanceCoupons = new Gson().fromJson(s, IssuanceCoupons.class);
                                if (issuanceCoupons.getCode().equals("1") ) {

                                    // An empty data list hides refreshLayout and shows
                                    // ll_all_empty; the old adapter is left in place but is no
                                    // longer visible.
                                    if(issuanceCoupons.getData().isEmpty()){
                                        ll_all_empty.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    }else{
                                        ll_all_empty.setVisibility(View.GONE);
                                        refreshLayout.setVisibility(View.VISIBLE);
                                        SendDatas(issuanceCoupons, TodayTime);
                                    }


                                } else {
                                    Toast.makeText(IssuanceCouponsActivity.this, issuanceCoupons.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(IssuanceCouponsActivity.this, jsonReslt.getString("msg"), Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Builds a new adapter and layout manager on every call, so the RecyclerView always reflects
     * the latest response. The final parameter is the snapshot that click positions index into.
     */
    private void SendDatas(final IssuanceCoupons issuanceCoupons, String TodayTime) {
        recylerView = (RecyclerView) findViewById(R.id.recylerView);
        adapter = new IssuanceCouponsAdapter(issuanceCoupons, TodayTime, IssuanceCouponsActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(IssuanceCouponsActivity.this);
        recylerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setAdapter(adapter);
        // A click opens IssuCouponsDetailsActivity with request code 1; onActivityResult reloads
        // the list when that screen returns result code 1.
        adapter.setOnItemClickListener(new IssuanceCouponsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intents = new Intent(IssuanceCouponsActivity.this, IssuCouponsDetailsActivity.class);
                // The position reported by the adapter is used directly as an index into the same
                // data list the adapter was built from.
                intents.putExtra("id", String.valueOf(issuanceCoupons.getData().get(position).getId()));
                startActivityForResult(intents, 1);
            }

            @Override
            public void onLongClick(final int position) {

                // A long click asks for confirmation. Only the confirm button sends the delete
                // request, and the dialog can also be dismissed.
                SelectDialog.show(IssuanceCouponsActivity.this, "您确定删除此张优惠券", "您点击“确定”之后，系统将会清除此条优惠券的全部信息,且不可在领取", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Map<String, String> params = new HashMap<>();
                        params.put("token", token);
                        // The coupon id is read from the snapshot at click time, so a stale list
                        // would delete the item shown at that position.
                        params.put("coupons_id", String.valueOf(issuanceCoupons.getData().get(position).getId()));
                        OkGo.post("https://shop.example/index/shop_coupons/deleteadmincoupons")
                                .params(params)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        rl_gif_jiazai.setVisibility(View.GONE);

                                        JSONObject jsonReslt = null;
                                        try {
                                            jsonReslt = new JSONObject(s);
                                            // Uses the same double code check as publishing; on
                                            // success the list is reloaded and the server's msg is
                                            // shown.
                                            if (jsonReslt.getString("code").equals("1")) {

                                                AppPublicGson appPublicGson = new Gson().fromJson(s, AppPublicGson.class);
                                                if (appPublicGson.getCode().equals("1")) {
                                                    ReshDatas();
                                                    Toast.makeText(IssuanceCouponsActivity.this, appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();

                                                } else {
                                                    Toast.makeText(IssuanceCouponsActivity.this, appPublicGson.getMsg(), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(IssuanceCouponsActivity.this, jsonReslt.getString("msg"), Toast.LENGTH_SHORT).show();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onBefore(BaseRequest request) {
                                        rl_gif_jiazai.setVisibility(View.VISIBLE);
                                        super.onBefore(request);
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        rl_gif_jiazai.setVisibility(View.GONE);
                                    }

                                });

                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    // Cancel does nothing beyond closing the dialog.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).setCanCancel(true);

            }
        });

    }

    /**
     * Request and result codes must match: 1 is the details screen, 2 is the start-date picker and
     * 3 is the end-date picker. Each picker returns its date under "selecttime".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data may be null when a picker or detail screen finishes without a result Intent, such
        // as on back.
        bundle = data != null ? data.getExtras() : null;

        // Any result code other than 1 from the details screen leaves the list as it is.
        if (requestCode == 1) {
            if (resultCode == 1) {
                ReshDatas();
            }
        } else if (requestCode == 2) {//开始时间
            if (resultCode == 2) {
                // Only a result code of 2 updates the start date; any other result keeps the
                // previous value.
                selecttime_start = bundle.getString("selecttime");
                tv_use_start_time.setText(selecttime_start);
            }
        } else if (requestCode == 3) {
            if (resultCode == 3) {
                // Stores the end date that the publish handler later converts into end_time.
                selecttime_end = bundle.getString("selecttime");
                tv_use_end_time.setText(selecttime_end);
            }
        }
    }

    /**
     * The Handler is created on the UI thread here, so the runnable, including its 100 ms sleep,
     * runs on that thread after the current message finishes. It then calls RequestDatas.
     */
    private void ReshDatas() {
        new Handler().post(new Runnable() {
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
