/*
 * Shows a list of text items and colours each label blue-ish or black from the bean's click flag.
 * Highlighting one item means updating the beans and refreshing the adapter.
 */
package com.taldeno.businessesin.pm.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.StringBean;

public class StringAdapter extends BaseQuickAdapter<StringBean, BaseViewHolder> {

    /**
     * The layout passed in must contain a tv_text view, because convert writes into it.
     */
    public StringAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StringBean item) {
        helper.setText(R.id.tv_text, item.getText());
        // mContext is the adapter's own context from BaseQuickAdapter, used to resolve the two
        // colour resources.
        if (item.isClick()) {
            helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.text_font_237BFF));
        } else {
            helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.text_font_black));
        }

    }
}
