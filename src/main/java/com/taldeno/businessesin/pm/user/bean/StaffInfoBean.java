/*
 * Response wrapper whose single data value reuses StaffListBean.DataBean as its type; it is null
 * until set.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

public class StaffInfoBean extends ResultBean {
    private StaffListBean.DataBean data;

    public StaffListBean.DataBean getData() {
        return data;
    }

    public void setData(StaffListBean.DataBean data) {
        this.data = data;
    }
}
