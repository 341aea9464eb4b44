/*
 * Adapter for the shop-choice list. Each row shows the shop name, street address and a logo loaded
 * by Glide from the item's logo value, plus a check image that follows the item's isSelect flag.
 * Row taps are passed, together with the holder and the item, to a listener set from outside. That
 * lets the caller change the selection and refresh the row.
 */
package com.taldeno.businessesin.pm.account.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.account.bean.SelectBusinessBean;

import java.util.List;

public class SelectBusinessAdapter extends BaseQuickAdapter<SelectBusinessBean,BaseViewHolder> {

    /**
     * Must be set through setOnItemClickListner before any row is tapped, because the click
     * handler calls it without a null check.
     */
    private SelectBusinessAdapter.OnItemClickListner onItemClickListner;

    public SelectBusinessAdapter(int layoutResId, @Nullable List<SelectBusinessBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SelectBusinessBean item) {

        helper.setText(R.id.login_select_business_text, item.getShop_name());
        helper.setText(R.id.tv_shop_address, item.getAddr_street());

        Glide.with(mContext).load(item.getShop_logo()).into((ImageView) helper.getView(R.id.iv_shop_logo));

        // Set on every bind, so a recycled row always shows the current item's selection state
        // rather than the previous row's.
        helper.setImageResource(R.id.login_select_business_img,item.isSelect()? R.mipmap.select_ok : R.mipmap.select_default);

        helper.setOnClickListener(R.id.rl_login_select_business, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the holder lets the listener update this exact row, for example by
                // swapping its check image, without looking the row up again.
                onItemClickListner.onItemClickListner(helper, item);
            }
        });
    }

    public interface OnItemClickListner {
        void onItemClickListner(BaseViewHolder helper, SelectBusinessBean item);
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
