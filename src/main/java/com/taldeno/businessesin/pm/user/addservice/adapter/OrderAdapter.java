/*
 * Lists service orders with cover, title, address, contact name and service time, and lets the
 * user pick at most one. The chosen order's id lives in selectedId, where -1 means none. Tapping
 * the chosen row clears it and tapping another row moves the selection there. The whole list then
 * redraws, and the listener gets the new id together with the tapped item.
 */
package com.taldeno.businessesin.pm.user.addservice.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.addservice.bean.AddServiceOrderbean;
import com.taldeno.businessesin.utils.DateUtil;
import com.taldeno.businessesin.utils.GlideDefaultUtils;

public class OrderAdapter extends BaseQuickAdapter<AddServiceOrderbean.DataBean, BaseViewHolder> {
    private OnItemClickLinstener onItemClickListener;

    /**
     * Compared with each item's id on every bind to choose the icon.
     */
    private int selectedId = -1;

    public OrderAdapter() {
        super(R.layout.add_service_order_item);

    }

    /**
     * Does not redraw; the new selection shows on the next bind.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddServiceOrderbean.DataBean item) {
        GlideDefaultUtils.show((ImageView) helper.getView(R.id.iv_cover), item.getGood_thumb(), 3);
        helper.setText(R.id.tv_title, item.getGood_name());
        helper.setText(R.id.tv_address, item.getCity() + " " + item.getCounty() + " " + item.getAddr_street());
        // The service time is concatenated with "" so DateUtil receives it as a string.
        helper.setText(R.id.tv_name_time, item.getAddr_name() + " " + DateUtil.toDescribeDate(item.getService_time() + ""));
        if (selectedId == item.getId()) {
            helper.setImageResource(R.id.iv_select, R.mipmap.select_ok_red);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.select_default);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with selectedId 7, tapping order 7 sets -1 and the listener gets -1;
                // tapping order 9 instead sets 9.
                if (selectedId == item.getId()) {
                    selectedId = -1;
                    helper.setImageResource(R.id.iv_select, R.mipmap.select_default);
                } else {
                    selectedId = item.getId();
                    helper.setImageResource(R.id.iv_select, R.mipmap.select_ok_red);
                }
                // A full redraw is needed so the previously chosen row, wherever it is, switches
                // back to the default icon.
                notifyDataSetChanged();
                onItemClickListener.onItemClick(selectedId, item);
            }
        });
    }

    public void setOnItemClickLinstener(OnItemClickLinstener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickLinstener {
        void onItemClick(int id, AddServiceOrderbean.DataBean bean);
    }
}
