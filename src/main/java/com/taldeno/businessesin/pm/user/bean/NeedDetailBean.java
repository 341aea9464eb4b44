/*
 * Carries one customer demand: an id, a free-text note, a price kept as text and a list of
 * attached files. Each file entry pairs an int type with a key string, so a caller chooses how to
 * show a file by its type and loads it by its key.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * Response wrapper for one customer demand; the payload sits in data.
 */
public class NeedDetailBean extends ResultBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String note;
        /**
         * The price is a String, so it needs parsing before any sum or comparison.
         */
        private String price;
        /**
         * Null until set; getFiles returns the stored list itself rather than a copy.
         */
        private List<FilesBean> files;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        /**
         * type 1 = image, 2 = video; key is the file's key on the photo host.
         */
        public static class FilesBean {

            /**
             * An int, so it reads 0 when never set, which matches neither of the two types listed
             * above.
             */
            private int type;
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
