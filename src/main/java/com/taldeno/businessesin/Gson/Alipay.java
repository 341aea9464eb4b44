/*
 * Like AliGson except that code is held as an int, so callers compare it as a number.
 */
package com.taldeno.businessesin.Gson;

public class Alipay {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
