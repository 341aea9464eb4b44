/*
 * Holds one dialog row: a flag key, an icon resource id, a name, a content text and the checked
 * state; the constructor fills all five.
 */
package com.taldeno.businessesin.pm.user.staff;

/**
 * One switch row of the staff status dialog: key names the flag, icon is a mipmap.
 */
public class StaffStatusBean {

    private String key;
    private int icon;
    private String name;
    private String content;
    /**
     * Starts from the constructor's value; setCheck changes it and isCheck reads it back.
     */
    private boolean check;

    /**
     * Argument order is key, icon, name, content, check; name and content are both Strings and
     * easy to swap.
     */
    public StaffStatusBean(String key, int icon, String name, String content, boolean check) {
        this.key = key;
        this.icon = icon;
        this.name = name;
        this.content = content;
        this.check = check;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
