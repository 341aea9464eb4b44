/*
 * Shows the days of a weekly service schedule as labels. Each label's background marks whether
 * that day is selected; the checked flag is read from the bean and is not changed here.
 */
package com.taldeno.businessesin.pm.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.BusinessDoBean;

public class ServiceWeekAdapter extends BaseQuickAdapter<BusinessDoBean.ServiceWeekBean, BaseViewHolder> {

    public ServiceWeekAdapter() {
        super(R.layout.service_week_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessDoBean.ServiceWeekBean item) {
        helper.setText(R.id.tv_text, item.getName());
        // The red background marks a checked day and the grey one an unchecked day. Callers must
        // change the bean and refresh the list for the look to change.
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_text, R.mipmap.week_select_red);
        } else {
            helper.setBackgroundRes(R.id.tv_text, R.mipmap.week_select_grey);
        }

    }
}
