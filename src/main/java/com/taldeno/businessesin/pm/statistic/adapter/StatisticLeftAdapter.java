/*
 * Draws each day in the left list: its weekday, its day of month, a corner icon when the day has
 * entries, and a highlight for the selected day. The status chooses which corner icon is used, so
 * one adapter can serve either a scheduling list or a busy list.
 */
package com.taldeno.businessesin.pm.statistic.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.statistic.bean.ShcedulingLeftBean;
import com.taldeno.businessesin.utils.DateUtil;

public class StatisticLeftAdapter extends BaseQuickAdapter<ShcedulingLeftBean.DataBean, BaseViewHolder> {
    public String STA_SCHEDULING = "scheduling";
    public String STA_BUSY = "busy";
    /**
     * Defaults to scheduling. setStatus must be called before the first bind, because the icon is
     * picked on each bind from the current value.
     */
    private String status = STA_SCHEDULING;

    public void setStatus(String status) {
        this.status = status;
    }

    public StatisticLeftAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShcedulingLeftBean.DataBean item) {
        helper.setText(R.id.tv_week, item.getWeek());
        helper.setText(R.id.tv_date_day, DateUtil.toDescribeDateOnlyDay(item.getTime()));
        if (status.equals(STA_SCHEDULING)) {
            helper.setImageResource(R.id.iv_corner_mark, R.mipmap.corner_star);
        } else {
            helper.setImageResource(R.id.iv_corner_mark, R.mipmap.corner_time);
        }
        // count is parsed as an integer on every bind; a non-numeric or null count throws
        // NumberFormatException, and zero or a negative value hides the icon.
        if (Integer.parseInt(item.getCount()) > 0) {
            helper.getView(R.id.iv_corner_mark).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_corner_mark).setVisibility(View.GONE);
        }
        // The click flag set by the activity chooses between the highlighted and the plain colors
        // for the background and both texts.
        if (item.isClick()) {
            helper.setBackgroundColor(R.id.rl_left_statistic, Color.parseColor("#ff6bbfff"));
            helper.setTextColor(R.id.tv_week, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_date_day, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.rl_left_statistic, Color.parseColor("#ffffffff"));
            helper.setTextColor(R.id.tv_week, mContext.getResources().getColor(R.color.color_707C8E));
            helper.setTextColor(R.id.tv_date_day, mContext.getResources().getColor(R.color.color_707C8E));
        }
    }
}
