/*
 * Binds rows of status options, each with an icon, name, description and switch. Switch taps
 * report the row index and the switch's checked state to a listener. The adapter never writes back
 * to the item, so a rebind resets the switch to item.isCheck() unless the caller updates the bean.
 */
package com.taldeno.businessesin.pm.user.staff.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.staff.StaffStatusBean;
import com.kyleduo.switchbutton.SwitchButton;

public class StaffStatusAdapter extends BaseQuickAdapter<StaffStatusBean, BaseViewHolder> {
    public OnSwitchClickListener onSwitchClickListener;

    public StaffStatusAdapter() {
        super(R.layout.staff_status_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StaffStatusBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        final SwitchButton show_button = (SwitchButton) helper.getView(R.id.switch_button);
        // Set explicitly in both cases because recycled rows would otherwise keep the previous
        // item's switch state.
        if (item.isCheck()) {
            show_button.setChecked(true);
        } else {
            show_button.setChecked(false);
        }
        // Uses a click listener, so calling setChecked during binding does not trigger a report.
        show_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any switch is tapped, since it is called without a
                // null check.
                onSwitchClickListener.onClick(helper.getLayoutPosition(), show_button.isChecked());
            }
        });
    }

    public void setOnSwitchClickListener(OnSwitchClickListener linstener) {
        onSwitchClickListener = linstener;
    }

    public interface OnSwitchClickListener {
        void onClick(int position, boolean isChecked);
    }
}
