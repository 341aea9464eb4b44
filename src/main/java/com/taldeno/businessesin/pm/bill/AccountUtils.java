/*
 * Keeps the locally cached shop or staff balances in step with money movements and drives the
 * withdrawal flow. cash is the entry point: for balance withdrawals it first asks the server for
 * the user's withdrawal limits through RequestUtils.checkWithdraw, and for other finance types it
 * skips that check and passes a null limit bean. cashDialog then either blocks the withdrawal with
 * a notice or opens a pay-password dialog, and submits the entered password through
 * RequestUtils.cash. On success it stores the bill number on the PayUtils singleton, subtracts the
 * amount through reckonBlance, posts an event and replaces the current Activity with the success
 * screen. The shared finance type read from PayUtils decides both the branch taken here and which
 * cached field reckonBlance changes.
 */
package com.taldeno.businessesin.pm.bill;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.cache.sharepreference.BusinessPreferences;
import com.taldeno.businessesin.cache.sharepreference.StaffPreferences;
import com.taldeno.businessesin.main.AppApplication;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pay.bean.CashBean;
import com.taldeno.businessesin.pm.bill.bean.CheckWithdrawBean;
import com.taldeno.businessesin.pm.bill.bean.FinanceIntentBean;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.bean.UserInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.NumberUtils;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.PayBottomDialog.PayPassDialog;
import com.taldeno.businessesin.widget.PayBottomDialog.PayPassView;

public class AccountUtils {
    /**
     * money is a signed decimal string, such as "-50" when a withdrawal succeeds. User types other
     * than "shop" and "staff" leave every cached balance unchanged.
     */
    public static void reckonBlance(String money) {
        String userType = UserUtil.getUserType(AppApplication.getContext());
        //计算余额
        switch (userType) {
            case "shop":
                //商家
                bussinessReckonBlance(money);
                break;
            case "staff":
                //师傅
                staffReckonBlance(money);
                break;
        }
    }

    //商家计算余额
    public static void bussinessReckonBlance(String money) {
        Log.d("jhserver",money+"");
        // Reads the cached shop info, adds the signed amount to one field and writes it back; if
        // nothing is cached it returns without a change. Example: shop_money "100.00" with money
        // "-30" gives 70, formatted by formatDoubleA.
        BusinessPreferences bui = Treasure.get(AppApplication.getContext(), BusinessPreferences.class);
        BusinessInfoBean.DataBean businessInfo = bui.getBusinessInfo();
        if (businessInfo == null) return;
        // Float.parseFloat throws NumberFormatException on a non-numeric string, and the sum is
        // done in float precision before formatting.
        float blance = Float.parseFloat(money);
        // Any other finance type matches no case, but the bean is still written back unchanged at
        // the end.
        switch (PayUtils.getInstance().getFinanceType()) {
            case "finance_blance":
                //余额
                businessInfo.setShop_money(NumberUtils.formatDoubleA(Float.parseFloat(businessInfo.getShop_money()) + blance));
                break;
            case "finance_bond":
                //保证金
                businessInfo.setEarnest_money(NumberUtils.formatDoubleA(Float.parseFloat(businessInfo.getEarnest_money()) + blance));
                break;
        }
        bui.setBusinessInfo(businessInfo);
    }

    //师傅计算余额
    public static void staffReckonBlance(String money) {
        // Staff have only a balance case, so a "finance_bond" amount does not change the cached
        // staff info.
        StaffPreferences up = Treasure.get(AppApplication.getContext(), StaffPreferences.class);
        UserInfoBean.StaffUserInfoBean staffInfo = up.getStaffInfo();
        if (staffInfo == null) return;
        float blance = Float.parseFloat(money);
        switch (PayUtils.getInstance().getFinanceType()) {
            case "finance_blance":
                //余额
                staffInfo.setBalance(NumberUtils.formatDoubleA(Float.parseFloat(staffInfo.getBalance()) + blance));
                break;
        }
        up.setStaffInfo(staffInfo);

    }

    public static void cash(Context context, String mtype_text, String money) {
        // Here the withdrawal dialog opens only when the check response and its data are both
        // non-null; otherwise nothing is shown.
        if(PayUtils.getInstance().getFinanceType().equals("finance_blance")){
            RequestUtils.checkWithdraw(context, new OrderUtil.SuccessCall() {
                @Override
                public void onSuccess(Object obj) {
                    CheckWithdrawBean checkWithdrawBean = (CheckWithdrawBean) obj;
                    if(checkWithdrawBean!=null && checkWithdrawBean.getData()!=null){
                        CheckWithdrawBean.DataBean bean = checkWithdrawBean.getData();
                        cashDialog(context,mtype_text,money,bean);
                    }
                }
            });
        }else{
            cashDialog(context,mtype_text,money,null);
        }
    }

