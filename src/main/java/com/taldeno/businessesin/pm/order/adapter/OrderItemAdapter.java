/*
 * Multi-type order list adapter with a single registered view type, 1000, which uses
 * order_item_layout. Each row of that type is drawn by a new OrderNormalView, given the tab status
 * last set through setTabStatus.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.pm.order.view.OrderNormalView;

import java.util.List;

public class OrderItemAdapter extends BaseMultiItemQuickAdapter<OrderDataBean, BaseViewHolder> {

    private Context context;
    private String tab_status;

    public OrderItemAdapter(@Nullable List<OrderDataBean> data, Context context) {
        super(data);
        this.context = context;
        // 1000 is the only type that has a layout here, and convert only draws that type.
        addItemType(1000, R.layout.order_item_layout);
    }

    public void setTabStatus(String tab_status) {
        this.tab_status = tab_status;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderDataBean item) {
        // Any view type other than 1000 leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 1000:
                new OrderNormalView().convert(mContext, helper, item, tab_status);
                break;
        }
    }

}
