/*
 * Value object for one chosen category path, holding an id and a title for each of three levels.
 * It is Serializable so that a list of these can be placed in a fragment's argument Bundle.
 * CategoryAdapter treats the level-three id as the entry's identity when it checks whether a
 * category is already selected.
 */
package com.taldeno.businessesin.pm.user.goods.bean;

import java.io.Serializable;

public class CategorySelectBean implements Serializable{
    /**
     * All six fields start as empty strings, so the getters return non-null values until a setter
     * or the constructor stores null.
     */
    private String oneid="";   //一级id
    private String twoid="";    //二级id
    private String threeid="";         //三级id
    private String one_title="";       //一级title
    private String two_title="";       //二级title
    private String three_title="";     //三级title

    public CategorySelectBean() {
    }

    /**
     * The arguments alternate id and title level by level, which differs from the field order,
     * e.g. ("1","Food","12","Fruit","123","Apples").
     */
    public CategorySelectBean(String oneid, String one_title, String twoid, String two_title, String threeid, String three_title) {
        this.oneid = oneid;
        this.one_title = one_title;
        this.twoid = twoid;
        this.two_title = two_title;
        this.threeid = threeid;
        this.three_title = three_title;
    }

    public String getOneid() {
        return oneid;
    }

    public void setOneid(String oneid) {
        this.oneid = oneid;
    }

    public String getTwoid() {
        return twoid;
    }

    public void setTwoid(String twoid) {
        this.twoid = twoid;
    }

    public String getThreeid() {
        return threeid;
    }

    public void setThreeid(String threeid) {
        this.threeid = threeid;
    }

    public String getOne_title() {
        return one_title;
    }

    public void setOne_title(String one_title) {
        this.one_title = one_title;
    }

    public String getTwo_title() {
        return two_title;
    }

    public void setTwo_title(String two_title) {
        this.two_title = two_title;
    }

    public String getThree_title() {
        return three_title;
    }

    public void setThree_title(String three_title) {
        this.three_title = three_title;
    }

    @Override
    public String toString() {
        return "CategorySelectBean{" +
                "oneid='" + oneid + '\'' +
                ", twoid='" + twoid + '\'' +
                ", threeid='" + threeid + '\'' +
                ", one_title='" + one_title + '\'' +
                ", two_title='" + two_title + '\'' +
                ", three_title='" + three_title + '\'' +
                '}';
    }
}
