/*
 * Login response. On top of the common ResultBean fields, its data object carries the account
 * flags, the session token, the yunxin credentials and the shop open state. Every value is held as
 * a raw String, and this class does no parsing, so any meaning of flag values is left to the code
 * that reads them.
 */
package com.taldeno.businessesin.pm.account.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;

public class LoginBean extends ResultBean {

    private LoginDataBean data;

    public LoginDataBean getData() {
        return data;
    }

    public void setData(LoginDataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so this nested object can be written through Java serialization on its own,
     * separate from the wrapper.
     */
    public static class LoginDataBean implements Serializable {

        /**
         * Kept as text exactly as received. This class never converts it to a boolean.
         */
        private String is_pay;
        private String is_wechat;
        private String is_alipay;
        /**
         * The session token in the form the login response delivers it.
         */
        private String token;
        /**
         * Paired with yunxin_token below. Both are stored unchanged for whatever uses the yunxin
         * account.
         */
        private String yunxin_accid;
        private String yunxin_token;
        private String is_official;
        private String no;
        private String confirm;
        private String is_open;//开店状态

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getIs_wechat() {
            return is_wechat;
        }

        public void setIs_wechat(String is_wechat) {
            this.is_wechat = is_wechat;
        }

        public String getIs_alipay() {
            return is_alipay;
        }

        public void setIs_alipay(String is_alipay) {
            this.is_alipay = is_alipay;
        }

        public String getToken() { return token; }

        public void setToken(String token) { this.token = token; }

        public String getYunxin_accid() { return yunxin_accid; }

        public void setYunxin_accid(String yunxin_accid) { this.yunxin_accid = yunxin_accid; }

        public String getYunxin_token() { return yunxin_token; }

        public void setYunxin_token(String yunxin_token) { this.yunxin_token = yunxin_token; }

        public String getIs_official() {
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }
    }
}
