/*
 * Holds one row of the order lists as parsed from the list response. A row has its ids and number,
 * goods with price, unit and count, the paid amount, contact and address, an invoice string,
 * service time, note, four status codes, a closed time and the assigned staff. It extends
 * OrderMultiItem, which supplies the item type the adapter uses to choose the row layout. Every
 * field is a string or list as received, and nothing here works out one status from another. Goods
 * is also the goods row type of OrderDetailsBean, so a change to it affects both responses.
 */
package com.taldeno.businessesin.pm.order.bean;

import com.taldeno.businessesin.pm.user.bean.StaffListBean;

import java.util.List;

/**
 * One order of the order lists; its item type is OrderMultiItem's 1000, the only type
 * OrderItemAdapter registers.
 */
public class OrderDataBean extends OrderMultiItem {

    /**
     * Declaring the id constructor removes Java's default constructor, so this one keeps new
     * OrderDataBean() available.
     */
    public OrderDataBean() {
    }

    /**
     * This sets only order_id and leaves every other field null, so code that gets such an
     * instance must not read its status or goods fields without a null check.
     */
    public OrderDataBean(String order_id) {
        this.order_id = order_id;
    }

    private String order_id;
    private String order_sn;
    private List<Goods> goods;
    private String pay_money;
    private String consignee;
    private String address;
    /**
     * Here invoice is a String, while the details response has an InvoiceBean object under the
     * same name, so the two cannot be copied field for field.
     */
    private String invoice;
    private String user_id;
    private String user_yunxin;
    private String service_time;
    private String user_note;
    private String annex_flag;
    /**
     * main_status, cancel_status, pay_status and after_status are four independent string codes.
     * No combined state is computed here, so a screen that shows a single label decides for itself
     * the order in which to check them.
     */
    private String main_status;
    private String cancel_status;
    private String pay_status;
    private String after_status;
    /**
     * closed_at stays text; nothing here parses it as a time.
     */
    private String closed_at;
    private String addr_id;
    /**
     * The staff entries reuse StaffListBean.DataBean, so they parse the same way as the staff list
     * elsewhere.
     */
    private List<StaffListBean.DataBean> staffs;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_yunxin() {
        return user_yunxin;
    }

    public void setUser_yunxin(String user_yunxin) {
        this.user_yunxin = user_yunxin;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getUser_note() {
        return user_note;
    }

    public void setUser_note(String user_note) {
        this.user_note = user_note;
    }

    public String getAnnex_flag() {
        return annex_flag;
    }

    public void setAnnex_flag(String annex_flag) {
        this.annex_flag = annex_flag;
    }

    public String getMain_status() {
        return main_status;
    }

    public void setMain_status(String main_status) {
        this.main_status = main_status;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getAfter_status() {
        return after_status;
    }

    public void setAfter_status(String after_status) {
        this.after_status = after_status;
    }

    public String getClosed_at() {
        return closed_at;
    }

    public void setClosed_at(String closed_at) {
        this.closed_at = closed_at;
    }

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public List<StaffListBean.DataBean> getStaffs() {
        return staffs;
    }

    public void setStaffs(List<StaffListBean.DataBean> staffs) {
        this.staffs = staffs;
    }

    /**
     * One goods line, shared with OrderDetailsBean.DataBean. Price, unit and count stay strings,
     * so a line total needs both current_price and num parsed, with null or non-numeric text
     * handled.
     */
    public static class Goods {
        private String id;
        private String thumb;
        private String name;
        private String current_price;
        private String unit;
        private String num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
