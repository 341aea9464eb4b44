/*
 * Shows one usable good per row: its thumbnail loaded through Glide, its name, its description and
 * its current price. The caller supplies the row layout.
 */
package com.taldeno.businessesin.pm.user.coupon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.coupon.bean.CouponListBean;

public class CouponGoodsAdapter extends BaseQuickAdapter<CouponListBean.UsableGoodsBean, BaseViewHolder> {

    /**
     * The layout passed in must contain iv_goods_avatar, tv_goods_name, tv_goods_content and
     * tv_goods_money.
     */
    public CouponGoodsAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListBean.UsableGoodsBean item) {
        Glide.with(mContext).load(item.getThumb()).into((ImageView) helper.getView(R.id.iv_goods_avatar));
        helper.setText(R.id.tv_goods_name, item.getName());
        helper.setText(R.id.tv_goods_content, item.getDescription());
        // The price is shown as received, without the removeSurplusZero formatting that
        // GoodsSelectAdapter applies.
        helper.setText(R.id.tv_goods_money, item.getCurrent_price());
    }
}
