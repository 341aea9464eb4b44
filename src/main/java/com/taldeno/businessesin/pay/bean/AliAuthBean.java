package com.taldeno.businessesin.pay.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Alipay authorisation string (api alipayAuth) handed to AuthTask.
 */
public class AliAuthBean extends ResultBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
