/*
 * Shows each GoodsTypeBean.DataBean as a row of goods_type_item_layout, setting only its name
 * text. The adapter attaches no click handlers of its own.
 */
package com.taldeno.businessesin.pm.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.GoodsTypeBean;

/**
 * 商品类目适配器
 */
public class GoodsTypeAdapter extends BaseQuickAdapter<GoodsTypeBean.DataBean, BaseViewHolder> {

    public GoodsTypeAdapter() {
        super(R.layout.goods_type_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsTypeBean.DataBean bean) {

        holder.setText(R.id.tv_text, bean.getName());

    }
}
