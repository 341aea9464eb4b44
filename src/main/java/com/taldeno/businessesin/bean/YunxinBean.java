package com.taldeno.businessesin.bean;

/**
 * IM (Yunxin) account and token of the logged-in user.
 */
public class YunxinBean {

    /**
     * No setters: a changed account or token needs a new bean.
     */
    private String account;
    private String token;

    public YunxinBean(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
