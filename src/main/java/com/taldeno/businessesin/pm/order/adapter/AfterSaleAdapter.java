/*
 * Binds after-sale list rows from order_item_servered_layout by handing each item, its view holder
 * and the stored tab status to a new ServeredView, which does all the row drawing.
 */
package com.taldeno.businessesin.pm.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.AfterSaleBean;
import com.taldeno.businessesin.pm.order.view.ServeredView;

public class AfterSaleAdapter extends BaseQuickAdapter<AfterSaleBean.DataBean,BaseViewHolder> {

    private String tab_status;

    public AfterSaleAdapter(){
        super(R.layout.order_item_servered_layout);

    }
    /**
     * Read on every bind, so rows bound after this call use the new status, while rows already on
     * screen keep the old one until they are rebound.
     */
    public void setTabStatus(String tab_status){
        this.tab_status=tab_status;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSaleBean.DataBean item) {
        new ServeredView().convert(mContext,helper,item,tab_status);
    }

}
