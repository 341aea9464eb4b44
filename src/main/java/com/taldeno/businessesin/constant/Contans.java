/*
 * Shared constants: server result codes, account kinds, order tab labels with their order-type
 * codes, payment and fee types, icons, and string tags named after actions. Several arrays are
 * parallel and must be read at the same index.
 */
package com.taldeno.businessesin.constant;

import com.taldeno.businessesin.R;

public class Contans {
    /**
     * Result codes are compared as strings, so "1000" must match the server text exactly.
     */
    public static String SUCCESS_RESULT ="1000"; //返回成功
    public  static String TOKEN_OUT ="1002";//token过期
    /**
     * The two account kinds select which label array and type array apply.
     */
    public static final  String USER_STAFF = "staff";//员工账号
    public static final  String USER_BUSINESS = "shop";//商家账号
    /**
     * Staff see four tabs and businesses see five. Business adds the fifth tab "找售后".
     */
    public static String[] staffLableArray ={ "全订单","待确认" ,"处理中","已完成" };
    public static String[] businessLableArray ={ "全订单","待确认" ,"待处理","已完成" ,"找售后"};
    /**
     * This is parallel to staffLableArray by index. Tab 0, "全订单", sends type "4", and tab 1,
     * "待确认", sends "0". Adding a tab means adding to both arrays at the same position.
     */
    public static String[] stafftypeOrder ={ "4","0" ,"1","2" };
    /**
     * This is parallel to businessLableArray. Index 4, "找售后", maps to type "3", which the staff
     * arrays lack.
     */
    public static String[] businesstypeOrder ={ "4","0" ,"1","2","3" };
    public static final  String TYPE_RECHARGE = "recharge";//充值
    public static final  String TYPE_CASH = "cash";//提现
    /**
     * Work status is sent as a string: "0" starts work and "1" stops it.
     */
    public static String WOARK_START ="0";//开工
    public static String WORK_STOP ="1";//停工
    ///账户明细
    public static final  String FINANCE_TYPE_ORDER = "finance_order";
    public static final  String FINANCE_TYPE_BLANCE = "finance_blance";
    public static final  String FINANCE_TYPE_BOND = "finance_bond";
    public static final  String FINANCE_TYPE_OTHER = "finance_other";


    //支付方式
    public static final  String PAY_TYPE_ALIPAY = "alipay";//支付宝
    /**
     * These payment type strings match the order of payArry and the icon arrays only by meaning,
     * not by position. Index 0 of the arrays is WeChat, while the string constants list Alipay
     * first.
     */
    public static final  String PAY_TYPE_WECHAT = "wechat";//微信
    public static final  String PAY_TYPE_BLANCE = "blance";//账户余额

    //上门费类型
    public static final  String FEE_WAY_PRICE = "price";//每次都需要
    /**
     * Door-to-door fee modes. "price" applies on every visit, and "ordinary" is the normal mode.
     */
    public static final  String FEE_WAY_ORDINARY = "ordinary";//普通

    /**
     * Selected-state icons, indexed like payArry. Index 0 is WeChat, 1 is Alipay and 2 is account
     * balance.
     */
    public static int[] payImgArry ={R.mipmap.icon_wechat_select, R.mipmap.icon_ali_select,R.mipmap.icon_blance_select};
    /**
     * Unselected icons use the same indexes as payImgArry, so a UI can swap between the two by
     * position.
     */
    public static int[] payImgDefaultArry ={R.mipmap.icon_wechat_default, R.mipmap.icon_ali_default,R.mipmap.icon_blance_default};
    /**
     * Display names for the three payment options. The length must stay 3 to match both icon
     * arrays.
     */
    public static String[] payArry ={"微信" ,"支付宝" ,"账户余额" };

