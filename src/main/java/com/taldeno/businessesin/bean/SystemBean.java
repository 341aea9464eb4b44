/*
 * Response bean for the system settings, nested in levels: response, then data, then kf (service
 * contact) and share (title, note, url). Each level is a plain bean with a default constructor and
 * setters. Any level may be null when it was never set, so readers walk getData(), then getKf() or
 * getShare(), checking each step.
 */
package com.taldeno.businessesin.bean;

import java.io.Serializable;

/**
 * System settings (api/common/system): customer-service contact and share content.
 */
public class SystemBean extends ResultBean {

    /**
     * Stays null until set, so getData().getKf() throws a NullPointerException when the data part
     * is missing.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable because the outer bean is Serializable through ResultBean; a nested field that
     * is not serializable would make Java serialization of the whole response fail.
     */
    public static class DataBean implements Serializable {
        private KfBean kf;
        private ShareBean share;

        public KfBean getKf() {
            return kf;
        }

        public void setKf(KfBean kf) {
            this.kf = kf;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }
    }

    /**
     * Customer service: service hours, IM account and phone.
     */
    public static class KfBean implements Serializable {
        /**
         * Service hours, IM account id and phone are all kept as raw strings; nothing here checks
         * or formats them.
         */
        private String kf_time;
        private String yunxin_accid;
        private String kf_mobile;

        public String getKf_time() {
            return kf_time;
        }

        public void setKf_time(String kf_time) {
            this.kf_time = kf_time;
        }

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public void setYunxin_accid(String yunxin_accid) {
            this.yunxin_accid = yunxin_accid;
        }

        public String getKf_mobile() {
            return kf_mobile;
        }

        public void setKf_mobile(String kf_mobile) {
            this.kf_mobile = kf_mobile;
        }
    }

    /**
     * The three share fields are plain strings, and the url is stored as given, not parsed or
     * validated.
     */
    public static class ShareBean implements Serializable {
        private String title;
        private String note;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
