/*
 * Carries one goods item with what an edit needs: name, two prices, unit, door price, quantity
 * bounds, texts, flags, images, a three-level category path and linked addresses. DataBean and its
 * four nested holder types each implement Serializable. Every field of DataBean is a String, a
 * List or one of those holders, so the whole item can go through Java serialization as long as its
 * lists are serializable too. The item itself is reached through getData().
 */
package com.taldeno.businessesin.pm.user.bean;

import com.taldeno.businessesin.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for one goods item being edited.
 */
public class GoodsDetailsBean extends ResultBean {

    /**
     * Null until set; nothing here fills in a default item.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prices, counts and flags are Strings; price_type "1" = 普通报价, "2" = 一口价; status "-1" =
     * review failed with verify_note.
     */
    public static class DataBean implements Serializable {

        /**
         * No String field here has a parse or range check, so empty or non-numeric text passes
         * through unchanged.
         */
        private String goods_id;
        private String goods_name;
        /**
         * current_price and original_price are independent texts. Nothing here keeps one below the
         * other, so any such rule lives with the caller.
         */
        private String current_price;
        private String original_price;
        private String unit;
        private String door_price;
        /**
         * min_num and max_num carry no check that min_num is not above max_num. Compare them as
         * numbers after parsing, because as Strings "10" sorts before "9".
         */
        private String min_num;
        private String max_num;
        private String description;
        private String door_time;
        /**
         * is_show and price_type are flags held as text, so compare them with equals against the
         * expected value.
         */
        private String is_show;
        private String price_type;
        private String content;
        private String status;
        private String verify_note;
        /**
         * thumb and thumb_key are two separate lists and nothing ties their sizes together. Code
         * that pairs thumb.get(i) with thumb_key.get(i) must check both sizes first.
         */
        private List<String> thumb;
        private List<String> thumb_key;
        /**
         * The three category holders are distinct classes with identical id and name fields. A
         * value of one cannot be assigned to a field of another even though their shapes match.
         */
        private CategoryOneBean category_one;
        private CategoryTwoBean category_two;
        private CategoryThreeBean category_three;
        /**
         * Each entry carries only an addr_id and no other address detail.
         */
        private List<GoodsAddrBean> goods_addr;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDoor_price() {
            return door_price;
        }

        public void setDoor_price(String door_price) {
            this.door_price = door_price;
        }

        public String getMin_num() {
            return min_num;
        }

        public void setMin_num(String min_num) {
            this.min_num = min_num;
        }

        public String getMax_num() {
            return max_num;
        }

        public void setMax_num(String max_num) {
            this.max_num = max_num;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDoor_time() {
            return door_time;
        }

        public void setDoor_time(String door_time) {
            this.door_time = door_time;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getPrice_type() {
            return price_type;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVerify_note() {
            return verify_note;
        }

        public void setVerify_note(String verify_note) {
            this.verify_note = verify_note;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public void setThumb(List<String> thumb) {
            this.thumb = thumb;
        }

        public List<String> getThumb_key() {
            return thumb_key;
        }

        public void setThumb_key(List<String> thumb_key) {
            this.thumb_key = thumb_key;
        }

        public CategoryOneBean getCategory_one() {
            return category_one;
        }

        public void setCategory_one(CategoryOneBean category_one) {
            this.category_one = category_one;
        }

        public CategoryTwoBean getCategory_two() {
            return category_two;
        }

        public void setCategory_two(CategoryTwoBean category_two) {
            this.category_two = category_two;
        }

        public CategoryThreeBean getCategory_three() {
            return category_three;
        }

        public void setCategory_three(CategoryThreeBean category_three) {
            this.category_three = category_three;
        }

        public List<GoodsAddrBean> getGoods_addr() {
            return goods_addr;
        }

        public void setGoods_addr(List<GoodsAddrBean> goods_addr) {
            this.goods_addr = goods_addr;
        }
    }

    /**
     * Implements Serializable so that a DataBean holding one stays serializable. CategoryTwoBean,
     * CategoryThreeBean and GoodsAddrBean do the same for the same reason.
     */
    public static class CategoryOneBean implements Serializable {

        private String id;
        private String name;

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
    }

    public static class CategoryTwoBean implements Serializable {

        private String id;
        private String name;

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
    }

    public static class CategoryThreeBean implements Serializable {

        private String id;
        private String name;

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
    }

    /**
     * Wraps a single id, so the address list is a list of objects rather than a list of plain
     * Strings.
     */
    public static class GoodsAddrBean implements Serializable {

        private String addr_id;

        public String getAddr_id() {
            return addr_id;
        }

        public void setAddr_id(String addr_id) {
            this.addr_id = addr_id;
        }
    }
}
