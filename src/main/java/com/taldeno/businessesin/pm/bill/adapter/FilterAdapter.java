/*
 * Draws each filter option as a text cell whose colors mark whether it is selected.
 */
package com.taldeno.businessesin.pm.bill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.bean.FilterBean;

/**
 * 筛选adapter
 */

public class FilterAdapter extends BaseQuickAdapter<FilterBean.DataBean,BaseViewHolder> {
    public FilterAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean.DataBean filterBean) {
        helper.setText(R.id.tv_filter,filterBean.getName());
        // Both branches set the text and background colors, so a recycled cell never keeps an
        // earlier highlight. Selected cells are white on blue; unselected cells use the title
        // color on the hint background.
        if (filterBean.isClick()){
            helper.setTextColor(R.id.tv_filter,mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.tv_filter,mContext.getResources().getColor(R.color.text_blue));
        }else {
            helper.setTextColor(R.id.tv_filter,mContext.getResources().getColor(R.color.text_title));
            helper.setBackgroundColor(R.id.tv_filter,mContext.getResources().getColor(R.color.text_hint));
        }
    }
}
