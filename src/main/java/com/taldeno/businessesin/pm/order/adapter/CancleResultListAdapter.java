/*
 * Shows selectable text options, each with a check image picked from the item's selected flag. A
 * tap on the row container is passed, together with the holder and the item, to the listener set
 * through setOnItemClickListner. The adapter itself never toggles the flag.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.order.bean.SelectBean;

import java.util.List;

public class CancleResultListAdapter extends BaseQuickAdapter<SelectBean,BaseViewHolder> {

    public CancleResultListAdapter(int layoutResId, @Nullable List<SelectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SelectBean item) {


        helper.setText(R.id.cancle_item_tv_name,item.getStr());
        // The image follows isSelcet only when the row is bound, so a flag changed by the listener
        // appears only after that row is rebound.
        helper.setImageResource(R.id.cancle_item_img,item.isSelcet()?R.mipmap.select_ok:R.mipmap.select_default);

        helper.setOnClickListener(R.id.cncle_item_rl, new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Passing the holder lets the listener read the row's position or change its views
                // directly.
                onItemClickListner.onItemClickListner(helper,item);
            }
        });
    }

    public interface OnItemClickListner{
         void onItemClickListner(BaseViewHolder helper,SelectBean item);
    }
    private OnItemClickListner onItemClickListner;

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


}
