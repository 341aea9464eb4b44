/*
 * Shows payment options whose items are integer indexes into Contans.payArry and
 * Contans.payImgArry, and marks the one index chosen at construction.
 */
package com.taldeno.businessesin.pm.bill.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.constant.Contans;

import java.util.List;

public class SelectPayAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {

    /**
     * Index of the preselected option; any negative value, such as the default -1, marks none.
     */
    private int selectOne = -1;

    public SelectPayAdapter(int layoutResId, @Nullable List<Integer> data, Integer selectPos) {
        super(layoutResId, data);
        selectOne = selectPos;

    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // Each item must be a valid index into both arrays, or the lookups throw.
        holder.setText(R.id.tv_pay_name, Contans.payArry[item]);
        ImageView img = holder.getView(R.id.img_pay);
        img.setImageResource(Contans.payImgArry[item]);
        if (selectOne>=0&&selectOne==item){
           ImageView  img_pay_select = holder.getView(R.id.img_pay_select);
            img_pay_select.setImageResource(R.mipmap.select_ok);
        }
    }

}
