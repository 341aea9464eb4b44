/*
 * Base screen for a recharge-style money operation: it shows an amount field, a list of payment
 * ways and a commit button, all labelled with type_text. initView loads the stored balance for the
 * current user type, asks the server which channels are open and fills the adapter. Tapping a way
 * records payType and redraws the selection. commit only validates through checkInput, which also
 * saves the entered amount in money; when event 13002 arrives, receiveEvent uses that saved amount
 * to adjust the balance, opens the success screen and closes this one.
 */
package com.taldeno.businessesin.pm.bill.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.bean.PayWayBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pay.PayUtils;
import com.taldeno.businessesin.pm.bill.AccountUtils;
import com.taldeno.businessesin.pm.bill.activity.blance.AccountBaseActivity;
import com.taldeno.businessesin.pm.bill.adapter.PayAdapter;
import com.taldeno.businessesin.pm.bill.bean.FinanceIntentBean;
import com.taldeno.businessesin.pm.bill.bean.PayBean;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.bean.UserInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.MoneyUtils;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值(提现)基类
 */

public class FinanceBaseActivity extends AccountBaseActivity {
    @BindView(R.id.edit_money)
    public EditText mEditMoney;
    @BindView(R.id.rv_pay)
    RecyclerView mRecyclerViewPay;
    @BindView(R.id.tv_blance)
    public TextView mTvBlance;
    @BindView(R.id.tv_finance_title)
    TextView mTvFinanceTitle;
    @BindView(R.id.tv_finance_way)
    TextView mTvFinanceWay;
    @BindView(R.id.btn_commit)
    public Button mBtnCommit;
    @BindView(R.id.tv_finance_notice_1)
    public TextView mTvNotic1;
    @BindView(R.id.tv_finance_notice_2)
    public TextView mTvNotic2;
    @BindView(R.id.tv_finance_notice_3)
    public TextView mTvNotic3;

    /**
     * Id of the chosen payment way; it starts as wechat, so checkInput's missing-way toast only
     * shows once payType has been set to an empty value.
     */
    protected String payType = "wechat";

    private PayAdapter payAdapter;

    /**
     * Current payment-way rows; getPayWayRequest replaces them with the server result, and the
     * item click listener scans them to rebuild the selection.
     */
    private List<PayBean> mListPay = new ArrayList<>();
    /**
     * Balance and deposit read from the stored profile in initView; they stay 0 when the profile
     * is missing or the user type is neither shop nor staff.
     */
    protected float blance = 0;
    protected float bondMoney = 0;
    public BusinessInfoBean.DataBean businessInfo;
    public UserInfoBean.StaffUserInfoBean staffInfo;
    // 默认为充值
    private String type_text  = "充值";
    // 操作类型，充值为 recharge
    public String TYPE_OPERATION = "recharge";
    protected String userType = "shop";
    @Override
    protected int getLayoutIdA() {
        return R.layout.finance_base_layout;
    }


