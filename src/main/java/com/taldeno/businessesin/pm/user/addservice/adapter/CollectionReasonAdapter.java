/*
 * Lists saved collection reasons with a delete button on each row and supports drag reordering. A
 * drag swaps entries in the backing list, animates the move, then tells the registered move
 * listener, which can persist the new order. Deleting goes straight to the helper with the item's
 * id as a string and does not touch the list here.
 */
package com.taldeno.businessesin.pm.user.addservice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.addservice.AddServiceHelper;
import com.taldeno.businessesin.pm.user.addservice.bean.ReasonListBean;
import com.taldeno.businessesin.widget.RecyclerTouch.ItemTouchMoveListener;

import java.util.Collections;

public class CollectionReasonAdapter extends BaseQuickAdapter<ReasonListBean.DataBean, BaseViewHolder> implements ItemTouchMoveListener {
    /**
     * Must be set before the first drag, because onItemMove calls it without a check.
     */
    protected OnItemMoveListener mItemMoveListener;

    public CollectionReasonAdapter() {
        super(R.layout.collection_reason_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ReasonListBean.DataBean item) {
        helper.setText(R.id.tv_content, item.getReason());
        helper.setOnClickListener(R.id.iv_item_colse, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddServiceHelper.getInstance().reasonDel(mContext, String.valueOf(item.getId()));
            }
        });
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries in the backing list, then notifies the move so the views match the
        // data. Returning true accepts the move.
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        mItemMoveListener.onMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public boolean onItemRemove(int position) {

        return false;
    }
    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.mItemMoveListener = listener;
    }
    public interface OnItemMoveListener {
        void onMove(int startPosition, int endPosition);
    }


}
