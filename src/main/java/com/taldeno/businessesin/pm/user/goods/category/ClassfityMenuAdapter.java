/*
 * Draws a list of menu entries in which the entry at selectItem appears in bold black on a white
 * background with its line marker visible. Every other entry appears in gray on a fixed background
 * color with the marker hidden. Taps report the position and id through OnItemClickListener, and
 * the highlight moves only when the caller passes the position back to setSelectItem.
 */
package com.taldeno.businessesin.pm.user.goods.category;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.GoodsTypeBean;

public class ClassfityMenuAdapter extends BaseQuickAdapter<GoodsTypeBean.DataBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first entry is highlighted until setSelectItem is called. A value that
     * matches no position highlights no entry.
     */
    private int selectItem=0;
    private ClassfityMenuAdapter.OnItemClickListener onItemClickListener;
    public ClassfityMenuAdapter() {
        super(R.layout.classfity_menu_item);
    }

   public void setSelectItem(int selectItem){
        this.selectItem=selectItem;
        // Redraws every row, because both the previously highlighted row and the new one must
        // change.
        notifyDataSetChanged();
   }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsTypeBean.DataBean item) {

        TextView textView=helper.getView(R.id.tv_text);
        textView.setText(item.getName());

        //是否选中
        if(selectItem == helper.getAdapterPosition()){
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
            helper.setBackgroundColor(R.id.rl_menu_item,mContext.getResources().getColor(R.color.white));

        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.colorFontGray));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.getView(R.id.view_line).setVisibility(View.GONE);
            helper.setBackgroundColor(R.id.rl_menu_item,Color.parseColor("#f4f4f4"));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the tap happens rather than when the row is bound, and
                // sends the id as a string.
                onItemClickListener.onItemClick(helper.getAdapterPosition(),String.valueOf(item.getId()));
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, String id);
    }
}
