/*
 * Holds one selection across three levels, each an id and a name stored as strings. Nothing links
 * the levels or checks that a lower level was set only after a higher one.
 */
package com.taldeno.businessesin.pm.user.bean;

public class GoodsTypeSelected {

    private String one_id;
    private String one_name;
    private String two_id;
    private String two_name;
    private String three_id;
    private String three_name;

    /**
     * Leaves all six fields null, so unset levels read as null, not as empty strings.
     */
    public GoodsTypeSelected() {
    }

    /**
     * All six parameters are Strings, so a swapped pair still compiles. The order alternates id
     * then name, from level one to level three.
     */
    public GoodsTypeSelected(String one_id, String one_name, String two_id, String two_name, String three_id, String three_name) {
        this.one_id = one_id;
        this.one_name = one_name;
        this.two_id = two_id;
        this.two_name = two_name;
        this.three_id = three_id;
        this.three_name = three_name;
    }

    public String getOne_id() {
        return one_id;
    }

    public void setOne_id(String one_id) {
        this.one_id = one_id;
    }

    public String getOne_name() {
        return one_name;
    }

    public void setOne_name(String one_name) {
        this.one_name = one_name;
    }

    public String getTwo_id() {
        return two_id;
    }

    public void setTwo_id(String two_id) {
        this.two_id = two_id;
    }

    public String getTwo_name() {
        return two_name;
    }

    public void setTwo_name(String two_name) {
        this.two_name = two_name;
    }

    public String getThree_id() {
        return three_id;
    }

    public void setThree_id(String three_id) {
        this.three_id = three_id;
    }

    public String getThree_name() {
        return three_name;
    }

    public void setThree_name(String three_name) {
        this.three_name = three_name;
    }
}
