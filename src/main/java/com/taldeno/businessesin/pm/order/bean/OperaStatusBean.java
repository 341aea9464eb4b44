package com.taldeno.businessesin.pm.order.bean;

/**
 * Groups the five order status codes; every code is held as a string, so comparisons must be
 * against strings such as "1", not ints.
 */
public class OperaStatusBean {
    private String main_status;  //主状态   整数  1 待接单 2  待服务 3  服务中 4  已服务待确认  6  已完成
    private String cancel_status; //退款状态   整数：0  无退款 1 用户申请退款  2退款成功（取消成功）  -1 退款失败
    private String pay_status;   //支付状态    整数：1 未支付 2 已支付 3 已退款
    private String after_status; //售后状态    整数:0 无售后 1 申请售后  2 售后处理中  3 售后结束
    /**
     * Despite the name, this holds a close state code, not a timestamp.
     */
    private String closed_at;   //订单关闭状态  整数：  1 未关闭  2关闭  3 确认完成 4 待评价   5取消成功

    public OperaStatusBean(String main_status, String cancel_status, String pay_status, String after_status, String closed_at) {
        this.main_status = main_status;
        this.cancel_status = cancel_status;
        this.pay_status = pay_status;
        this.after_status = after_status;
        this.closed_at = closed_at;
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
}
