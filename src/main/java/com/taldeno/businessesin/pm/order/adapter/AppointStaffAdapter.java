/*
 * Renders a selectable staff list in which each row shows name, mobile and street address, plus a
 * check image from the item's appointed flag. Two badges come from def_status and the uneditable
 * flag. A tap on the row layout is passed to the single listener stored by setOnItemClickListener.
 * The click handler calls that listener without a null check, so it has to be set before any row
 * can be tapped.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;

import java.util.List;

public class AppointStaffAdapter extends BaseQuickAdapter<StaffListBean.DataBean, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;

    public AppointStaffAdapter(int layoutResId, @Nullable List<StaffListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StaffListBean.DataBean item) {
        helper.setText(R.id.appiont_staff_item_name, item.getName());
        helper.setText(R.id.appiont_staff_item_phone, item.getMobile());
        helper.setText(R.id.appiont_staff_item_address, item.getAddr_street());
        // Both branches set the background because rows are recycled, and a row would otherwise
        // keep the check state of the item it showed before.
        if (item.isAppointed()) {
            helper.getView(R.id.appiont_staff_item_select).setBackgroundResource(R.mipmap.select_ok);
        } else {
            helper.getView(R.id.appiont_staff_item_select).setBackgroundResource(R.mipmap.select_default);
        }
        // Only the exact string "1" shows the normal badge; any other value hides it.
        if (item.getDef_status().equals("1")) {
            helper.getView(R.id.appiont_staff_item_normal).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.appiont_staff_item_normal).setVisibility(View.GONE);
        }

        // Runs after the def_status check so that an uneditable row hides the normal badge even
        // when def_status is "1"; this way the mark and the normal badge are never visible
        // together.
        if (item.isUnEdit()) {
            helper.getView(R.id.appiont_staff_item_mark).setVisibility(View.VISIBLE);
            helper.getView(R.id.appiont_staff_item_normal).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.appiont_staff_item_mark).setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, so a recycled row reports the item it currently
        // shows.
        helper.getView(R.id.appiont_staff_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(item);
            }
        });
    }


    /**
     * Gets the tapped staff entry; the adapter never changes the appointed flag, so any change in
     * selection has to come from the implementer.
     */
    public interface OnItemClickListener {
        void onItemClick(StaffListBean.DataBean data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
