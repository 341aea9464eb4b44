/*
 * Shows bill records fetched from the money_shop endpoint as a paged list that can be filtered by
 * type, and opens a detail screen for a tapped record. onCreate reads the login token, looks up
 * the views, loads page 1 through RequestDatas, then installs load-more paging and the filter
 * tags. Every request posts token, pay_type and page to the same endpoint. The page field holds
 * the next page to fetch, and pay_type holds the current filter. Picking a tag in the popup sets
 * pay_type and calls ReshDatas, which resets paging and reloads page 1, building a fresh adapter
 * when data comes back.
 */
package com.taldeno.businessesin.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.taldeno.businessesin.Adapter.CurrentBillAdapter;
import com.taldeno.businessesin.Adapter.TagAdapterType;
import com.taldeno.businessesin.Gson.CurrentBill;
import com.taldeno.businessesin.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for back, the filter row and the popup's confirm button, and as the
 * popup's dismiss listener, which restores window alpha.
 */
public class CurrentBillActivity extends AppCompatActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    private RelativeLayout back;
    private RelativeLayout rl_gif_view;
    private RecyclerView recylerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_all_empty;
    private LinearLayout ll_shaixuan;
    private String token;
    /**
     * Next page number for load-more. Page 1 always comes from RequestDatas, so this starts at 2,
     * and ReshDatas puts it back to 2.
     */
    private int page=2;
    private CurrentBillAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Vertical offset for showing the popup. It is never assigned in this class, so it keeps its
     * default of 0.
     */
    private int navigationHeight;
    /**
     * Filter code sent as pay_type. It is null until a tag is chosen, and the tag listener then
     * sets it to one of 0, 1, 2, 5, 6, 7 or 8.
     */
    private String pay_type;
    private TextView tv_queding;
    private FlowTagLayout mSizeFlowTagLayout;
    private TagAdapterType<String> mSizeTagAdapter;
    private List<String> selectTypeList;
    private StringBuilder sb;
    /**
     * Content view of the filter popup, inflated once in onCreate and reused by every PopupWindow
     * that openPopupWindow creates. The tag layout and the confirm button both live in it.
     */
    private View view;
    /**
     * Last successful page-1 reply. Its data list feeds the adapter, and item clicks look entries
     * up in it by index.
     */
    private CurrentBill currentBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_bill);
        // Inflated before initView, which looks up tv_queding inside this view, and before
        // SelectType, which uses the tag layout found on the next line.
        view = LayoutInflater.from(this).inflate(R.layout.view_select_zdtype, null);
        mSizeFlowTagLayout = (FlowTagLayout) view.findViewById(R.id.size_flow_layout);
        SharedPreferences preferences = getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
        // Falls back to an empty string when no token is stored, and is sent unchanged with every
        // request.
        token = preferences.getString("token", "");
        initView();
        // RequestDatas is asynchronous. UpData and SelectType only install listeners, and both
        // need the views that initView and the lines above have already looked up.
        RequestDatas();
        UpData();
        SelectType();
    }

    //数据源
    private void SelectType() {
        // Labels in display order. The listener below maps each one to a pay_type code.
        selectTypeList = new ArrayList<>();
        selectTypeList.add("全部");
        selectTypeList.add("余额充值");
        selectTypeList.add("余额提现");
        selectTypeList.add("订单收入");
        selectTypeList.add("订单退款");
        selectTypeList.add("交保证金");
        selectTypeList.add("退保证金");
        mSizeTagAdapter = new TagAdapterType<>(this);
        // Single-check mode means selectedList holds at most one index, so sb ends up holding
        // exactly one label.
        mSizeFlowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mSizeFlowTagLayout.setAdapter(mSizeTagAdapter);
        mSizeFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    sb = new StringBuilder();
                    for (int i : selectedList) {
                        sb.append(((parent.getAdapter())).getItem(i));
                    }
                    // Maps the label to a code: all is 0, balance top-up 1, balance withdrawal 2,
                    // order income 5, order refund 6, deposit paid 7, deposit returned 8. For
                    // example, picking the fourth label sets pay_type to "5" and reloads at once,
                    // before the popup is confirmed. A label matching none of these leaves
                    // pay_type and the list as they were.
                    if (sb.toString().equals("全部")){
                        pay_type="0";
                        ReshDatas();
                    }else if (sb.toString().equals("余额充值")){
                        pay_type="1";
                        ReshDatas();
                    }else if (sb.toString().equals("余额提现")){
                        pay_type="2";
                        ReshDatas();
                    }else if (sb.toString().equals("订单收入")){
                        pay_type="5";
                        ReshDatas();
                    }else if (sb.toString().equals("订单退款")){
                        pay_type="6";
                        ReshDatas();
                    }else if (sb.toString().equals("交保证金")){
                        pay_type="7";
                        ReshDatas();
                    }else if (sb.toString().equals("退保证金")){
                        pay_type="8";
                        ReshDatas();
                    }
                } else {
                    // An empty selection only shows a Snackbar and keeps the current filter and
                    // list.
                    Snackbar.make(parent, "没有选择标签", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
            }

        });
        mSizeTagAdapter.onlyAddAll(selectTypeList);

    }

    //上拉加载
    private void UpData() {
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(true);//启用越界拖动（仿苹果效果）
        // Pull-to-refresh is off. The list is reloaded only through the filter popup, so this
        // layout exists just for load-more.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        // Load-more only fires once the content fills the screen, so a short first page never
        // triggers it.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Sends the same filter as the last page-1 load, so appended pages belong to the
                // list on screen.
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("pay_type", pay_type);
                // Post-increment: sends the current page and advances at once, before the reply;
                // a failed load steps it back.
                String p = String.valueOf(page++);
                params.put("page", "" + p);
                // Same endpoint and parameters as RequestDatas, apart from the page number.
                OkGo.<String>post("https://api.merchant-app.example/log/money_shop").params(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    // The code is checked twice: as a string through org.json,
                                    // then as a number after Gson maps the whole reply. Either
                                    // mismatch, a parse error or a network error steps page back
                                    // so the same page is retried. Each also marks the load as
                                    // failed, showing the server's msg where there is one.
                                    if (object.getString("code").equals("1")) {
                                        Gson gson = new Gson();
                                        CurrentBill currentBill = gson.fromJson(s, CurrentBill.class);
                                        if (currentBill.getCode() == 1) {
                                            if (currentBill.getData().size() > 0) {
                                                // Appends to the adapter built by the most recent
                                                // non-empty page-1 load.
                                                adapter.add(currentBill.getData());
                                                refreshLayout.finishLoadmore(true);
                                            } else {
                                                // An empty page ends paging; the footer stays in
                                                // no-more-data state until the filter changes.
                                                refreshLayout.finishLoadmoreWithNoMoreData();
                                            }
                                        } else {
                                            page--;
                                            refreshLayout.finishLoadmore(false);
                                            Toast.makeText(CurrentBillActivity.this, currentBill.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        page--;
                                        refreshLayout.finishLoadmore(false);
                                        Toast.makeText(CurrentBillActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    page--;
                                    refreshLayout.finishLoadmore(false);
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                page--;
                                refreshLayout.finishLoadmore(false);
                            }
                        });
            }
        });
    }

    /**
     * Builds a new adapter and layout manager on every call, so each filter change replaces the
     * list instead of merging into it. The adapter is fed from currentBill's data, the same list
     * the click handler indexes into.
     */
    private void initCurrentBill(List<CurrentBill.DataBean> list) {
        recylerView = (RecyclerView) findViewById(R.id.recylerView);
        adapter = new CurrentBillAdapter(currentBill.getData(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recylerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CurrentBillAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                // index is a position in currentBill's data. The chosen entry travels as a
                // Serializable extra under the key dataBean, which CurrentBillDetailsActivity
                // reads back.
                CurrentBill.DataBean dataBean = currentBill.getData().get(index);
                Intent intent = new Intent(CurrentBillActivity.this, CurrentBillDetailsActivity.class);
                intent.putExtra("dataBean", dataBean);
                startActivity(intent);
            }

            @Override
            public void onLongClick(int index) {

            }
        });
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        rl_gif_view = (RelativeLayout) findViewById(R.id.rl_gif_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayouts);
        ll_all_empty = (LinearLayout) findViewById(R.id.ll_all_empty);
        ll_shaixuan = (LinearLayout) findViewById(R.id.ll_shaixuan);
        ll_shaixuan.setOnClickListener(this);
        // Looked up in the popup view rather than the activity layout, because the confirm button
        // belongs to the filter popup.
        tv_queding = (TextView) view.findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_shaixuan:
                openPopupWindow(v);
                break;
            case R.id.tv_queding:
                // The confirm button is only visible inside a shown popup, so popupWindow is set
                // by then. The filter itself was already applied when the tag was picked.
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Loads page 1 for the current pay_type, showing the loading view from onBefore until the
     * reply or an error arrives. It does not touch page, so callers that change the filter reset
     * paging first, as ReshDatas does.
     */
    private void RequestDatas() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("pay_type", pay_type);
        params.put("page", "1");
        OkGo.<String>post("https://api.merchant-app.example/log/money_shop").params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Hidden here on success and in onError on a network failure.
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            JSONObject object = new JSONObject(s);
                            // A failed code check only toasts the msg. The previous list and the
                            // visibility of the views stay as they were.
                            if (object.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                currentBill = gson.fromJson(s, CurrentBill.class);
                                if (currentBill.getCode() == 1) {
                                    if (currentBill.getData().isEmpty()) {
                                        // An empty first page hides the refresh layout entirely,
                                        // so load-more cannot fire until a later filter returns
                                        // data.
                                        refreshLayout.setVisibility(View.GONE);
                                        ll_all_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        refreshLayout.setVisibility(View.VISIBLE);
                                        ll_all_empty.setVisibility(View.GONE);
                                        initCurrentBill(currentBill.getData());
                                    }
                                } else {
                                    Toast.makeText(CurrentBillActivity.this, currentBill.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(CurrentBillActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged. The loading view was already hidden
                            // above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rl_gif_view.setVisibility(View.GONE);
                        Toast.makeText(CurrentBillActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void openPopupWindow(View v) {
        // Returns early while the popup is showing, so a second tap does not stack another window
        // over the same content view.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        } else {
            // A new PopupWindow is created on each open, but it wraps the single view inflated in
            // onCreate.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置弹出窗体的背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置弹出窗体可点击
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupWindow);
            /**在dismiss中恢复透明度*/
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, navigationHeight);
            popupWindow.setOnDismissListener(this);
            setOnPopupViewClick(view);
            // Dims the activity window to 70% opacity while the popup is open. onDismiss sets it
            // back to 1 however the popup closes.
            setBackgroundAlpha(0.7f);
        }
    }

    private void setOnPopupViewClick(View view) {

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha goes on the activity window's own attributes, so it affects all of the
        // screen's content. It only takes effect once the attributes are written back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, including the outside touches allowed by setOutsideTouchable,
        // so the dimming never outlives the popup.
        setBackgroundAlpha(1f);
    }

    //页面数据刷新
    private void ReshDatas() {
        // Resets paging so the next load-more asks for page 2 under the new filter. It also clears
        // any no-more-data state that an empty page under the old filter left on the footer.
        page = 2;
        refreshLayout.resetNoMoreData();
        // The Handler is bound to the calling thread's looper, which here is the main thread from
        // the tag listener. The posted runnable sleeps 100 ms on that thread before calling
        // RequestDatas.
        final Handler handler = new Handler();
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
