/*
 * Lists an order's added services from increment_item_layout, showing each service's name and
 * total price strings exactly as the bean returns them, with no formatting.
 */
package com.taldeno.businessesin.pm.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.AddedServiceBean;

public class IncrementAdapter extends BaseQuickAdapter<AddedServiceBean.AddedBean, BaseViewHolder> {

    public IncrementAdapter() {
        super(R.layout.increment_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddedServiceBean.AddedBean item) {

        helper.setText(R.id.tv_name, item.getAdded());
        helper.setText(R.id.tv_total_price, item.getTotal_price());
    }
}