    /**
     * Action tags follow. Every value in this block differs from the others, so an equals check on
     * a tag picks one action. Most values equal their field names. loginTag is "login", and
     * workStatus is lowercase "workstatus".
     */
    public static String loginTag ="login";
    public static String findpass ="findpass";
    public static String getValidateCode ="getValidateCode";
    public static String getBusinessList ="getBusinessList";
    public static String editPassword ="editPassword";
    public static String loginout ="loginout";
    public static String workStatus ="workstatus";
    public static String staffOrderList ="staffOrderList";
    public static String confirmOrder ="confirmOrder";
    public static String goOrderServer ="goOrderServer";
    public static String userInfo ="userInfo";
    public static String cancelOrder ="cancelOrder";
    public static String orderDetails ="orderDetails";

    //商家订单模块
    public static String shopAcceptOrder ="shopAcceptOrder";
    public static String shopRefuseOrder ="shopRefuseOrder";
    public  static String shopFinishOrder ="shopFinishOrder";
    public static String shopCancelOrder ="shopCancelOrder";
    public static String shopWorkOrder ="shopWorkOrder";
    public static String shopAllowAfter ="shopAllowAfter";
    public static String shopRefuseAfter ="shopRefuseAfter";
    public static String getShopStaffList ="getShopStaffList";
    public static String shopAssignStaff ="shopAssignStaff";
    public static String shopStaffInfo ="shopStaffInfo";
    public static String shopStaffEdit ="shopStaffEdit";
    public static String shopStaffOpen ="shopStaffOpen";
    public static String shopServiceDetails ="shopServiceDetails";
    public static String shopServiceHistory ="shopServiceHistory";
    public static String shopOrderDetails ="shopOrderDetails";
    //账户
    public static String shopOpenDo ="shopOpenDo";
    public static String shopCloseDo ="shopCloseDo";
    public static String shopInfo ="shopInfo";
    public static String findPayPassword ="findPayPassword";
    public static String otherAuth ="otherAuth";
    public static String alipayAuth ="alipayAuth";
    public static  String shopRecharge ="shopRecharge";
    public static String shopCash ="shopCash";
    public static String shopBillType ="shopBillType";
    public static String shopBillList ="shopBillList";
    public static String getTxValidate ="getTxValidate";
    public static String checkTxValidate ="checkTxValidate";
    public static String cityLinkage ="cityLinkage";
    public static String editShopInfo ="editShopInfo";
    public static String uploadFile ="uploadFile";
    public static String uploadToken ="uploadToken";

    public static String feedBack ="feedBack";
    public static String staffDefault ="staffDefault";
    public static String defaultCancle ="defaultCancle";
    public static String staffSuspend ="staffSuspend";
    public static String suspendCancel ="suspendCancel";
    public static String staffStop ="staffStop";
    public static String bondRecharge ="bondRecharge";
    public static String bondCash ="bondCash";
    public static String payWay ="payWay";
    public static String billDetails ="billDetails";
    public static String billSearch ="billSearch";
    public static String goodsList ="goodsList";

    /**
     * Goods and coupon tags keep their field spellings as values, such as "goodsDeelete", so any
     * matching string elsewhere must use the same spelling.
     */
    public static String goodsUp ="goodsUp";
    public static String goodsDown ="goodsDown";
    public static String goodsDeelete ="goodsDeelete";
    public static String goodsDetails ="goodsDetails";
    public static String goodsSave ="goodsSave";
    public static String goodsUnit ="goodsUnit";
    public static String goodsType ="goodsType";

    public static String couponList ="couponList";
    public static String couponAdd ="couponAdd";
    public static String couponStop ="couponStop";
    public static String couponDelete ="couponDelete";
    public static String orderWait ="orderWait";

    /**
     * Scheduling and busy-time tags come in left and right pairs.
     */
    public static String schedulingLeft ="schedulingLeft";
    public static String schedulingRight ="schedulingRight";
    public static String busyLeft ="busyLeft";
    public static String busyRight ="busyRight";
    public static String busyEdit ="busyEdit";
    public static String businessDo ="businessDo";
    public static String businessDoEdit ="businessDoEdit";
    public static String notice ="notice";
    public static String orderAfterList ="orderAfterList";

    public static String  systemCommon ="systemCommon";
    public static String  categoryChildren ="categoryChildren";



        /**
         * Key string "oid" for passing an order id.
         */
        public static String OID = "oid";

}
