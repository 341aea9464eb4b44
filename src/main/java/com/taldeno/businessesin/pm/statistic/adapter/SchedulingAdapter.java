/*
 * Binds one scheduled-order row: the first goods item's picture and name, the address, the total
 * price, the service time, and a status label with a matching colored background. Tapping a row
 * opens the order details screen for that row's order id.
 */
package com.taldeno.businessesin.pm.statistic.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.pm.statistic.bean.SchedulingBean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.StringUtils;
import com.taldeno.businessesin.utils.UIHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class SchedulingAdapter extends BaseQuickAdapter<SchedulingBean.DataBean, BaseViewHolder> {

    public SchedulingAdapter() {
        super(R.layout.scheduling_item_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, final SchedulingBean.DataBean item) {
        List<SchedulingBean.GoodsBean> goods = item.getGoods();
        // With no goods, a fresh empty GoodsBean is bound instead, so the image and name come from
        // that empty bean's fields.
        SchedulingBean.GoodsBean goodsBean = new SchedulingBean.GoodsBean();
        if (goods != null && goods.size() > 0) {
            goodsBean = goods.get(0);
        }
        // Only a null first goods entry skips the image and name.
        if (goodsBean != null) {
            // Loads the thumbnail with corners rounded by 3 dp, converted to pixels.
            Glide.with(mContext)
                    .load(goodsBean.getThumb())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(3))))
                    .into((ImageView) helper.getView(R.id.iv_goods_avatar));
            helper.setText(R.id.tv_goods_name, goodsBean.getName());
        }
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_money, "¥ " + StringUtils.removeSurplusZero(item.getTotal_price()));
        // Both time views are derived from the same service_time value.
        helper.setText(R.id.tv_time_apm, DateUtil.toDescribeAPm(item.getService_time()));
        helper.setText(R.id.tv_time_seconds, DateUtil.toDescribeDateBySeconds(item.getService_time()));
        String main_status = item.getMain_status();
        // Status "0" shows pending acceptance in red, "1" and "2" both show in service in green,
        // and "3" shows completed in grey. Any other value leaves the label and background as the
        // view already had them.
        if (main_status.equals("0")) {
            helper.setText(R.id.tv_status, "待接单");
            helper.setBackgroundRes(R.id.ll_coupon_left, R.drawable.scheduling_item_right_red);
        } else if (main_status.equals("1") || main_status.equals("2")) {
            helper.setText(R.id.tv_status, "服务中");
            helper.setBackgroundRes(R.id.ll_coupon_left, R.drawable.scheduling_item_right_green);
        } else if (main_status.equals("3")) {
            helper.setText(R.id.tv_status, "已完成");
            helper.setBackgroundRes(R.id.ll_coupon_left, R.drawable.scheduling_item_right_grey);
        }
        // A new listener is set on each bind, so a recycled row opens the order it currently
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showOrderDetailsActivity(mContext, new OrderDataBean(item.getOrder_id()));
            }
        });
    }
}
