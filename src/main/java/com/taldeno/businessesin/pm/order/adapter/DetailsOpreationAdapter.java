/*
 * Shows order operation labels; each item is an index into OrderHelper.operationArray, and an
 * index outside that array throws ArrayIndexOutOfBoundsException during binding.
 */
package com.taldeno.businessesin.pm.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.OrderHelper;

public class DetailsOpreationAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public DetailsOpreationAdapter() {
        super(R.layout.details_operation_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_operation_text, OrderHelper.operationArray[item]);
    }
}
