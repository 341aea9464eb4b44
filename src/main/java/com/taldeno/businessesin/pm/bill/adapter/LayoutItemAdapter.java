/*
 * Shows LayoutItemBean pairs as rows with a title on the left and content on the right, plus an
 * optional text color and more arrow.
 */
package com.taldeno.businessesin.pm.bill.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.bill.bean.LayoutItemBean;

public class LayoutItemAdapter extends BaseQuickAdapter<LayoutItemBean,BaseViewHolder> {

    public LayoutItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LayoutItemBean pairBean) {
        helper.setText(R.id.tv_left,pairBean.getTitle());
        helper.setText(R.id.tv_right,pairBean.getContenxt());
        // A color resource id is applied only when it is positive. With 0, the right text keeps
        // the color the view already has.
        if (pairBean.getText_color()>0){
            helper.setTextColor(R.id.tv_right,mContext.getResources().getColor(pairBean.getText_color()));
        }

        // The more arrow marks rows flagged as clickable; on other rows it is removed from the
        // layout.
        if (pairBean.isClick()){
            helper.getView(R.id.img_item_more).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.img_item_more).setVisibility(View.GONE);
        }
    }
}
