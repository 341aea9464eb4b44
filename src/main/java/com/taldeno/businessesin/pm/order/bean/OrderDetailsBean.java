/*
 * Maps the order details response into one DataBean that gathers everything about an order. That
 * covers ids and number, goods, door price and paid amount, contact, address and coordinates,
 * service time, note, shop, status codes and times, the invoice, the user's attachments, the
 * progress steps, the staff, the added services and the discounts. Nested classes describe the
 * invoice, the attachments, the progress steps with their links, and the discounts. InvoiceBean,
 * OrderProcessBean, ExtrasBean and AddedServiceBean are Serializable and can travel on as intent
 * extras, while DataBean, UserAnnexBean and ActivityBean cannot. Every scalar value is kept as a
 * string.
 */
package com.taldeno.businessesin.pm.order.bean;

import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Order details response; the goods rows share OrderDataBean.Goods with the order lists.
 */
public class OrderDetailsBean extends ResultBean {

    /**
     * This is a single object, since the details response describes one order.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is not Serializable, so only its serializable parts, such as order_process or
     * added_service, can be handed to another screen.
     */
    public static class DataBean {
        private String order_id;
        private String order_sn;
        /**
         * The goods rows use OrderDataBean.Goods, the same class as in the order lists.
         */
        private List<OrderDataBean.Goods> goods;
        /**
         * door_price and pay_money arrive as separate strings, and nothing here adds or compares
         * them.
         */
        private String door_price;
        private String pay_money;
        private String consignee;
        private String mobile;
        private String address;
        /**
         * The coordinates are strings, so map code must parse them and guard against null or
         * non-numeric text.
         */
        private String lat;
        private String lon;
        private String service_time;
        private String user_note;
        private String shop_id;
        private String shop_name;
        /**
         * This holds the same four status codes as the list row, as independent strings with no
         * combined state computed here.
         */
        private String main_status;
        private String cancel_status;
        private String pay_status;
        private String after_status;
        private String closed_at;
        private String tail_at;
        private String addr_id;
        /**
         * This count is text, to be parsed before it is compared with zero.
         */
        private String after_log_num;
        private String user_id;
        private String user_yunxin;
        /**
         * Unlike OrderDataBean, where invoice is a String, this is an InvoiceBean object.
         */
        private InvoiceBean invoice;
        private List<UserAnnexBean> user_annex;
        /**
         * OrderTrackingActivity casts its extra back to List<OrderProcessBean>, so the element
         * type here and that cast must change together.
         */
        private List<OrderProcessBean> order_process;
        private List<StaffListBean.DataBean> staffs;
        /**
         * AddedServiceBean is Serializable, so this nested object can be handed on whole, even
         * though DataBean cannot.
         */
        private AddedServiceBean added_service;
        /**
         * Each entry is one discount with a name and an amount as text; nothing here totals them.
         */
        private List<ActivityBean> activity;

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

        public List<OrderDataBean.Goods> getGoods() {
            return goods;
        }

        public void setGoods(List<OrderDataBean.Goods> goods) {
            this.goods = goods;
        }

        public String getDoor_price() {
            return door_price;
        }

        public void setDoor_price(String door_price) {
            this.door_price = door_price;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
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

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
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

        public String getTail_at() {
            return tail_at;
        }

        public void setTail_at(String tail_at) {
            this.tail_at = tail_at;
        }

        public String getAddr_id() {
            return addr_id;
        }

        public void setAddr_id(String addr_id) {
            this.addr_id = addr_id;
        }

        public String getAfter_log_num() {
            return after_log_num;
        }

        public void setAfter_log_num(String after_log_num) {
            this.after_log_num = after_log_num;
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

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceBean invoice) {
            this.invoice = invoice;
        }

        public List<UserAnnexBean> getUser_annex() {
            return user_annex;
        }

        public void setUser_annex(List<UserAnnexBean> user_annex) {
            this.user_annex = user_annex;
        }

        public List<OrderProcessBean> getOrder_process() {
            return order_process;
        }

        public void setOrder_process(List<OrderProcessBean> order_process) {
            this.order_process = order_process;
        }

        public List<StaffListBean.DataBean> getStaffs() {
            return staffs;
        }

        public void setStaffs(List<StaffListBean.DataBean> staffs) {
            this.staffs = staffs;
        }

        public AddedServiceBean getAdded_service() {
            return added_service;
        }

        public void setAdded_service(AddedServiceBean added_service) {
            this.added_service = added_service;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }
    }

    /**
     * title "1" is a personal invoice, any other value a company one; tax_no is the company's
     * taxpayer number.
     */
    public static class InvoiceBean implements Serializable {
        /**
         * title is compared as text with "1"; name and tax_no stay as received, with no check that
         * tax_no is present for a company title.
         */
        private String title;
        private String name;
        private String tax_no;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTax_no() {
            return tax_no;
        }

        public void setTax_no(String tax_no) {
            this.tax_no = tax_no;
        }
    }

    /**
     * type "1" is an image (value is its url), any other type a video with image as its cover.
     */
    public static class UserAnnexBean {
        /**
         * This class is not Serializable, so attachment lists cannot go into an intent as a
         * Serializable extra; AfterHistoryBean and AfterServiceBean use it for their images as
         * well.
         */
        private String type;
        private String value;
        private String image;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * content holds {n} placeholders that point into extras.
     */
    public static class OrderProcessBean implements Serializable {
        private String created_at;
        /**
         * content is kept raw; nothing here fills in the placeholders, so the text shown has them
         * replaced from extras by whoever renders it.
         */
        private String content;
        /**
         * Serializing a step writes this list too, so every ExtrasBean in it is serialized with
         * the step.
         */
        private List<ExtrasBean> extras;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ExtrasBean> getExtras() {
            return extras;
        }

        public void setExtras(List<ExtrasBean> extras) {
            this.extras = extras;
        }
    }

    /**
     * type "1" links a staff member (data).
     */
    public static class ExtrasBean implements Serializable {
        private String type;
        private String name;
        /**
         * When this is not null, serializing an ExtrasBean also serializes this staff object, so
         * StaffListBean.DataBean has to be Serializable for the tracking extra to be written.
         */
        private StaffListBean.DataBean data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public StaffListBean.DataBean getData() {
            return data;
        }

        public void setData(StaffListBean.DataBean data) {
            this.data = data;
        }
    }

    /**
     * One discount of the order: its name and the money it takes off.
     */
    public static class ActivityBean {
        /**
         * This class is not Serializable, and money is text, so a sum over several discounts has
         * to parse each amount and handle null or malformed values.
         */
        private String name;
        private String money;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
