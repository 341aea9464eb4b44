/*
 * Declares a stored list of staff entries. The setter's parameter name differs from the getter,
 * but both use one key.
 */
package com.taldeno.businessesin.cache.sharepreference;

import com.baoyz.treasure.Preferences;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;

import java.util.List;

@Preferences
public interface OrderPreferences {
    List<StaffListBean.DataBean> getOrderStaff();

    void setOrderStaff(List<StaffListBean.DataBean> buildstaff);
}
