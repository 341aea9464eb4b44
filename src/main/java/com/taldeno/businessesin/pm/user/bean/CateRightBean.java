package com.taldeno.businessesin.pm.user.bean;

/**
 * One second-level timely-delivery category shown in the right grid of the category dialog.
 */
public class CateRightBean {

    /**
     * The id is an int here, while CateLeftTimelyAdapter passes category ids on as Strings.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
