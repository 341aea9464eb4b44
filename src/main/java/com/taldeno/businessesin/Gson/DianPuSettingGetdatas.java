/*
 * Reply for shop settings: one data object of string fields for name, intro, address, hours, phone
 * numbers, explanation and logo. Field names double as JSON keys for Gson, so a renamed field
 * comes back null.
 */
package com.taldeno.businessesin.Gson;

public class DianPuSettingGetdatas {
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
        private String intro;
        private String complete_address;
        private String service_time;
        private String phone;
        /**
         * phone_quhao and phone arrive as separate keys and are kept apart here, with mobile a
         * third independent key.
         */
        private String phone_quhao;
        private String mobile;
        private String explain;
        private String logo;

        public String getShop_name() {
            return shop_name;
        }

        public String getIntro() {
            return intro;
        }

        public String getComplete_address() {
            return complete_address;
        }

        public String getService_time() {
            return service_time;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhone_quhao() {
            return phone_quhao;
        }

        public String getMobile() {
            return mobile;
        }

        public String getExplain() {
            return explain;
        }

        public String getLogo() {
            return logo;
        }
    }
}
