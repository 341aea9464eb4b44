/*
 * Read-only response holder whose single data object holds shop_name, logo, city and county names,
 * address, licence, intro and create_at_date, all as strings. Nothing in the class writes them, so
 * they are set only reflectively from JSON keys with the same snake_case names and stay null when
 * a key is absent.
 */
package com.taldeno.businessesin.Gson;

public class PersonalCenter {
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
        private String logo;
        private String city_name;
        private String county_name;
        private String address;
        private String licence;
        private String intro;
        private String create_at_date;

        public String getShop_name() {
            return shop_name;
        }

        /**
         * logo and licence are returned exactly as sent; nothing here checks or resolves them.
         */
        public String getLogo() {
            return logo;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCounty_name() {
            return county_name;
        }

        public String getAddress() {
            return address;
        }

        public String getLicence() {
            return licence;
        }

        public String getIntro() {
            return intro;
        }

        public String getCreate_at_date() {
            return create_at_date;
        }
    }
}
