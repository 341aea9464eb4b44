/*
 * Draws the first-level timely-delivery categories as a vertical menu whose look depends only on
 * the selectItem field, compared with each row's adapter position. A tap does not move the
 * highlight by itself; it only calls the listener. The host must call setSelectItem from that
 * listener, or anywhere else, for the highlight to change on screen. The listener type is borrowed
 * from ClassfityMenuAdapter, so one handler can serve both menus.
 */
package com.taldeno.businessesin.pm.user.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.goods.bean.TimelyCategoryBean;
import com.taldeno.businessesin.pm.user.goods.category.ClassfityMenuAdapter;

/**
 * Left-hand menu of the first-level timely-delivery categories; one position is highlighted the
 * way ClassfityMenuAdapter does it, and a tap reports the position and the category id.
 */
public class CateLeftTimelyAdapter extends BaseQuickAdapter<TimelyCategoryBean.DataBean, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row. It starts on the first row, and a value outside the
     * list highlights no row at all.
     */
    private int selectItem = 0;
    private ClassfityMenuAdapter.OnItemClickListener onItemClickListener;

    public CateLeftTimelyAdapter() {
        super(R.layout.classfity_menu_item);
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // Rebinds every row, because both the old and the new highlighted rows have to repaint.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TimelyCategoryBean.DataBean item) {
        TextView textView = helper.getView(R.id.tv_text);
        textView.setText(item.getName());
        // Both branches set the text colour, the typeface, the line's visibility and the
        // background, so a recycled view never keeps the look of the row it showed before.
        if (selectItem == helper.getAdapterPosition()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
            helper.setBackgroundColor(R.id.rl_menu_item, mContext.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.colorFontGray));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            helper.getView(R.id.view_line).setVisibility(View.GONE);
            helper.setBackgroundColor(R.id.rl_menu_item, Color.parseColor("#f4f4f4"));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays right after rows shift. The id is sent as text, e.g. id 12 becomes
                    // "12".
                    onItemClickListener.onItemClick(helper.getAdapterPosition(), String.valueOf(item.getId()));
                }
            }
        });
    }

    public void setOnItemClickListener(ClassfityMenuAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
