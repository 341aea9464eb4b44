/*
 * Server response whose data field holds the list of selectable shops, on top of the common
 * ResultBean fields.
 */
package com.taldeno.businessesin.pm.account.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

public class BusinessListBean extends ResultBean {

    private List<SelectBusinessBean> data;

    public List<SelectBusinessBean> getData() {
        return data;
    }

    public void setData(List<SelectBusinessBean> data) {
        this.data = data;
    }

}
