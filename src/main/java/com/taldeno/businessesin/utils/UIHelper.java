/*
 * Static navigation helpers: most methods build an explicit Intent for one screen, put that
 * screen's arguments into it as extras under fixed string keys, and start it from the given
 * Context. The class keeps no shared state, so the key names and request codes are the only
 * contract with the target activities, which must read the same names. Some helpers cast the
 * context to Activity, either to finish it or to start a screen for a result (codes 101, 102, 103,
 * 104 and 106); those need an Activity context. Others add FLAG_ACTIVITY_NEW_TASK so they also
 * work from a non-Activity context. All the web-view overloads end in the one eight-argument
 * method, which fills in the defaults.
 */
package com.taldeno.businessesin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldeno.businessesin.amap.AMapActivity;
import com.taldeno.businessesin.amap.PlantPathActivity;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.MainActivity;
import com.taldeno.businessesin.pm.account.EditPasswordActivity;
import com.taldeno.businessesin.pm.account.FindPasswordActivity;
import com.taldeno.businessesin.pm.account.LoginActivity;
import com.taldeno.businessesin.pm.account.PayPasswordActivity;
import com.taldeno.businessesin.pm.bill.activity.FinanceDetailsActivity;
import com.taldeno.businessesin.pm.bill.activity.FinanceSuccessActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.AccountManagerActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.BillDetailsActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.BillFlowActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.BillSearchActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.CashActivity;
import com.taldeno.businessesin.pm.bill.activity.blance.RechargeActivity;
import com.taldeno.businessesin.pm.bill.activity.bond.BondCashActivity;
import com.taldeno.businessesin.pm.bill.activity.bond.BondManagerActivity;
import com.taldeno.businessesin.pm.bill.activity.bond.BondRechargeActivity;
import com.taldeno.businessesin.pm.bill.activity.pre.PreCollectionActivity;
import com.taldeno.businessesin.pm.bill.bean.FinanceIntentBean;
import com.taldeno.businessesin.pm.home.activity.GraphicsActivity;
import com.taldeno.businessesin.pm.home.activity.GuideVideoActivity;
import com.taldeno.businessesin.pm.home.activity.WaitingForAuditActivity;
import com.taldeno.businessesin.pm.im.activity.NoticeActivity;
import com.taldeno.businessesin.pm.im.bean.NoticeBean;
import com.taldeno.businessesin.pm.order.activity.CustomerServiceDetailsActivity;
import com.taldeno.businessesin.pm.order.activity.InvoiceDetailsActivity;
import com.taldeno.businessesin.pm.order.activity.OrderAddServiceActivity;
import com.taldeno.businessesin.pm.order.activity.OrderDetailsActivity;
import com.taldeno.businessesin.pm.order.activity.OrderSearchActivity;
import com.taldeno.businessesin.pm.order.activity.OrderTrackingActivity;
import com.taldeno.businessesin.pm.order.activity.ServiceHistoryActivity;
import com.taldeno.businessesin.pm.order.bean.OrderDataBean;
import com.taldeno.businessesin.pm.order.bean.OrderDetailsBean;
import com.taldeno.businessesin.pm.statistic.activity.BusySetActivity;
import com.taldeno.businessesin.pm.user.activity.AboutActivity;
import com.taldeno.businessesin.pm.user.activity.AdressLinkageActivity;
import com.taldeno.businessesin.pm.user.activity.ArriveTimeActivity;
import com.taldeno.businessesin.pm.user.activity.BusinessDoSetActivity;
import com.taldeno.businessesin.pm.user.activity.BusinessManageActivity;
import com.taldeno.businessesin.pm.user.activity.DemandListActivity;
import com.taldeno.businessesin.pm.user.activity.FeedBackActivity;
import com.taldeno.businessesin.pm.user.activity.SetActivity;
import com.taldeno.businessesin.pm.user.activity.ShopInfoActivity;
import com.taldeno.businessesin.pm.user.activity.UpArriveTimeActivity;
import com.taldeno.businessesin.pm.user.address.AddressActivity;
import com.taldeno.businessesin.pm.user.coupon.activity.CouponAddActivity;
import com.taldeno.businessesin.pm.user.coupon.activity.CouponDetailsActivity;
import com.taldeno.businessesin.pm.user.coupon.activity.CouponListActivity;
import com.taldeno.businessesin.pm.user.coupon.bean.CouponListBean;
import com.taldeno.businessesin.pm.user.goods.activity.GoodsEditPithyActivity;
import com.taldeno.businessesin.pm.user.goods.activity.GoodsFeeActivity;
import com.taldeno.businessesin.pm.user.goods.activity.GoodsManagerActivity;
import com.taldeno.businessesin.pm.user.goods.activity.PhotoGellaryActivity;
import com.taldeno.businessesin.pm.user.shop.activity.NewShopInformationActivity;
import com.taldeno.businessesin.pm.user.shop.activity.ServiceScopeActivity;
import com.taldeno.businessesin.pm.user.shop.activity.ShopInformationActivity;
import com.taldeno.businessesin.pm.user.shop.activity.ShopManagerActivity;
import com.taldeno.businessesin.pm.user.staff.activity.AddStaffActivity;
import com.taldeno.businessesin.pm.user.staff.activity.StaffInfoActivity;
import com.taldeno.businessesin.pm.user.staff.activity.StaffManageActivity;
import com.taldeno.businessesin.pm.web.WebViewActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields; every method is static and returns as soon as the start request is handed to
 * Android, so no helper waits for the screen it opens.
 */
