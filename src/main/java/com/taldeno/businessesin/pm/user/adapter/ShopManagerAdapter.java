/*
 * Fills each shop-management row with the item's text and an icon. The icon is taken from the bean
 * as a drawable resource id.
 */
package com.taldeno.businessesin.pm.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.ShopManagerBean;

public class ShopManagerAdapter extends BaseQuickAdapter<ShopManagerBean, BaseViewHolder> {

    public ShopManagerAdapter() {
        super(R.layout.shop_manager_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopManagerBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        // getImgscore must return a valid drawable resource id, because setImageResource takes it
        // as one.
        helper.setImageResource(R.id.img_sorce, item.getImgscore());
    }
}
