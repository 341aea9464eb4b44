/*
 * Int codes for push-driven page jumps and refresh events. They are grouped in blocks by feature
 * area: 10xxx order lists, 11000 and 12000 detail prompts, 13xxx account, 14xxx staff, shop and
 * goods, 15xxx address, 16xxx private services, then need, after-sale, business info and
 * authentication.
 */
package com.taldeno.businessesin.constant;

public class Event {
    //推送页面跳转状态的值
    public static final int ORDER_LIST = 10001;//普通订单模块状态变化
    public static final  int ORDER_LIST_ALL = 10002;//普通订单模块状态变化
    public static final int ORDER_LIST_WAITC_COMIT = 10003;//待确认
    public static final int ORDER_LIST_WAIT_WORK = 10002;//待处理
    public static final int ORDER_LIST_ALL_WORKING = 10002;//处理中
    public static final int ORDER_LIST_ALL_FINISH = 10002;//已完成
    public static final int ORDER_LIST_ALL_SERVICE = 10002;//找售后
    /**
     * Order-detail and after-sale-detail prompts use separate thousand blocks, so they stay apart
     * from the list codes.
     */
    public static final  int ORDER_DETAILS = 11000;//订单详情是否提示
    public static final  int ORDER_SERVICE_DETAILS = 12000;//售后详情是否提示
    /**
     * The account group runs from 13000 to 13007. It covers binding, recharge, cash, filters, the
     * filter calendar and WeChat bind or pay.
     */
    public static final  int OTHER_BIND = 13000;//前往绑定支付宝
    public static final  int ACCOUNT_MANAGER  = 13001;//账户管理
    public static final  int ACCOUNT_RECHARGE  = 13002;//账户充值
    public static final  int ACCOUNT_CASH  = 13003;//账户提现
    public static final  int ACCOUNT_FILTER  = 13004;//各种筛选
    public static final  int ACCOUNT_FILTER_CALENDER  = 13005;//赛选日历状态改变
    public static final  int ACCOUNT_BIND_WECHAT  = 13006;//绑定微信
    public static final  int ACCOUNT_PAY_WECHAT  = 13007;//微信充值


    /**
     * This block skips 14007 and jumps from 14006 to 14008 for the shop center refresh.
     */
    public static final  int STAFF_LIST  = 14001;//员工列表
    public static final  int USER_SHOP_CENTER  = 14002;//店铺管理选择
    public static final  int GOODS_LIST  = 14003;//商品列表
    public static final  int GOODS_NUM  = 14004;//上下架监听
    public static final  int COUPON_LIST  = 14005;//优惠卷列表
    public static final  int GOODS_EDIT  = 14006;
    public static final  int USER_SHOP_CENTE_REFRESH  = 14008;


    /**
     * Address selection covers linkage, street, change and default selection, numbered 15001 to
     * 15004.
     */
    public static final  int ADRESS_LINKAGE = 15001;//选择地址
    public static final  int ADRESS_STREET = 15002;//选择具体的
    public static final  int ADRESS_CHANGE = 15003;
    public static final  int ADRESS_DEFAULT = 15004;//默认选中
    //私有服务
    public static final  int ADDSERVICE_ADD   = 16001;
    public static final  int ADDSERVICE_DEL   = 16002;
    public static final  int ADDSERVICE_SORT   = 16003;

    ////需求列表
    public static final  int Need_List =17001;

    ////售后列表
   public static final  int After_List_NO_1 =18001;
    public static final  int After_List_NO_2 =18002;
    public static final  int After_List_NO_3 =18003;

    ////营业书简
     public static final int ShopInformation_Adverb = 19001;
    public static final int ShopInformation_GiveUp = 19002;


    ////身份验证
    public static final int ShowMyAuthen = 20001;

}
