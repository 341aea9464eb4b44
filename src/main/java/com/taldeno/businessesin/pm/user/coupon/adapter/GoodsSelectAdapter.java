/*
 * Renders a goods list for selection. Each row shows the thumbnail, name, formatted price, unit,
 * sales count and a check icon whose state comes from the item's click flag.
 */
package com.taldeno.businessesin.pm.user.coupon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.GoodsBean;
import com.taldeno.businessesin.utils.StringUtils;

/**
 * 商品选择列表
 */

public class GoodsSelectAdapter extends BaseQuickAdapter<GoodsBean.DataBean, BaseViewHolder> {

    public GoodsSelectAdapter() {
        super(R.layout.goods_select_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean.DataBean item) {
        Glide.with(mContext).load(item.getGoods_thumb()).into((ImageView) helper.getView(R.id.iv_goods_avatar));
        helper.setText(R.id.tv_goods_name, item.getName());
        // The price passes through StringUtils.removeSurplusZero before display.
        helper.setText(R.id.tv_goods_money, StringUtils.removeSurplusZero(item.getCurrent_price()));
        // The unit is wrapped in parentheses, so a unit of kg shows as (kg).
        helper.setText(R.id.tv_goods_unit, "(" + item.getUnit() + ")");
        helper.setText(R.id.tv_goods_sales, "销量" + item.getSales());
        // Both branches set the icon, so a recycled row cannot keep the previous item's mark. The
        // icon only reflects isClick when convert runs, so a changed flag shows once the row is
        // bound again.
        if (item.isClick()) {
            helper.setImageResource(R.id.iv_select, R.mipmap.select_ok_red);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.select_default);
        }
    }
}
