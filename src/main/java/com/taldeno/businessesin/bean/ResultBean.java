package com.taldeno.businessesin.bean;

import java.io.Serializable;

/**
 * Common part of every server response: err_code ("1000" success, "1002" token expired, other
 * codes failure) and err_msg. Each response bean extends it and adds its own data.
 */
public class ResultBean implements Serializable {

    /**
     * Kept as a string, so test success with "1000".equals(err_code). Using == on strings compares
     * references, not text.
     */
    private String err_code;
    private String err_msg;

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }
}
