/*
 * Maps the after-sale history response into a list of records. Each record has a type and status,
 * the person and address of the service, the reason, two amounts, two timestamps and attached
 * media. Every value is kept as the string it arrived as, and nothing here parses or checks it.
 */
package com.taldeno.businessesin.pm.order.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.util.List;

/**
 * The after-sale records of one order; type and status as in AfterServiceBean.
 */
public class AfterHistoryBean extends ResultBean {

    /**
     * ServiceHistoryActivity hands this list straight to its adapter without a check, so the list
     * as parsed is the list shown.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One history record; it is not Serializable, so it cannot be put into an intent as a
     * Serializable extra.
     */
    public static class DataBean {
        private String type;
        private String status;
        private String user_name;
        private String service_addr;
        private String reason;
        /**
         * money and sum_money are separate strings; nothing here computes one from the other, so
         * any relation between them rests on the response.
         */
        private String money;
        private String sum_money;
        private String created_at;
        private String updated_at;
        /**
         * The images reuse OrderDetailsBean.UserAnnexBean, so a change to that class also changes
         * how these attachments are parsed, and its type rule for images and videos applies here
         * as well.
         */
        private List<OrderDetailsBean.UserAnnexBean> images;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getService_addr() {
            return service_addr;
        }

        public void setService_addr(String service_addr) {
            this.service_addr = service_addr;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSum_money() {
            return sum_money;
        }

        public void setSum_money(String sum_money) {
            this.sum_money = sum_money;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public List<OrderDetailsBean.UserAnnexBean> getImages() {
            return images;
        }

        public void setImages(List<OrderDetailsBean.UserAnnexBean> images) {
            this.images = images;
        }
    }
}
