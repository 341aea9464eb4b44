/*
 * Binds each coupon record to one list row. The record's type picks the status label and a red or
 * grey style for the left and right panels, the currency icon, the text colours and the progress
 * drawable. For type 2, coupon_type also picks the label and the left panel. After styling, the
 * row gets its amounts, date ranges, usable range and claim counts as text, and the progress bar
 * shows the claimed share. Tapping the row opens the detail screen for that record.
 */
package com.taldeno.businessesin.pm.user.coupon.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.coupon.bean.CouponListBean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.StringUtils;
import com.taldeno.businessesin.utils.UIHelper;

public class CouponAdapter extends BaseQuickAdapter<CouponListBean.DataBean, BaseViewHolder> {

    /**
     * Every row inflates coupon_item_layout, so every view id used in convert must exist in that
     * layout.
     */
    public CouponAdapter() {
        super(R.layout.coupon_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponListBean.DataBean item) {
        String type = item.getType();
        String coupon_type = item.getCoupon_type();
        ProgressBar progressBar = helper.getView(R.id.progressbar_coupon);
        // type is matched as a string: "1" shows not issued and "2" shows in issue, both in red.
        // "3" shows expired, with grey panels, icon, text and progress bar.
        switch (type) {
            case "1":
                helper.setText(R.id.tv_coupon_status, "未发放");
                helper.setBackgroundRes(R.id.ll_coupon_left, R.drawable.coupon_item_left_red);
                helper.setBackgroundRes(R.id.ll_coupon_right, R.mipmap.coupon_item_right_red);
                helper.setImageResource(R.id.iv_rmb, R.mipmap.coupon_rmb_red);
                helper.setTextColor(R.id.tv_coupon_money, mContext.getResources().getColor(R.color.text_font_FF5A4D));
                helper.setTextColor(R.id.tv_coupon_condition, mContext.getResources().getColor(R.color.text_font_black));
                helper.setTextColor(R.id.tv_receive_time, mContext.getResources().getColor(R.color.text_font_black));
                helper.setTextColor(R.id.tv_use_time, mContext.getResources().getColor(R.color.text_font_black));
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.coupon_progress_red_bg));
                break;
            // Type 2 shares the red right panel, icon, colours and progress drawable with type 1.
            // Only the label and the left panel depend on coupon_type: 0 is issuing with a red
            // panel, while 1 (stopped) and 2 (all claimed) get a grey panel.
            case "2":
                helper.setBackgroundRes(R.id.ll_coupon_right, R.mipmap.coupon_item_right_red);
                helper.setImageResource(R.id.iv_rmb, R.mipmap.coupon_rmb_red);
                helper.setTextColor(R.id.tv_coupon_money, mContext.getResources().getColor(R.color.text_font_FF5A4D));
                helper.setTextColor(R.id.tv_coupon_condition, mContext.getResources().getColor(R.color.text_font_black));
                helper.setTextColor(R.id.tv_receive_time, mContext.getResources().getColor(R.color.text_font_black));
                helper.setTextColor(R.id.tv_use_time, mContext.getResources().getColor(R.color.text_font_black));
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.coupon_progress_red_bg));
                if (coupon_type.equals("0")) {
                    helper.setText(R.id.tv_coupon_status, "发放中");
                    helper.setBackgroundRes(R.id.ll_coupon_left, R.drawable.coupon_item_left_red);
                } else if (coupon_type.equals("1")) {
                    helper.setText(R.id.tv_coupon_status, "停止发放");
                    helper.setBackgroundRes(R.id.ll_coupon_left, R.drawable.coupon_item_left_grey);
                } else if (coupon_type.equals("2")) {
                    helper.setText(R.id.tv_coupon_status, "已领完");
                    helper.setBackgroundRes(R.id.ll_coupon_left, R.drawable.coupon_item_left_grey);
                }
                break;
            case "3":
                helper.setText(R.id.tv_coupon_status, "已过期");
                helper.setBackgroundRes(R.id.ll_coupon_left, R.drawable.coupon_item_left_grey);
                helper.setBackgroundRes(R.id.ll_coupon_right, R.mipmap.coupon_item_right_grey);
                helper.setImageResource(R.id.iv_rmb, R.mipmap.coupon_rmb_grey);
                helper.setTextColor(R.id.tv_coupon_money, mContext.getResources().getColor(R.color.text_font_717171));
                helper.setTextColor(R.id.tv_coupon_condition, mContext.getResources().getColor(R.color.text_font_717171));
                helper.setTextColor(R.id.tv_receive_time, mContext.getResources().getColor(R.color.text_font_717171));
                helper.setTextColor(R.id.tv_use_time, mContext.getResources().getColor(R.color.text_font_717171));
                progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.coupon_progress_grey_bg));
                break;
        }
        // The texts are set after the switch, so they are written the same way for every type; the
        // switch only chooses labels, colours and drawables.
        helper.setText(R.id.tv_coupon_money, StringUtils.removeSurplusZero(item.getUse_money()));
        // The condition reads as usable once spending reaches money_off yuan; both amounts pass
        // through StringUtils.removeSurplusZero before display.
        helper.setText(R.id.tv_coupon_condition, "满" + StringUtils.removeSurplusZero(item.getMoney_off()) + "元可用");
        // Both lines show a range from start to end, with each end formatted by
        // DateUtil.toDescribeDateDay: claiming runs from start_time to end_time, using from
        // use_start_time to use_end_time.
        helper.setText(R.id.tv_receive_time, "领取时间：" + DateUtil.toDescribeDateDay(item.getStart_time()) + " - " + DateUtil.toDescribeDateDay(item.getEnd_time()));
        helper.setText(R.id.tv_use_time, "使用时间：" + DateUtil.toDescribeDateDay(item.getUse_start_time()) + " - " + DateUtil.toDescribeDateDay(item.getUse_end_time()));

        String usable_range = item.getUsable_range();
        // usable_range 0 labels the coupon as valid for all categories and 1 as valid for selected
        // goods.
        if (usable_range.equals("0")) {
            helper.setText(R.id.tv_usable_rang, "全品类");
        } else if (usable_range.equals("1")) {
            helper.setText(R.id.tv_usable_rang, "个别商品");
        }
        helper.setText(R.id.tv_recevice_count, "共 " + item.getCoupons_count() + "张");
        helper.setText(R.id.tv_use_count, "已领" + item.getReceive_count());
        // The claimed share is a whole percent. For example, receive_count 30 of coupons_count 120
        // gives 30 / 120 * 100 = 25. The int cast truncates, so 1 of 3 gives 33.
        helper.setProgress(R.id.progressbar_coupon, (int) (Float.parseFloat(item.getReceive_count()) / Float.parseFloat(item.getCoupons_count()) * 100));
        // The listener is set again on every bind, so a recycled row opens the details of the
        // record it currently shows. item is final so the anonymous listener can capture it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //优惠券详情
                UIHelper.showCouponDetailsActivity(mContext, item);
            }
        });
    }
}