    @Override
    protected void initView() {
        super.initView();
        // type_text and TYPE_OPERATION are read from here on, so a subclass must set them before
        // calling super.initView for the labels, the adapter and the pay-way request to use them.
        setInitText(type_text);
        MoneyUtils.setEditFilter(mEditMoney);
        userType = UserUtil.getUserType(this);
        switch (userType){
            case "shop":
                businessInfo = UserUtil.getBusinessInfo(this);
                if(businessInfo!=null){
                    // The stored amounts are strings; parseFloat throws if one is null or not a
                    // number.
                    blance = Float.parseFloat(businessInfo.getShop_money());
                    bondMoney = Float.parseFloat(businessInfo.getEarnest_money());
                }
                break;
            case "staff":
                staffInfo = UserUtil.getStaffInfo(this);
                 if(staffInfo != null){
                    blance = Float.parseFloat(staffInfo.getBalance());
                }
                break;
        }
        // The request answers through a callback that fills payAdapter, which is created just
        // below.
        getPayWayRequest();
        mRecyclerViewPay.setLayoutManager(new LinearLayoutManager(this));
        payAdapter = new PayAdapter(TYPE_OPERATION);
        mRecyclerViewPay.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(new PayAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(PayBean payBean) {
                // Rebuilds the list so the clicked bean takes the place of the row with its id and
                // every other row is unselected, e.g. clicking alipay in [wechat selected, alipay]
                // yields [wechat, alipay selected].
                payType = payBean.getPayId();
                List<PayBean> mList = new ArrayList<>();
                for (int i = 0; i < mListPay.size(); i++) {
                    PayBean payBean1 = mListPay.get(i);
                    if(payBean1.getPayId().equals(payBean.getPayId())){
                        payBean.setSelect(true);
                        mList.add(payBean);
                    }else{
                        payBean1.setSelect(false);
                        mList.add(payBean1);
                    }
                }
                payAdapter.setNewData(mList);
            }
        });
    }

    private void setInitText(String type){
        // For type_text 充值 this gives 充值金额, 充值方式 and 立即充值.
        mTvFinanceTitle.setText(type+"金额");
        mTvFinanceWay.setText(type+"方式");
        mBtnCommit.setText("立即"+type);
    }

    protected  void initData(){
        super.initData();
    }


    @OnClick({R.id.btn_commit,R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.img_close:
                // The close icon only clears the amount field.
                mEditMoney.setText("");
                break;
        }
    }


    /**
     * Last amount read by checkInput; receiveEvent passes it to AccountUtils.reckonBlance, so a
     * commit must have set it before the success event arrives.
     */
    private String money;

    /**
     * 提交，由子类各自实现
     */
    protected void commit() {
        // The base version only validates: on bad input it shows a toast.
        checkInput();
    }

    /**
     * False, after a toast, when the amount or the way is missing.
     */
    protected boolean checkInput() {
        // getEditMoney turns an empty field into "0", so empty input fails the zero test, as does
        // "0.00"; parseDouble throws on text that is not a number.
        money = getEditMoney();
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0) {
            ToastUtil.showToast("请输入"+type_text+"金额");
            return false;
        }
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.showToast("请选择"+type_text+"方式");
            return false;
        }
        return true;
    }

    protected String getEditMoney() {
        String Money = EditUtil.getEditText(mEditMoney);
        if (TextUtils.isEmpty(Money)) {
            Money = "0";
        }
        return Money;
    }


    public void setTypeText(String text) {
        this.type_text = text;
    }

    public List<PayBean> getPayWayList(List<PayWayBean.DataBean> mList) {
        Log.d("payway",""+mList.size());
        List<PayBean>payBeanList = getPayList();
        // Each channel starts enabled, so a channel the server omits stays usable, while a listed
        // channel is usable only when its status is "1"; e.g. a list holding just channel 2 with
        // status 0 leaves wechat usable and marks alipay unusable.
        boolean isWechat = true;
        boolean isAli = true;
        boolean isBlance = true;
        // 渠道 1：微信，2：支付宝，3：余额
        for (PayWayBean.DataBean payChannel : mList) {
            if(payChannel.getChannel().equals("1")){
                isWechat = payChannel.getStatus().equals("1");
            }else if(payChannel.getChannel().equals("2")){
                isAli = payChannel.getStatus().equals("1");
            }else if(payChannel.getChannel().equals("3")){
                isBlance = payChannel.getStatus().equals("1");
            }
        }
        List<PayBean>mListPay = new ArrayList<>();
        // Entries come back in getPayList order; an entry with any other id keeps the canUse value
        // it was built with.
        for (PayBean payBean: payBeanList) {
            if( payBean.getPayId().equals("wechat")){
                payBean.setCanUse(isWechat);
            }else if( payBean.getPayId().equals("alipay")){
                payBean.setCanUse(isAli);
            }else if( payBean.getPayId().equals("blance")){
                payBean.setCanUse(isBlance);
            }
            mListPay.add(payBean);
        }
        return mListPay;
    }

    public List<PayBean> getPayList() {
        List<PayBean> mListPay = new ArrayList<>();
        // Each PayBean takes the icon pair at the same index in Contans and the user's current
        // bind state for that way.
        mListPay.add(new PayBean("wechat",  "微信", Contans.payImgArry[0],Contans.payImgDefaultArry[0], true,true,UserUtil.getIsBindWechat(this)));
        mListPay.add(new PayBean("alipay",  "支付宝", Contans.payImgArry[1],Contans.payImgDefaultArry[1], false,true,UserUtil.getIsBindAli(this)));
        return mListPay;
    }


    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        Log.d("jhserver","----------");
        super.receiveEvent(event);

        switch (event.getCode()) {
            // On event 13002, logged as a recharge success, the saved amount updates the balance,
            // event 13001 is broadcast, the success screen opens with the finance type and order
            // number held by PayUtils, and this screen finishes; the intent carries "recharge"
            // whatever TYPE_OPERATION is.
            case 13002:
                Log.d("jhserver", "充值成功");
                AccountUtils.reckonBlance(money);
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(13001));
                UIHelper.showFinanceSuccessActivity(this,new FinanceIntentBean("recharge", PayUtils.getInstance().getFinanceType(),PayUtils.getInstance().getOrderNo()));
                this.finish();
                break;
        }
    }

    public void getPayWayRequest() {
        RequestUtils.getPayType(this,  PayUtils.getInstance().getFinanceType(),TYPE_OPERATION, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object result) {
                // The cast expects a list of PayWayBean.DataBean; a null or empty result leaves
                // the current list and adapter unchanged.
                List<PayWayBean.DataBean> resultList = (List<PayWayBean.DataBean>) result;
                if (resultList != null && resultList.size() > 0){
                    mListPay = getPayWayList(resultList);
                    payAdapter.setNewData(mListPay);
                }
            }
        });
    }

}
