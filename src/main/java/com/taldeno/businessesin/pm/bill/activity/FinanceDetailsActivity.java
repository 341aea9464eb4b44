package com.taldeno.businessesin.pm.bill.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.bill.activity.blance.AccountBaseActivity;
import com.taldeno.businessesin.pm.bill.adapter.LayoutItemAdapter;
import com.taldeno.businessesin.pm.bill.bean.BillListBean;
import com.taldeno.businessesin.pm.bill.bean.FinanceDetailBean;
import com.taldeno.businessesin.pm.bill.bean.LayoutItemBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.JsonUtils;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单详情: one bill, loaded by its "bill_no"; "type_finance" picks the header colour (bond or
 * wallet). The rows follow the bill's type and its "more" as the bill list shows them.
 */
public class FinanceDetailsActivity extends AccountBaseActivity {

    private LayoutItemAdapter itemAdapter;
    private String billNo;

    @Override
    protected int getLayoutIdA() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("账单详情");
        billNo = getIntent().getStringExtra("bill_no");
        if ("finance_bond".equals(getIntent().getStringExtra("type_finance"))) {
            rlHeader.setBackgroundColor(getResources().getColor(R.color.text_font_bond));
        }
        RecyclerView recyclerView = findViewById(R.id.bill_details_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        itemAdapter = new LayoutItemAdapter(R.layout.bill_details_item);
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("bill_no", billNo);
        String url = UserUtil.getUserType(this).equals("shop") ? ApiUrls.billDetails : ApiUrls.staffBillDetails;
        HttpServer.request(this, url, Contans.billDetails, map, FinanceDetailBean.class, new HttpCallBack() {
            @Override
            public void success(Object bean, String msg, String code) {
                BillListBean.DataBean data = ((FinanceDetailBean) bean).getData();
                if (data != null) {
                    itemAdapter.setNewData(getBillItems(data));
                }
            }

            @Override
            public void failed(String msg, String code) {
                ToastUtil.showToast(msg);
            }
        });
    }

    private List<LayoutItemBean> getBillItems(BillListBean.DataBean data) {
        List<LayoutItemBean> list = new ArrayList<>();
        String title = "";
        String sign = "+";
        String status = "";
        int statusColor = R.color.text_font_black;
        String reason = null;
        String time = data.getCreated_at();
        switch (data.getType()) {
            case "1"://账户
            case "2"://保证金
                String type;
                String state;
                if (data.getType().equals("1")) {
                    BillListBean.AccountBean accountBean = (BillListBean.AccountBean) JsonUtils.jsonParser(data.getMore(), BillListBean.AccountBean.class);
                    type = accountBean.getType();
                    state = accountBean.getStatus();
                    reason = accountBean.getNote();
                    title = "账户余额";
                } else {
                    BillListBean.BondBean bondBean = (BillListBean.BondBean) JsonUtils.jsonParser(data.getMore(), BillListBean.BondBean.class);
                    type = bondBean.getType();
                    state = bondBean.getStatus();
                    reason = bondBean.getReason();
                    title = "保证金";
                }
                String msg = type.equals("0") ? "充值" : "提现";
                title = title + msg;
                sign = type.equals("0") ? "+" : "-";
                if (state.equals("0")) {
                    status = type.equals("0") ? "等待支付" : "处理中";
                    statusColor = R.color.text_font_FC613C;
                } else if (state.equals("1")) {
                    status = msg + "成功";
                } else {
                    status = msg + "失败";
                    statusColor = R.color.text_font_F23F01;
                }
                if (!state.equals("2")) {
                    reason = null;
                }
                break;
            case "3"://订单
                BillListBean.OrderBean orderBean = (BillListBean.OrderBean) JsonUtils.jsonParser(data.getMore(), BillListBean.OrderBean.class);
                String[] titles = {"订单已完工结算", "订单违约罚金", "订单违约补偿", "同意用户售后退款", "补收订单增值服务"};
                int index = Integer.parseInt(orderBean.getType()) - 1;
                title = titles[index];
                sign = (index == 1 || index == 3) ? "-" : "+";
                status = "已完成";
                break;
            case "4"://其他
                BillListBean.OtherBean otherBean = (BillListBean.OtherBean) JsonUtils.jsonParser(data.getMore(), BillListBean.OtherBean.class);
                title = "其它";
                sign = otherBean.getType_change() == 1 ? "+" : "-";
                if (otherBean.getStatus() == 0) {
                    status = "处理中";
                    statusColor = R.color.text_font_FC613C;
                } else {
                    status = "已完成";
                }
                time = otherBean.getUpdated_at();
                break;
            default:
                break;
        }
        list.add(new LayoutItemBean("金额", sign + data.getMoney(), sign.equals("+") ? R.color.text_font_3380FF : R.color.text_font_black));
        list.add(new LayoutItemBean("类型", title));
        list.add(new LayoutItemBean("状态", status, statusColor));
        if (reason != null) {
            list.add(new LayoutItemBean("失败原因", reason, R.color.text_font_F23F01));
        }
        list.add(new LayoutItemBean("时间", DateUtil.toDescribeDate(time)));
        list.add(new LayoutItemBean("账单编号", data.getNo()));
        return list;
    }
}
