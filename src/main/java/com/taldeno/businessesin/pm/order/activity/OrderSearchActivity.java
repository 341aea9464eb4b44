/*
 * Shows the orders that match a typed keyword, and the list fills only on demand. initView wires
 * the search box, a list with pull-to-refresh turned off and three buttons (search, back, clear).
 * The search button runs search, which sends the token, type "4", page "1" and the keyword to the
 * shop or staff order-list url, picked by the user's type, and puts the response's orders in the
 * adapter. receiveEvent runs the same search when an event with code 10001 arrives. initData does
 * nothing, so the list loads only from a click or that event.
 */
package com.taldeno.businessesin.pm.order.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.adapter.OrderItemAdapter;
import com.taldeno.businessesin.pm.order.bean.OrderBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单搜索: the orders of every status that match a keyword, on the same search page as the bills
 * (activity_bill_search); rows work as in the order lists.
 */
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private OrderItemAdapter itemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_search;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setHint("请输入订单编号、联系人或手机号");
        mRefreshLayout = findViewById(R.id.refreshLayouts);
        // With pull-to-refresh off, the list changes only through search().
        mRefreshLayout.setEnableRefresh(false);
        RecyclerView recyclerView = findViewById(R.id.bill_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no rows, so the empty layout set next shows until a search
        // returns data.
        itemAdapter = new OrderItemAdapter(null, this);
        itemAdapter.setEmptyView(R.layout.empty_layout, recyclerView);
        recyclerView.setAdapter(itemAdapter);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.rl_back_press).setOnClickListener(this);
        findViewById(R.id.iv_edit_clear).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.rl_back_press:
                onBackPressed();
                break;
            case R.id.iv_edit_clear:
                // This clears only the text; rows from the last search stay until the next search.
                mEtSearch.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * The list request of the user's type with type "4" (all) and the keyword.
     */
    public void search() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("type", "4");
        // Only page 1 is asked for and no load-more is wired, so matches past the first page are
        // not shown.
        map.put("page", "1");
        map.put("keyword", EditUtil.getEditText(mEtSearch));
        // Any user type other than "shop" gets the staff list; a null type would throw
        // NullPointerException here.
        String url = UserUtil.getUserType(this).equals("shop") ? ApiUrls.getShopOrderList : ApiUrls.getStaffOrderList;
        HttpServer.request(this, url, Contans.staffOrderList, map, OrderBean.class, new HttpCallBack() {
            @Override
            public void success(Object bean, String msg, String code) {
                // setNewData replaces the rows, so a repeated search or the 10001 rerun does not
                // append to the old results.
                itemAdapter.setNewData(((OrderBean) bean).getData());
            }

            @Override
            public void failed(String msg, String code) {
                // On failure the rows of the earlier search stay on screen.
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // an action on a row changed an order: search again so the row shows its new state
        if (event.getCode() == 10001) {
            search();
        }
    }
}
