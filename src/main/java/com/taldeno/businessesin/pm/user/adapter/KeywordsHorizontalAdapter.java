/*
 * Shows each keyword string in the tv_keywords view of keywords_horizontal_item_layout. The
 * constructor passes no data, so the list is supplied later through BaseQuickAdapter.
 */
package com.taldeno.businessesin.pm.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;

/**
 * 水平滑动的关键词
 */
public class KeywordsHorizontalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KeywordsHorizontalAdapter() {
        super(R.layout.keywords_horizontal_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_keywords, s);
    }


}
