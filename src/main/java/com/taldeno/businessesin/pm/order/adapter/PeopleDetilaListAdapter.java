/*
 * Lists staff entries, showing each entry's name and mobile number. Tapping a row's call area
 * passes the entry's id and yunxin_accid, with an empty string between them, to
 * DialogHelper.getCallPhone. The caller supplies the row layout and the initial data.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.utils.DialogHelper;

import java.util.List;

public class PeopleDetilaListAdapter extends BaseQuickAdapter<StaffListBean.DataBean, BaseViewHolder> {
    public PeopleDetilaListAdapter(int layoutResId, @Nullable List<StaffListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StaffListBean.DataBean item) {
        helper.setText(R.id.people_item_tv_name,item.getName());
        helper.setText(R.id.people_item_tv_phone,item.getMobile());
        // The listener is set again on every bind and captures the final item, so a recycled row
        // always calls the entry it currently shows.
        helper.setOnClickListener(R.id.people_item_ll_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.getCallPhone(mContext, item.getId(), "", item.getYunxin_accid());
            }
        });
    }
}
