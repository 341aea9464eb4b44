/*
 * Reply wrapper whose code and data are both held as plain strings.
 */
package com.taldeno.businessesin.Gson;

public class AliGson {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
