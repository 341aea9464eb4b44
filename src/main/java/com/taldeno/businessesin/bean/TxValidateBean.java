package com.taldeno.businessesin.bean;

/**
 * Image captcha (api/v1/captcha/image): the picture as a data URI and the token to send back
 * with the typed value.
 */
public class TxValidateBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the other DataBeans this one is not Serializable, so it cannot go in an Intent extra
     * as it is.
     */
    public static class DataBean {
        private String captcha_image;
        /**
         * Keep the token from the same response as the image shown. The two belong together when
         * the typed value is sent back.
         */
        private String captcha_token;

        public String getCaptcha_image() {
            return captcha_image;
        }

        public void setCaptcha_image(String captcha_image) {
            this.captcha_image = captcha_image;
        }

        public String getCaptcha_token() {
            return captcha_token;
        }

        public void setCaptcha_token(String captcha_token) {
            this.captcha_token = captcha_token;
        }
    }
}
