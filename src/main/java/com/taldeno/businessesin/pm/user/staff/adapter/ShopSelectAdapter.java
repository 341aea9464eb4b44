/*
 * Lists shops for the shop picker, showing each shop's street and city plus number. A check mark
 * appears on the row at the stored position. Tapping a row moves the mark to that row, reports the
 * row's index and bean to the listener, and redraws the list.
 */
package com.taldeno.businessesin.pm.user.staff.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.AddressListBean;

public class ShopSelectAdapter extends BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> {
    /**
     * Index of the marked row. The picker sets it through setSelectId before showing the list.
     */
    private int position = 0;
    public onItemClickLinstener onItemClickLinstener;

    public ShopSelectAdapter() {
        super(R.layout.shop_select_item);
    }

    public void setSelectId(int position) {
        this.position = position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressListBean.DataBean item) {
        helper.setText(R.id.tv_shop_name, item.getAddr_street());
        String num = TextUtils.isEmpty(item.getAddr_num()) ? "" : item.getAddr_num();
        helper.setText(R.id.tv_shop_address, item.getCity_name() + num);
        // Every row is rebound on refresh, so the mark is explicitly hidden on rows that are not
        // selected.
        if (position == helper.getLayoutPosition()) {
            helper.setVisible(R.id.iv_select, true);
        } else {
            helper.setVisible(R.id.iv_select, false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any row is tapped, since it is called unguarded.
                // notifyDataSetChanged then redraws all rows so the old mark disappears.
                position = helper.getLayoutPosition();
                onItemClickLinstener.onClick(helper.getLayoutPosition(), item);
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickLinstener(onItemClickLinstener linstener) {
        onItemClickLinstener = linstener;
    }

    public interface onItemClickLinstener {
        void onClick(int position, AddressListBean.DataBean address);
    }
}
