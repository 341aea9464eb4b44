/*
 * Holds a list of staff members. Each has contact, address, description, three state flags and an
 * account id string, plus two booleans the app sets for itself. DataBean implements Serializable
 * and all its fields are Strings or booleans, so an entry can go through Java serialization
 * without extra work. getData returns the stored list itself.
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a staff list; the payload sits in data.
 */
public class StaffListBean extends ResultBean {

    /**
     * Null until set. The same List object goes in and out, so changes made through it show in
     * this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One staff member. Flags are Strings: def_status "1" = default, status "0" normal / "1" stopped,
     * suspend "1" = resting. appointed and unEdit are local marks of the appoint-staff dialog.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String mobile;
        private String avatar_url;
        private String addr_street;
        private String description;
        /**
         * def_status, status and suspend are independent text flags and nothing here keeps them
         * consistent. For example, one member can have status "1" and suspend "1" at the same
         * time. Compare each with equals.
         */
        private String def_status;
        private String status;
        private String suspend;
        private String yunxin_accid;
        /**
         * appointed and unEdit are primitives, so every new entry starts with both false. Nothing
         * here resets them, so a reused entry keeps its earlier marks.
         */
        private boolean appointed;
        private boolean unEdit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getAddr_street() {
            return addr_street;
        }

        public void setAddr_street(String addr_street) {
            this.addr_street = addr_street;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDef_status() {
            return def_status;
        }

        public void setDef_status(String def_status) {
            this.def_status = def_status;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSuspend() {
            return suspend;
        }

        public void setSuspend(String suspend) {
            this.suspend = suspend;
        }

        public String getYunxin_accid() {
            return yunxin_accid;
        }

        public void setYunxin_accid(String yunxin_accid) {
            this.yunxin_accid = yunxin_accid;
        }

        public boolean isAppointed() {
            return appointed;
        }

        public void setAppointed(boolean appointed) {
            this.appointed = appointed;
        }

        public boolean isUnEdit() {
            return unEdit;
        }

        public void setUnEdit(boolean unEdit) {
            this.unEdit = unEdit;
        }
    }
}
