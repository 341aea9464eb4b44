/*
 * Renders one busy-time cell per entry, showing either an "all" label or a time, and marks busy
 * entries.
 */
package com.taldeno.businessesin.pm.statistic.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.statistic.bean.BusyBean;
import com.taldeno.businessesin.utils.DateUtil;

public class BusyAdapter extends BaseQuickAdapter<BusyBean.DataBean, BaseViewHolder> {

    public BusyAdapter() {
        super(R.layout.busy_item_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, BusyBean.DataBean item) {
        // Entries flagged as all get the fixed label 全部 ("all") instead of a formatted time.
        if (item.isAll()) {
            helper.setText(R.id.tv_time, "全部");
        } else {
            helper.setText(R.id.tv_time, DateUtil.toDescribeDateBySeconds(item.getTime()));
        }
        // Only a busy value of exactly "1" shows the corner mark and the orange background; null,
        // empty or any other value hides the mark and uses grey.
        if (!TextUtils.isEmpty(item.getBusy()) && item.getBusy().equals("1")) {
            helper.getView(R.id.iv_corner_mark).setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.ll_item, R.drawable.busy_item_corner_orange);
        } else {
            helper.getView(R.id.iv_corner_mark).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.ll_item, R.drawable.busy_item_corner_grey);
        }
    }
}
