/*
 * Carries four goods counts as strings: the total plus three others. All four are set together by
 * the constructor, and each can be replaced later through its setter.
 */
package com.taldeno.businessesin.pm.user.bean;

public class GoodsNumEvent {

    private String goods_total;
    private String goods_up_num;
    private String goods_down_num;
    private String goods_ing_num;

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles. The
     * order is total, up, down, ing.
     */
    public GoodsNumEvent(String goods_total, String goods_up_num, String goods_down_num, String goods_ing_num) {
        this.goods_total = goods_total;
        this.goods_up_num = goods_up_num;
        this.goods_down_num = goods_down_num;
        this.goods_ing_num = goods_ing_num;
    }

    /**
     * Returns the text as stored. Callers needing a number must parse it, and a null or
     * non-numeric count makes that throw.
     */
    public String getGoods_total() {
        return goods_total;
    }

    public void setGoods_total(String goods_total) {
        this.goods_total = goods_total;
    }

    public String getGoods_up_num() {
        return goods_up_num;
    }

    public void setGoods_up_num(String goods_up_num) {
        this.goods_up_num = goods_up_num;
    }

    public String getGoods_down_num() {
        return goods_down_num;
    }

    public void setGoods_down_num(String goods_down_num) {
        this.goods_down_num = goods_down_num;
    }

    public String getGoods_ing_num() {
        return goods_ing_num;
    }

    public void setGoods_ing_num(String goods_ing_num) {
        this.goods_ing_num = goods_ing_num;
    }
}
