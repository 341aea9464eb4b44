/*
 * Reply with only a code and a msg, both strings, and no data.
 */
package com.taldeno.businessesin.Gson;

public class AlipayTX {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