    ///提现弹框
    public static void cashDialog(Context context, String mtype_text, String money, CheckWithdrawBean.DataBean bean) {

        // finalChanceNum stays -1 unless a remaining-withdrawals count is computed below; that
        // value goes to the success screen.
        boolean isMaxCash=false;
        int finalChanceNum = -1;
        if(PayUtils.getInstance().getFinanceType().equals("finance_blance") && bean!=null){
             //余额提现
             int chanceNum = -1;
              // Example: with_max_num 5 and with_day_num 5 shows the limit notice and returns
              // before any dialog. With day 3 and remind 4, 3+1>=4, so chanceNum = 5-3-1 = 1, the
              // withdrawals left after this one. With day 2, 2+1<4 and chanceNum stays -1.
              if(bean.getWith_day_num()>=bean.getWith_max_num()){
                    showCashNotice(context,bean.getWith_max_num());
                     return;
                }else{
                    if(bean.getWith_day_num()+1>=bean.getWith_remind_num()){
                        bean.getWith_notice();
                        chanceNum = bean.getWith_max_num() - bean.getWith_day_num()-1;

                    }
                }
            finalChanceNum = chanceNum;
         }

        PayPassDialog payPassDialog = new PayPassDialog(context);
        PayPassView payViewPass = payPassDialog.getPayViewPass();

        if(PayUtils.getInstance().getFinanceType().equals("finance_blance") && bean!=null){
            //余额提现
            double cashVal = Double.parseDouble(money);
            double lineMoney = bean.getWith_line_money();
            // Example: with_line_money 2000 and money "2500" switch the view to pay type 2 and set
            // isMaxCash. The flag is sent with the request and also changes how a failure is
            // shown.
            if(cashVal>lineMoney){
                payViewPass.setPay_type(2);
                isMaxCash=true;
            }
        }
        // Java requires locals captured by the anonymous listener to be effectively final, so the
        // mutable values are copied here.
        boolean finalIsMaxCash = isMaxCash;
        int finalChanceNum1 = finalChanceNum;
        payPassDialog.setPayPassDialogListener(new PayPassDialog.PayPassDialogListener() {
            @Override
            public void onSuccess(String text) {
                // text is the password entered in the dialog; the amount and finance label go to
                // the server unchanged.
                RequestUtils.cash(context, mtype_text, money, text, finalIsMaxCash, new HttpCallBack() {
                    @Override
                    public void success(Object object, String code, String msg) {
                        CashBean bean = (CashBean) object;
                        if(bean.getData()!=null){
                            PayUtils.getInstance().setBillNo(bean.getData().getBill_no());
                        }
                        payPassDialog.dismiss();
                        // Prefixing "-" turns a withdrawal of "50" into "-50", which reckonBlance
                        // adds to the cached balance.
                        AccountUtils.reckonBlance("-" + money);
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(13001));
                        // The success screen gets the remaining-withdrawals count; context is then
                        // cast to Activity and finished, so callers must pass an Activity.
                        UIHelper.showFinanceSuccessActivity(context, new FinanceIntentBean("cash",
                                PayUtils.getInstance().getFinanceType(), PayUtils.getInstance().getOrderNo(), finalChanceNum1));
                        ((Activity) context).finish();
                    }

                    @Override
                    public void failedBean(Object object, String msg, String code) {
                        CashBean bean =(CashBean) object;
                        // Over-line withdrawals show the server message. Other failures show the
                        // remaining attempt count from the response when it has data, and
                        // otherwise the message.
                        if(finalIsMaxCash){
                            payPassDialog.setErrMsg(msg);
                        }else{
                            if(bean!=null && bean.getData()!=null){
                                int num = bean.getData().getNum();
                                payPassDialog.setSurplusNum(num);
                            }else  payPassDialog.setErrMsg(msg);
                        }
                    }

                    @Override
                    public void failed(String code, String msg) {

                    }
                });
            }
        });


    }

    /**
     * Shows a notice that today's withdrawal limit has been reached, with maxCashNum written into
     * the text; its confirm button only dismisses it.
     */
    public static void showCashNotice(Context context, int maxCashNum) {
        MaterialDialog dialog = DialogHelper.getConnerBgDialog(context, R.layout.dialog_notice);
        View customView = dialog.getCustomView();
        TextView tv_commit = (TextView) customView.findViewById(R.id.tv_commit);
        ImageView iv_notice =(ImageView) customView.findViewById(R.id.iv_notice);
        TextView tv_title =(TextView) customView.findViewById(R.id.tv_title);
        TextView tv_content =(TextView) customView.findViewById(R.id.tv_content);
        tv_title.setText("平台安全提醒");
        tv_content.setText("        平台为保障用户财产安全，限定每个用户每天只能进行"+maxCashNum+"次提现操作，您今日提现次数已经过多，请明日再试。");


        tv_commit.setOnClickListener(view -> {
            dialog.dismiss();

        });
    }
}
