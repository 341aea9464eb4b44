/*
 * Binds each entry of one address level to a row that shows its full name, and hands a tap on that
 * row to one listener set by the host screen. The adapter keeps no selection and no level of its
 * own, so moving to the next level is left to whoever receives the tapped entry.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.AdressLinkageBean;

/**
 * One level of the province / city / district list; a tap hands the tapped entry to the listener.
 */
public class AdressLinkageAdapter extends BaseQuickAdapter<AdressLinkageBean.DataBean, BaseViewHolder> {
    /**
     * Optional; while it is null, taps on rows do nothing instead of failing.
     */
    private OnItemClickListener onItemClickListener;

    public AdressLinkageAdapter() {
        super(R.layout.item_adress_linkage);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AdressLinkageBean.DataBean item) {
        helper.setText(R.id.tv_text, item.getFullname());
        // The click listener is set again each time a row is bound, so a recycled row reports the
        // entry it shows now, not the entry it was first created for.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AdressLinkageBean.DataBean city);
    }
}
