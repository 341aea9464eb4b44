/*
 * Response whose single data object holds shop_name, service_time, score, logo and a numeric
 * shop_id. score and service_time are text, while shop_id is an int that reads 0 when absent; a
 * missing data object makes getData() return null.
 */
package com.taldeno.businessesin.Gson;

public class WoDeRequestDatas {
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
        private String shop_name;
        private String service_time;
        private String score;
        private int shop_id;
        private String logo;

        public String getShop_name() {
            return shop_name;
        }

        public String getService_time() {
            return service_time;
        }

        public String getScore() {
            return score;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getLogo() {
            return logo;
        }
    }
}
