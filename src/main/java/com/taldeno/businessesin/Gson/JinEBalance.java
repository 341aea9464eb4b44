/*
 * Read-only response holder whose data object carries one shop_money value as text; with no data
 * object in the response getData() returns null, so callers check it before reading the amount.
 */
package com.taldeno.businessesin.Gson;

public class JinEBalance {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shop_money;

        public String getShop_money() {
            return shop_money;
        }
    }
}
