/*
 * Holds one page of customer demands. Each demand carries the asker's nickname and avatar, a price
 * and a note as text, a recommendation flag and any attached files. A file has only a type and a
 * key, and turning the key into something that can be shown is left to the code that reads this
 * bean.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for one page of customer demands.
 */
public class DemandListBean extends ResultBean {

    /**
     * Null until it is set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * recommend_status 1 or 2 marks a recommended demand.
     */
    public static class DataBean {

        private int id;
        /**
         * 0, the default when the field is missing, falls outside 1 and 2 and so reads as not
         * recommended.
         */
        private int recommend_status;
        private String nickname;
        /**
         * Text as sent, e.g. "50.00", so parse it before comparing or adding amounts.
         */
        private String price;
        private String note;
        private String avatar_url;
        /**
         * Null unless the response carried files, so check it before iterating.
         */
        private List<FilesBean> files;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRecommend_status() {
            return recommend_status;
        }

        public void setRecommend_status(int recommend_status) {
            this.recommend_status = recommend_status;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        /**
         * type 1 = image, 2 = video.
         */
        public static class FilesBean {

            private int type;
            /**
             * Images and videos keep their reference in this same field, so readers must check
             * type before deciding how to load it.
             */
            private String key;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
