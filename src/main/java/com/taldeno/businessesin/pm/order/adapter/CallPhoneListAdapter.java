/*
 * Fills each row of a call option list, using the layout id given to the constructor, with the
 * item's name as text and its drawable resource id as the icon.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.CallPhoneBean;

import java.util.List;

public class CallPhoneListAdapter extends BaseQuickAdapter<CallPhoneBean, BaseViewHolder> {

    public CallPhoneListAdapter(int layoutResId, @Nullable List<CallPhoneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallPhoneBean item) {
        helper.setText(R.id.call_item_text,item.getName());
        // setImageResource loads from resources, so getImgeId has to return a valid drawable id.
        helper.setImageResource(R.id.call_item_img,item.getImgeId());
    }
}
