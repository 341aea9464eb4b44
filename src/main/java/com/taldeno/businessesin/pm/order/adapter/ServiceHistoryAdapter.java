/*
 * Renders after-sale records as list cards; type "1" is labelled as a refund and any other type as
 * a repair. Each card shows the user, the address, the created and updated times, amounts, the
 * reason and a horizontal strip of attached media. The status code "0" to "4" picks a label, a
 * colour and a background drawable. Optional sections are first hidden, then shown again according
 * to status and type. Each bind builds a new MediaAdapter for the nested media list.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.AfterHistoryBean;
import com.taldeno.businessesin.pm.order.bean.OrderDetailsBean;
import com.taldeno.businessesin.utils.DateUtil;

import java.util.List;

public class ServiceHistoryAdapter extends BaseQuickAdapter<AfterHistoryBean.DataBean, BaseViewHolder> {
    /**
     * Indexed by the status code, so the order (wait, dealing, finished, refuse, cancel) must
     * match cases "0" to "4" of the switch.
     */
    private int[] statusDrawable = new int[]{
            R.drawable.history_short_conner_line_wait,
            R.drawable.history_short_conner_line_dealing,
            R.drawable.history_short_conner_line_finished,
            R.drawable.history_short_conner_line_refuse,
            R.drawable.history_short_conner_line_cancel};

    public ServiceHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<AfterHistoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterHistoryBean.DataBean item) {
        helper.setText(R.id.tv_user_name, item.getUser_name());
        helper.setText(R.id.tv_user_address, item.getService_addr());
        helper.setText(R.id.tv_service_time, DateUtil.toDescribeDate(item.getCreated_at()));
        helper.setText(R.id.tv_finish_time, DateUtil.toDescribeDate(item.getUpdated_at()));
        helper.setText(R.id.tv_service_history_type, item.getType().equals("1") ? "商家退款" : "商家维修");
        // Hiding both sections first means a recycled view does not keep sections that were shown
        // for a previous record.
        helper.getView(R.id.ll_finish_time).setVisibility(View.GONE);
        helper.getView(R.id.ll_refunded_info).setVisibility(View.GONE);
        // A status outside "0" to "4" matches no case, so the status texts, colours and background
        // keep whatever the view already had.
        switch (item.getStatus()) {
            case "0":
                helper.setText(R.id.tv_service_history_satus, "退款申请中");
                helper.setText(R.id.tv_status, "待处理");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FE5400"));
                helper.setBackgroundRes(R.id.view_status, statusDrawable[0]);
                break;
            case "1":
                helper.setText(R.id.tv_service_history_satus, "退款处理中");
                helper.setText(R.id.tv_status, "处理中");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#237BFF"));
                helper.setBackgroundRes(R.id.view_status, statusDrawable[1]);
                break;
            case "2":
                helper.setText(R.id.tv_service_history_satus, "接受退款");
                helper.setText(R.id.tv_status, "售后完成");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#009D3B"));
                helper.setBackgroundRes(R.id.view_status, statusDrawable[2]);
                // Finish time and refund info are hidden before the switch and made visible here
                // for a finished record.
                helper.getView(R.id.ll_finish_time).setVisibility(View.VISIBLE);
                // Only refund records get the refunded-info section; a finished repair shows just
                // the finish time.
                if (item.getType().equals("1")) {
                    helper.getView(R.id.ll_refunded_info).setVisibility(View.VISIBLE);
                }
                helper.setTextColor(R.id.tv_service_history_satus, Color.parseColor("#009D3B"));
                break;
            case "3":
                helper.setText(R.id.tv_service_history_satus, "拒绝退款");
                helper.setText(R.id.tv_status, "售后拒绝");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FF9C00"));
                helper.setBackgroundRes(R.id.view_status, statusDrawable[3]);
                helper.setTextColor(R.id.tv_service_history_satus, Color.parseColor("#FF9C00"));
                // Refused and cancelled records show the finish time but never the refunded info.
                helper.getView(R.id.ll_finish_time).setVisibility(View.VISIBLE);
                break;
            case "4":
                helper.setText(R.id.tv_service_history_satus, "退款已取消");
                helper.setText(R.id.tv_status, "售后取消");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#00C0B0"));
                helper.setBackgroundRes(R.id.view_status, statusDrawable[4]);
                helper.setTextColor(R.id.tv_service_history_satus, Color.parseColor("#00C0B0"));
                helper.getView(R.id.ll_finish_time).setVisibility(View.VISIBLE);
                break;
        }
        // Amounts are shown as received with "元" appended, so a money value of "12.5" displays as
        // "12.5元".
        helper.setText(R.id.tv_history_money, item.getMoney() + "元");
        helper.setText(R.id.tv_user_reason, item.getReason());
        helper.setText(R.id.tv_refund_money, item.getMoney() + "元");
        helper.setText(R.id.tv_refund_sum, "（此订单已累计退款" + item.getSum_money() + "元）");
        // A repair record hides every refund section, whatever its status showed in the switch.
        if (item.getType().equals("1")) {//退款
            helper.getView(R.id.ll_refund_money).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_refund_status).setVisibility(View.VISIBLE);
        } else {//维修
            helper.getView(R.id.ll_refund_money).setVisibility(View.GONE);
            helper.getView(R.id.ll_refund_status).setVisibility(View.GONE);
            helper.getView(R.id.ll_refunded_info).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_media);
        // A fresh layout manager and adapter are attached on every bind, so the nested list never
        // keeps the adapter of another record.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        MediaAdapter mediaAdapter = new MediaAdapter();
        recyclerView.setAdapter(mediaAdapter);
        List<OrderDetailsBean.UserAnnexBean> userAnnexBeans = item.getImages();
        // With no images the new adapter stays empty, so the strip shows nothing rather than an
        // earlier record's media.
        if (userAnnexBeans != null && userAnnexBeans.size() > 0) {
            mediaAdapter.setNewData(userAnnexBeans);
        }
    }
}