public class UIHelper {

    public static void showMainActivity(Context context) {
        // Delegates with fromId -1, which is the value MainActivity receives under "fromId" when
        // the caller gives no id.
        showMainActivity(context, -1);
    }

    public static void showMainActivity(Context context, int fromId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("fromId", fromId);
        // NEW_TASK together with CLEAR_TASK discards every activity already in the target task
        // before MainActivity starts, so MainActivity becomes the root and pressing Back does not
        // return to the caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void showLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // After the start request the caller is finished through a cast to Activity; a
        // non-Activity context throws ClassCastException, but only after the login screen has
        // already been requested.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void showFindPasswordActivity(Context context, String user_type) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        intent.putExtra("user_type", user_type);
        context.startActivity(intent);
    }

    public static void showOrderDetailsActivity(Context context, OrderDataBean dataBean){
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        // Only the order id is copied out of the bean, so that id is all the details screen
        // receives; dataBean must be non-null or getOrder_id throws NullPointerException.
        intent.putExtra(Contans.OID, dataBean.getOrder_id());
        // addFlags keeps any flags already set and adds NEW_TASK, which lets a non-Activity
        // context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same extras and flags as showOrderDetailsActivity, for callers that already hold the order
     * id as a string; both use the Contans.OID key.
     */
    public static void showOrderDetailsActivitys(Context context,String order_id){
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(Contans.OID, order_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showSetActivity(Context context){
        context.startActivity(new Intent(context,SetActivity.class));
    }

    public static void showArriveTimeActivity(Context context){
        context.startActivity(new Intent(context,ArriveTimeActivity.class));
    }

    public static void showEditPasswordActivity(Context context){
        context.startActivity(new Intent(context,EditPasswordActivity.class));
    }

    public static void showCustomerServiceDetailsActivity(Context context,String order_id){
        Intent intent = new Intent(context, CustomerServiceDetailsActivity.class);
        // Uses the same Contans.OID key as the order-details helpers, so the order id is read
        // under one name on every one of these screens.
        intent.putExtra(Contans.OID, order_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showCustomerServiceHistoryActivity(Context context,String order_id){
        Intent intent = new Intent(context,ServiceHistoryActivity.class);
        intent.putExtra(Contans.OID,order_id);
        context.startActivity(intent);
    }

    public static void showInvoiceDetailsActivity(Context context,Bundle bundle){
        Intent intent = new Intent(context,InvoiceDetailsActivity.class);
        // The bundle is nested whole under the key "bundle"; InvoiceDetailsActivity has to unwrap
        // it with getBundleExtra rather than read its entries as top-level extras.
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    public static void showBusinessManageActivity(Context context){
        // Opens BusinessDoSetActivity; BusinessManageActivity is the target of
        // showShopStatusActivity below.
        context.startActivity(new Intent(context,BusinessDoSetActivity.class));
    }

    public static void showShopStatusActivity(Context context){
        context.startActivity(new Intent(context,BusinessManageActivity.class));
    }
    public static void showStaffManageActivity(Context context){
        context.startActivity(new Intent(context,StaffManageActivity.class));
    }

    public static void showAddStaffActivity(Context context,boolean isAdd,String id,String addr_id){
        Intent intent = new Intent(context,AddStaffActivity.class);
        // The title is picked from isAdd: the add-staff title when true, the edit-staff title when
        // false. id and addr_id are sent as given, null included.
        intent.putExtra("title",isAdd ? "添加员工" : "编辑员工");
        intent.putExtra("id",id);
        intent.putExtra("addr_id",addr_id);
        context.startActivity(intent);
    }

    public static void showPlantPath(Context context,double lat,double lon){
        Intent intent = new Intent(context, PlantPathActivity.class);
        // The coordinates are stored as double extras, so the receiver must read "lat" and "lon"
        // with getDoubleExtra.
        intent.putExtra("lat",lat);
        intent.putExtra("lon",lon);
        context.startActivity(intent);
    }

    public static void showAccountManger(Context context){
        context.startActivity(new Intent(context,AccountManagerActivity.class));
    }

    public static void showPreCollectionActivity(Context context){
        context.startActivity(new Intent(context,PreCollectionActivity.class));
    }

    public static void showBillFlowActivity(Context context){
        context.startActivity(new Intent(context,BillFlowActivity.class));
    }

    public static void showBillDetailsActivity(Context context){
        context.startActivity(new Intent(context,BillDetailsActivity.class));
    }

    public static void showCashActivity(Context context){
        context.startActivity(new Intent(context,CashActivity.class));
    }

    public static void showRechargeActivity(Context context){
        context.startActivity(new Intent(context,RechargeActivity.class));
    }

    public static void showFinanceDetailsActivity(Context context,FinanceIntentBean bean){
        Intent intent = new Intent(context,FinanceDetailsActivity.class);
        // Only bill_no and type_finance are copied out of the bean; showFinanceSuccessActivity
        // sends the whole bean instead.
        intent.putExtra("bill_no",bean.getBill_no());
        intent.putExtra("type_finance",bean.getType_finance());
        context.startActivity(intent);
    }

    public static void showPayPasswordActivity(Context context){
        context.startActivity(new Intent(context, PayPasswordActivity.class));
    }

    public static void showWebViewActivity(Context context, String title, String url) {
        // Opens the page with empty fromId and callName, with both the notify flag and the token
        // flag false, and with an empty call-parameter array.
        showWebViewActivity(context, title, url, "", false, false, "");
    }
    public static void showWebViewActivity(Context context, String title, String url,String fromId) {
        // Same as the three-argument form, but the caller id is sent as "from_id";
        // showHelperCenter uses this form.
        showWebViewActivity(context, title, url, fromId, false, false, "");
    }

    public static void showWebViewActivity(Context context, String title, String url, boolean istoken, String call_name, String... call_params) {
        // Sets istoken and a callback name with its parameters, while fromId stays empty and
        // isNotify false; the varargs arrive as a String array, which is empty when no trailing
        // arguments are listed, as in showMyAuthen.
        showWebViewActivity(context, title, url, "", false, istoken, call_name, call_params);
    }
    public static void showWebViewActivity(Context context, String title, String url,
                                           String fromId, boolean istoken, String call_name, String... call_params) {
        // Like the form above, but with a caller id; isNotify is still fixed at false.
        showWebViewActivity(context, title, url, fromId, false, istoken, call_name, call_params);
    }
    /**
     * From an Activity the page is started for a result with request code 103 (from any other
     * context, such as the push receiver, as a new task); isNotify is stored under the key
     * "new_analyzing", not under its own name.
     */
    public static void showWebViewActivity(Context context, String title, String url,String fromId,boolean isNotify,boolean istoken,String callName,String... callParams){
        // Every other web-view overload and showEnterpriseAuthen end here, so this is the one
        // place where the web page's extra keys are set.
        Intent toWeb = new Intent(context, WebViewActivity.class);
        toWeb.putExtra("title", title);
        toWeb.putExtra("url", url);
        toWeb.putExtra("from_id", fromId);
        toWeb.putExtra("istoken", istoken);
        toWeb.putExtra("call_name",callName);
        // callParams is stored as a String array extra; a call that lists no trailing arguments
        // stores an empty array.
        toWeb.putExtra("call_params",callParams);
        toWeb.putExtra("new_analyzing", isNotify);
        // The early return keeps a non-Activity context from reaching the cast below, where it
        // would throw ClassCastException.
        if (!(context instanceof Activity)) {
            toWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(toWeb);
            return;
        }
        ((Activity) context).startActivityForResult(toWeb, 103);
    }

    public static void showAboutActivity(Context context){
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    public static void showFeedBackActivity(Context context){
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    public static void showShopInfoActivity(Context context){
        context.startActivity(new Intent(context,ShopInfoActivity.class));
    }

    public static void showShopManagerActivity(Context context){
        context.startActivity(new Intent(context,ShopManagerActivity.class));
    }

    public static void showBondMangerActivity(Context context){
        context.startActivity(new Intent(context, BondManagerActivity.class));
    }

    public static void showBondCashActivity(Context context){
        context.startActivity(new Intent(context, BondCashActivity.class));
    }

    public static void showBondRechargeActivity(Context context){
        context.startActivity(new Intent(context, BondRechargeActivity.class));
    }

    public static void showFinanceSuccessActivity(Context context,FinanceIntentBean bean){
        Intent intent = new Intent(context,FinanceSuccessActivity.class);
        // The whole bean travels under "finance_intent" rather than as separate fields.
        intent.putExtra("finance_intent",bean);
        // With SINGLE_TOP, if a FinanceSuccessActivity is already at the top of the stack, Android
        // reuses it and delivers this intent to its onNewIntent instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void showAdressLinkageActivity(Context context){
        context.startActivity(new Intent(context,AdressLinkageActivity.class));
    }

    public static void showMapActivity(Context context,String cityCode,String keywords){
        Intent intent = new Intent(context,AMapActivity.class);
        intent.putExtra("citycode", cityCode);
        intent.putExtra("keywords", keywords);
        context.startActivity(intent);
    }

    public static void showBillSearchActivity(Context context){
        context.startActivity(new Intent(context,BillSearchActivity.class));
    }

    /**
     * 商品管理
     * @param context
     */
    public static void showGoodsManagerActivity(Context context) {
        Intent intent = new Intent(context, GoodsManagerActivity.class);
        // Adds NEW_TASK like the order-details helpers, so this screen can also be opened from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showGoodsDetailsActivity(Context context,String gid){
        // Resolves to the istoken overload. For gid "42" the web page receives istoken true,
        // call_name "getToken", call_params ["42"], from_id "" and new_analyzing false.
        showWebViewActivity(context, "商品详情", ApiUrls.goodsDetailsWeb, true, "getToken", gid);
    }

    public static void showGoodsEditActivity(Context context){
        // Defaults to isEdit false with gid "0".
        showGoodsEditActivity(context,false,"0");
    }

    public static void showGoodsEditActivity(Context context,boolean isEdit,String gid) {
        Intent intent = new Intent(context, GoodsEditPithyActivity.class);
        intent.putExtra("isEdit",isEdit);
        intent.putExtra("gid",gid);
        context.startActivity(intent);
    }

    public static void showOrderTrackingActivity(Context context,List<OrderDetailsBean.OrderProcessBean> order_process_list){
        Intent intent = new Intent(context,OrderTrackingActivity.class);
        // The cast only selects putExtra's Serializable overload. The list instance itself must be
        // serializable (ArrayList is), otherwise the cast throws ClassCastException.
        intent.putExtra("order_tracking", (Serializable) order_process_list);
        context.startActivity(intent);
    }

    public static void showCouponListActivity(Context context){
        context.startActivity(new Intent(context, CouponListActivity.class));
    }

    public static void showCouponAddActivity(Context context){
        context.startActivity(new Intent(context,CouponAddActivity.class));
    }

    public static void showCouponDetailsActivity(Context context, CouponListBean.DataBean dataBean){
        Intent intent = new Intent(context,CouponDetailsActivity.class);
        intent.putExtra("coupon_info",dataBean);
        context.startActivity(intent);
    }

    /**
     *忙时设置
     */
    public static void showBusySetActivity(Context context) {
        context.startActivity(new Intent(context,BusySetActivity.class));
    }

    public static void showNoticeActivity(Context context, List<NoticeBean.DataBean> notice) {
        Intent intent = new Intent(context, NoticeActivity.class);
        // The same serializable-list rule as in showOrderTrackingActivity applies to the notice
        // list.
        intent.putExtra("notice", (Serializable) notice);
        context.startActivity(intent);
    }

    public static void showCommonBundleActivity(Context context,Bundle bundle,Class<?> cls) {
        // General form of the bundle helpers: any activity class is opened with the bundle nested
        // under "bundle", matching showInvoiceDetailsActivity, showAddServiceActivity and
        // showGoodsFeeActivity.
        Intent intent = new Intent(context, cls);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void showAddServiceActivity(Context context,Bundle bundle) {
        Intent intent = new Intent(context, OrderAddServiceActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    public static void showGoodsFeeActivity(Context context,Bundle bundle) {
        Intent intent = new Intent(context, GoodsFeeActivity.class);
        // Started for a result with request code 101, so the result reaches the calling Activity's
        // onActivityResult; the context must be an Activity or the cast throws ClassCastException.
        intent.putExtra("bundle", bundle);
        ((Activity) context).startActivityForResult(intent,101);
    }
    public static void showAddressActivity(Context context,List<String>address) {
        // Defaults to single selection.
        showAddressActivity(context,true,address);
    }
    public static void showAddressActivity(Context context,boolean isSingle,List<String>address) {
        Intent intent = new Intent(context,AddressActivity.class);
        // Only multi-select adds the "type" extra, set to "multiple"; single-select sends no
        // "type" extra at all.
        if (!isSingle) {
            intent.putExtra("type","multiple");
        }
        // The current selection is passed in, so the list must be a serializable List; request
        // code 102 marks the result when it returns to the calling Activity.
        intent.putExtra("select_address", (java.io.Serializable) address);
        ((Activity) context).startActivityForResult(intent,102);
    }
     public static void showEnterpriseAuthen(Context context,String token){
         // Calls the full overload, the only one that accepts isNotify, and is the only helper
         // here that sets it true (sent as "new_analyzing"); the token is the single call
         // parameter.
         showWebViewActivity(context, "去认证企业资质", ApiUrls.EnterpriseAuthen, "", true, true, "getToken", token);
     }
    public static void showMyAuthen(Context context){
        // Resolves to the istoken overload with no call parameters, so call_params is an empty
        // array.
        showWebViewActivity(context,"我的认证",ApiUrls.myAuthen,true,"getToken");
    }
    public static void showHelperCenter(Context context){
        // Resolves to the fromId overload: from_id is "help_center" and istoken is false.
        showWebViewActivity(context,"帮助中心",ApiUrls.helpCenter,"help_center");
    }
    public static void showNoticeList(Context context){
        showWebViewActivity(context,"公告",ApiUrls.noticeList);
    }
    public static void showServiceScopeActivity(Context context){
        // Started for a result with request code 104; the cast requires an Activity context.
        Intent intent = new Intent(context,ServiceScopeActivity.class);
        ((Activity) context).startActivityForResult(intent,104);
    }
    /**
     * Requires an Activity context: the cast throws ClassCastException otherwise, and the same
     * holds for the next two helpers.
     */
    public static void showShopInformationActivity(Context context){
        ((Activity) context).startActivity(new Intent(context,ShopInformationActivity.class));
    }
    public static void showNewShopInformationActivity(Context context){
        ((Activity) context).startActivity(new Intent(context,NewShopInformationActivity.class));
    }


    public static void showDemandListActivity(Context context){
        ((Activity) context).startActivity(new Intent(context,DemandListActivity.class));
    }
    public static void showGuideVideoActivity(Context context){
        context.startActivity(new Intent(context, GuideVideoActivity.class));
    }
    public static void showAudioActivity(Context context,String videoUrl){
        // Opens WaitingForAuditActivity and passes videoUrl under "video_url".
        Intent intent = new Intent(context,WaitingForAuditActivity.class);
        intent.putExtra("video_url",videoUrl);
        context.startActivity(intent);
    }
    public static void showGraphicsActivity(Context context,String text){
        Intent intent = new Intent(context,GraphicsActivity.class);
        intent.putExtra("text",text);
        context.startActivity(intent);
    }
    public static void showStaffInfoActivity(Context context){
        context.startActivity(new Intent(context,StaffInfoActivity.class));
    }
    public static void showOrderSearchActivity(Context context){
        context.startActivity(new Intent(context, OrderSearchActivity.class));
    }
    public static void showPhotoGellaryActivity(Context context,int max_count,String category_one,String category_two,String category_three){
        // Started for a result with request code 106. max_count and the three category strings are
        // sent under their own names, and the cast requires an Activity context.
        Intent intent = new Intent(context,PhotoGellaryActivity.class);
        intent.putExtra("max_count",max_count);
        intent.putExtra("category_one",category_one);
        intent.putExtra("category_two",category_two);
        intent.putExtra("category_three",category_three);
        ((Activity) context).startActivityForResult(intent,106);

    }
    public static void showUpArriveTimeActivity(Context context){
        context.startActivity(new Intent(context,UpArriveTimeActivity.class));
    }
}
