/*
 * Response model whose data payload reuses BillListBean.DataBean, so one finance detail has the
 * same fields as an entry in the bill list.
 */
package com.taldeno.businessesin.pm.bill.bean;

import com.taldeno.businessesin.bean.ResultBean;

public class FinanceDetailBean extends ResultBean {

    private BillListBean.DataBean data;

    public BillListBean.DataBean getData() {
        return data;
    }

    public void setData(BillListBean.DataBean data) {
        this.data = data;
    }
}
