/*
 * Reply whose data list is left untyped, so each element is whatever Gson's default mapping makes
 * of it, such as a map for a JSON object.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class AppPublicGson {
    private String code;
    private String msg;
    private List<Object> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Object> getData() {
        return data;
    }
}
