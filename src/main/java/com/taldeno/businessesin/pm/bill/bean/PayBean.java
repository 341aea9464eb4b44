package com.taldeno.businessesin.pm.bill.bean;

/**
 * One pay channel row of the finance screens: payId "wechat", "alipay" or "blance".
 */
public class PayBean {

    private String payId;
    private String name;
    private int icon;
    private int defaultIcon;
    private boolean select;
    private boolean canUse;
    private boolean bind;

    public PayBean(String payId, String name, int icon, int defaultIcon, boolean select, boolean canUse, boolean bind) {
        this.payId = payId;
        this.name = name;
        this.icon = icon;
        this.defaultIcon = defaultIcon;
        this.select = select;
        this.canUse = canUse;
        this.bind = bind;
    }

    public String getPayId() {
        return payId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public boolean isBind() {
        return bind;
    }
}
