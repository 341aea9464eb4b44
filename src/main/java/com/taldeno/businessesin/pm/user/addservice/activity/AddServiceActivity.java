/*
 * Builds an add-on service order and submits it. The user selects a service order through a
 * dialog, which sets order_id. Goods are loaded by initData into the adapter, added or replaced
 * through event bus codes 16001 and 16002, and their quantities are changed in the list. all_money
 * mirrors the amount field: the adapter's onChange adds a price delta and rewrites the field, and
 * typing into the field overwrites the total. Confirm validates, sends the order to the server and
 * opens AddCollectionActivity with the returned sn and the amount.
 */
package com.taldeno.businessesin.pm.user.addservice.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.addservice.AddServiceHelper;
import com.taldeno.businessesin.pm.user.addservice.adapter.AddServiceAdapter;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceListBean;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceOrderbean;
import com.taldeno.businessesin.pm.user.addservice.bean.CreateAddServiceBean;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.NumberUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.EmptyView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddServiceActivity extends BaseActivity implements AddServiceAdapter.OnNumChangeLinstener {

    @BindView(R.id.recycler_add_service)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_order)
    TextView mtv_order; // 选择订单
    @BindView(R.id.et_money)
    EditText met_money;

    private AddServiceAdapter addAdapter;
    /**
     * Zero means no order is selected; addServiceConfirm rejects any value of 0 or below.
     */
    private int order_id = 0;
    /**
     * Starts as an empty bean and is passed to the order dialog; the selection callback replaces
     * it, possibly with null.
     */
    private AddServiceOrderbean.DataBean orderbean = new AddServiceOrderbean.DataBean();
    /**
     * Kept equal to the parsed amount field by the text watcher, so it holds both the computed
     * total and manual edits.
     */
    private double all_money = 0.00;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_service;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("增值服务");
        // The array order fixes the positions handled in onItemClickListener: 0 opens the delete
        // screen, 1 opens the add dialog.
        setRightImage(new int[]{R.mipmap.icon_delete, R.mipmap.icon_add}, onItemClickListener);

        MoneyUtils.setEditFilter(met_money);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addAdapter = new AddServiceAdapter();
        addAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无增值服务", R.mipmap.empty_add_service));
        mRecyclerView.setAdapter(addAdapter);
        addAdapter.setOnNumChangeLinstener(this);

        // 监听输入金额
        met_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires when onChange calls setText, so all_money is re-read from the
                // formatted text. An empty field resets the total to 0.
                String money = EditUtil.getEditText(met_money);
                if (!TextUtils.isEmpty(money)) {
                    all_money = Double.parseDouble(money);
                } else {
                    all_money = 0.00;
                }
            }
        });
    }

    // 计算总金额
    @Override
    public void onChange(double cost_price) {
        // Adds the price delta reported for a quantity change, then clamps at zero. For example,
        // 10.00 + (-12.50) gives -2.50, which becomes 0.00, and 5.00 + 3.00 gives 8.00. After a
        // clamp, later deltas start from 0, not from the sum of item prices.
        all_money = all_money + cost_price;
        all_money = !(all_money <= 0.00) ? all_money : 0.00;
        // Writing the text triggers the watcher, which parses it back into all_money.
        met_money.setText(NumberUtils.formatDoubleA(all_money));
    }

    @OnClick({R.id.ll_select_order, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_order: // 选择订单
                AddServiceHelper.getInstance().selectOrderDialog(AddServiceActivity.this, orderbean, successCall);
                break;
            case R.id.btn_confirm:  // 确认
                addServiceConfirm();
                break;
        }
    }

    private void addServiceConfirm() {
        // Checks run in order: order selected, amount above zero, then at least one item with a
        // quantity. Each stops at the first failure with a toast.
        if (order_id <= 0) {
            ToastUtil.showToast("请选择服务订单");
            return;
        }

        if (all_money <= 0.00) {
            ToastUtil.showToast("金额须大于零");
            return;
        }

        List<AddServiceListBean.DataBean> mlist = addAdapter.getData();

        JSONArray array = new JSONArray();
        try {
            // Only items with a positive quantity are sent, each as {"id","num"}. For example,
            // quantities 2, 0 and 1 produce an array of two objects.
            for (AddServiceListBean.DataBean pbean : mlist) {
                if (pbean.getNum() > 0) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", pbean.getId());
                    obj.put("num", pbean.getNum());
                    array.put(obj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (array.length() <= 0) {
            ToastUtil.showToast("请选择增值商品");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        // aids is the JSON array as text. money is String.valueOf(double), so 12.5 is sent as
        // "12.5".
        map.put("aids", array.toString());
        map.put("oid", String.valueOf(order_id));
        map.put("money", String.valueOf(all_money));

        HttpServer.request(this, ApiUrls.addserviceCreate, "", map, CreateAddServiceBean.class, new HttpCallBack() {
            @Override
            public void success(Object respond, String action, String message) {
                ToastUtil.showToast("创建成功");
                CreateAddServiceBean cbean = (CreateAddServiceBean) respond;

                Bundle bundle = new Bundle();
                bundle.putString("sn", cbean.getData().getSn());
                // Passes on the exact money string sent to the server, which AddCollectionActivity
                // shows. This screen is not finished, so it stays underneath.
                bundle.putString("all_money", map.get("money"));
                UIHelper.showCommonBundleActivity(AddServiceActivity.this, bundle, AddCollectionActivity.class);
            }

            @Override
            public void failed(String action, String message) {
                ToastUtil.showToast(action);
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new ArrayMap<>();
        map.put("token", LoginUtil.getToken(this));
        HttpServer.request(this, ApiUrls.addserviceList, "", map, AddServiceListBean.class, new HttpCallBack() {
            @Override
            public void success(Object respond, String action, String message) {
                AddServiceListBean bean = (AddServiceListBean) respond;
                // Replaces the whole list with the server's goods.
                addAdapter.setNewData(bean.getData());

            }

            @Override
            public void failed(String action, String message) {
                ToastUtil.showToast(action);
            }
        });

    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);

        switch (event.getCode()) {
            // Code 16001 appends one bean; code 16002 replaces the list with the one carried by
            // the event.
            case 16001: // 增加增值服务商品
                AddServiceListBean.DataBean dbean = (AddServiceListBean.DataBean) event.getData();
                addAdapter.addData(dbean);
                break;
            case 16002: // 删减增值服务商品
                List<AddServiceListBean.DataBean> list = (List<AddServiceListBean.DataBean>) event.getData();
                addAdapter.setNewData(list);
                break;
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            switch (position) {
                case 0: // 删除Goods
                    List<AddServiceListBean.DataBean> addlist = addAdapter.getData();
                    Bundle dbundle = new Bundle();
                    // The cast requires the adapter's list implementation to be Serializable.
                    dbundle.putSerializable("addservice_list", (Serializable) addlist);
                    UIHelper.showCommonBundleActivity(AddServiceActivity.this, dbundle, DeleteGoodsActivity.class);
                    break;

                case 1: // 添加Goods
                    AddServiceHelper.getInstance().addGoodsDialog(AddServiceActivity.this);
                    break;
            }
        }
    };

    private OrderUtil.SuccessCall successCall = new OrderUtil.SuccessCall() {
        @Override
        public void onSuccess(Object orderobj) {
            super.onSuccess(orderobj);
            // A null result clears both the id and the displayed text, so confirm again reports
            // that no order is selected.
            orderbean = (AddServiceOrderbean.DataBean) orderobj;
            if (orderbean != null) {
                order_id = orderbean.getId();
                // Shows the address name and mobile separated by a space.
                mtv_order.setText(orderbean.getAddr_name() + " " + orderbean.getAddr_mobile());
            } else {
                order_id = 0;
                mtv_order.setText("");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies the shared helper singleton after the base teardown, because the helper
        // outlives this screen.
        AddServiceHelper.getInstance().onDestory();
    }
}
