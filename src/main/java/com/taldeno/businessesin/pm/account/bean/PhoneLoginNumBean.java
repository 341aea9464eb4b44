package com.taldeno.businessesin.pm.account.bean;

import com.taldeno.businessesin.bean.ResultBean;

/**
 * Whether logging in with this phone needs the image captcha first (api/v1/login/num).
 */
public class PhoneLoginNumBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean is_check;

        public boolean isIs_check() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }
    }
}
