/*
 * List reply in which each entry nests a user_info object holding a nickname, alongside creation
 * time and status strings.
 */
package com.taldeno.businessesin.Gson;

import java.util.List;

public class IssuCouponsDetails {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * user_info is a nested JSON object, so getUser_info is null when the key is absent, and
         * getNickname must only be called after checking for that.
         */
        private UserInfoBean user_info;
        private String format_create_time;
        private String format_status;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getFormat_create_time() {
            return format_create_time;
        }

        public String getFormat_status() {
            return format_status;
        }

        public static class UserInfoBean {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
