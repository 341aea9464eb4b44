package com.taldeno.businessesin.pm.user.staff.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.pm.user.staff.StaffUtils;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.List;

/**
 * Binds staff rows: name, phone, the shared shop address, and tags for default, resting and
 * leaving. The tags depend on the list's staffType and on each staff's status strings. Tapping a
 * row shows that staff's status options. Tapping edit opens the add-staff screen in edit mode for
 * that staff at this shop.
 */
public class StaffManageAdapter extends BaseQuickAdapter<StaffListBean.DataBean, BaseViewHolder> {
    /**
     * Decides which tag a row can show. With 2, the resting tag appears for suspend "1". With 1,
     * the leave tag appears for status "1". Any other value shows neither tag.
     */
    private int staffType = 0;
    private String addr_id = "";
    /**
     * The same text is shown on every row; it stays "" until setShopAdress is called.
     */
    private String shop_address = "";

    public StaffManageAdapter(int layoutResId, @Nullable List<StaffListBean.DataBean> data, String addr_id) {
        super(layoutResId, data);
        this.addr_id = addr_id;
    }

    public void setStaffType(int staffType) {
        this.staffType = staffType;
    }

    public void setShopAdress(String shop_address) {
        this.shop_address = shop_address;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StaffListBean.DataBean item) {
        helper.setText(R.id.tv_staff_name, item.getName());
        helper.setText(R.id.tv_staff_phone, item.getMobile());
        helper.setText(R.id.tv_address, shop_address);
        // def_status, suspend and status are compared with equals on the values themselves, so
        // each must be non-null for every item.
        if (item.getDef_status().equals("1")) {
            // Every branch sets visibility explicitly, because recycled rows keep the state of the
            // item they showed before.
            helper.getView(R.id.tv_staff_isdefult).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_staff_isdefult).setVisibility(View.GONE);
        }
        String suspend = item.getSuspend();
        if (staffType == 2) {
            if (suspend.equals("1")) {
                helper.getView(R.id.tv_staff_rest).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_staff_rest).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_staff_rest).setVisibility(View.GONE);
        }
        String status = item.getStatus();
        if (staffType == 1) {
            if (status.equals("1")) {
                helper.getView(R.id.tv_staff_leave).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_staff_leave).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_staff_leave).setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaffUtils.showStaffStatus(mContext, item);
            }
        });
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false together with the staff id selects edit rather than add; addr_id ties the
                // edit to this shop.
                UIHelper.showAddStaffActivity(mContext, false, item.getId(), addr_id);
            }
        });
    }
}
