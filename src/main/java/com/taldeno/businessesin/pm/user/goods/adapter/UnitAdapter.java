/*
 * Shows unit names as tags and highlights the one whose name equals selectName, with white text on
 * a blue background; the others use blue text on the plain tag background. Tapping a tag makes it
 * the selection and redraws all tags. The selection starts empty, can be preset with
 * setSelectName, and is read back through getSelectName.
 */
package com.taldeno.businessesin.pm.user.goods.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.GoodsUnitBean;

public class UnitAdapter extends BaseQuickAdapter<GoodsUnitBean.DataBean, BaseViewHolder> {

    private String selectName ="";
    public UnitAdapter() {
        super(R.layout.unit_item_layout);
    }
    public void setSelectName(String selectName){
        // This only stores the name; tags already drawn keep their old look until the list is
        // redrawn.
        this.selectName = selectName;
    }
    public String getSelectName(){
        return selectName;
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsUnitBean.DataBean item) {
        helper.setText(R.id.tv_text, item.getName());

        // An empty selectName highlights nothing, even an item whose name is empty.
        if (!TextUtils.isEmpty(selectName) && selectName.equals(item.getName())) {
            helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_text, R.drawable.keywords_item_blue_bg);
        } else {
            helper.setTextColor(R.id.tv_text, Color.parseColor("#5B9DFF"));
            helper.setBackgroundRes(R.id.tv_text, R.drawable.keywords_text_bg);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectName = item.getName();
                notifyDataSetChanged();
            }
        });
    }
}
