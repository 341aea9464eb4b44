/*
 * Lists fee options and highlights the one whose id equals selectid, using the selected color,
 * background and mark icon. The selection starts as "ordinary" and can be set from outside with
 * setSelectId. It also changes when a row is tapped, which reports the tapped id to the registered
 * listener. Every row is then redrawn, so only one row stays highlighted.
 */
package com.taldeno.businessesin.pm.user.goods.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.goods.bean.FeeWayBean;

public class FeeWayAdapter extends BaseQuickAdapter<FeeWayBean, BaseViewHolder> {


    private onItemClickListener onItemClickListener;
    private String selectid = "ordinary";


    public FeeWayAdapter() {

        super(R.layout.fee_way_item);
    }

    public void setSelectId(String selectid){
        this.selectid = selectid;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, FeeWayBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // A match needs exact string equality with the item id; when selectid equals no item id,
        // no row is highlighted.
        if (selectid.equals(item.getId())){
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.color_FE3F13));
            helper.setBackgroundRes(R.id.rl_fee_way,R.drawable.goods_fee_way_selected);
            helper.setVisible(R.id.iv_mark,true);
        }else {
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.text_font_black));
            helper.setBackgroundRes(R.id.rl_fee_way,R.drawable.goods_fee_way_default);
            helper.setVisible(R.id.iv_mark,false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectid = item.getId();
                // The listener is called before the redraw and receives the same id just stored in
                // selectid.
                onItemClickListener.onClick(item.getId());
                // A full refresh is needed so the previously highlighted row is redrawn as
                // unselected.
                notifyDataSetChanged();
            }
        });
    }

    public interface  onItemClickListener{
        void onClick(String id);
    }

    public void setOnItemClickListener(FeeWayAdapter.onItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
