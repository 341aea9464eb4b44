/*
 * Runs the shop management screen. When the view is built it asks the server for shop info using
 * the login token. On success it stores the returned data through UserUtil and calls initData,
 * which reads that stored info back to fill in the shop name, business status, authentication,
 * service range, store count and service time and week. Row clicks open other screens through
 * UIHelper. Results for request codes 104 and 102 update the distance and the store count
 * directly, and event 14002 redraws everything from the stored info.
 */
package com.taldeno.businessesin.pm.user.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.shop.ShopUtils;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺管理界面
 */

public class ShopManagerActivity extends BaseActivity {

    /**
     * These fields are filled by ShopManagerActivity_ViewBinding and set back to null on unbind,
     * so they can only be used while bound.
     */
    @BindView(R.id.tv_kilometers)
    TextView mTvKilometers;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.tv_business_status)
    TextView tv_business_status;
    @BindView(R.id.tv_my_authentication)
    TextView tv_my_authentication;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_service_week)
    TextView tv_service_week;
    @BindView(R.id.tv_shop_addr)
    TextView tv_shop_addr;
    /**
     * A copy of the stored business info, refreshed each time initData runs.
     */
    private BusinessInfoBean.DataBean businessInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_manager;
    }

    @Override
    protected void initView() {
        setHeaderTitle("店铺管理");
        // The request is asynchronous, so the views are filled later, when its success callback
        // calls initData.
        requestShopInfo();
    }

    @Override
    protected void initData() {
        // This reads the locally stored info that requestShopInfo refreshes; when it is null
        // nothing is changed and the layout's own text stays.
        businessInfo = UserUtil.getBusinessInfo(this);
        if (businessInfo != null) {
            //详细信息
            if (!TextUtils.isEmpty(businessInfo.getShop_name())) {
                tv_shop_name.setText(businessInfo.getShop_name());
            } else {
                tv_shop_name.setText("去编辑");
            }

            //营业状态
            //是否认证
            if (!UserUtil.getIsConfirm(this)) {
                // An unconfirmed account gets prompts for both rows, and the work status is only
                // checked once the account is confirmed.
                tv_business_status.setText("去设置");
                tv_my_authentication.setText("去认证");
            } else {
                Log.d("work_status",UserUtil.getWrokStatusPress(this)+"");
                if (UserUtil.getWrokStatusPress(this)){
                    tv_business_status.setText("正常营业中");

                }else {
                    tv_business_status.setText("已停止营业");

                }

                tv_my_authentication.setText("已认证");
            }

            //服务距离
            if (!TextUtils.isEmpty(businessInfo.getService_range())) {
                // The range is shown with the kilometre unit appended, e.g. "5" becomes "5公里".
                mTvKilometers.setText(businessInfo.getService_range() + "公里");
            } else {
                mTvKilometers.setText("去填写");
            }
            //门店个数
            showShopAddr(businessInfo.getAddr_count());
            showServiceTime(businessInfo);


        }

    }


    // 显示上服务时间 周
    public void showServiceTime(BusinessInfoBean.DataBean businessInfo){

        // Time and week are handled separately: an empty time shows the "去设置" prompt, while an
        // empty week leaves the week view as it was.
        String service_time = businessInfo.getService_time();

        String service_week = businessInfo.getService_week();


        if (!TextUtils.isEmpty(service_time)){  //设置上服务时间


            tv_service_time.setText(service_time);



        }else { //未设置上服务时间

            tv_service_time.setText("去设置");

        }

        if(!TextUtils.isEmpty(service_week)){   //设置上服务周

            //解析周

            String ana_week = analysisWeek(service_week);

            tv_service_week.setText(ana_week);
        }
    }

    //显示门店个数
    public void showShopAddr(String addr_count){

        // The parse runs only after the empty check passes, because && stops early. For example
        // "3" shows "已添加3个门店" in black, while "0" or empty shows the add prompt in the highlight
        // colour.
        if (!TextUtils.isEmpty(addr_count)&&Integer.parseInt(addr_count)>0){
            tv_shop_addr.setText("已添加"+addr_count+"个门店");
            tv_shop_addr.setTextColor(getResources().getColor(R.color.text_font_black));
        }else {
            tv_shop_addr.setText("添加门店");
            tv_shop_addr.setTextColor(getResources().getColor(R.color.text_font_ff3600));

        }

    }



    @OnClick({R.id.rl_shop_info, R.id.rl_shop_status, R.id.rl_shop_manager, R.id.rl_service_scope,R.id.ll_shop_server_time, R.id.rl_my_authentication

    })
    public void onClick(View view) {
        // Each case opens one screen, except the status row, which first checks confirmation and
        // shows the authentication dialog for unconfirmed accounts.
        switch (view.getId()) {
            case R.id.rl_shop_info:
                //店铺信息
                UIHelper.showShopInformationActivity(this);
                break;
            case R.id.rl_shop_status:
                //营业状态
                if (!UserUtil.getIsConfirm(this)) {
                    ShopUtils.showAuthenticationDialog(this);
                } else {
                    //已认证去店铺设置
                    UIHelper.showShopStatusActivity(this);
                }

                break;
            case R.id.rl_shop_manager:
                //门店管理
                UIHelper.showAddressActivity(this,false,null);
                break;
            case R.id.rl_service_scope:
                //服务范围
                UIHelper.showServiceScopeActivity(this);

                break;
            case R.id.ll_shop_server_time:
                //上服务时间
                UIHelper.showBusinessManageActivity(this);

                break;
            case R.id.rl_my_authentication:
                //我的认证
                UIHelper.showMyAuthen(this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 104 the new range comes in the "kilometers" extra and only the view is updated;
        // businessInfo is not touched here.
        if (requestCode == 104) {
            if (data != null) {
                Bundle extras = data.getExtras();
                String kilometers = extras.getString("kilometers");
                mTvKilometers.setText(kilometers + "公里");
            }
        } else if (requestCode == 102) {
            // For 102, event 15003 is sent even when no data comes back; the store count is then
            // redrawn from the "idsize" extra.
            EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(15003));
            if (data == null){
                return;
            }
            int idsize = data.getExtras().getInt("idsize");
            showShopAddr(String.valueOf(idsize));
        }
    }



    //解析周
    public String analysisWeek(String week) {

        // Trace: "1,3,7" splits into three codes and builds "（周一、周三、周日、", then the last character
        // is dropped and "）" is added, giving "（周一、周三、周日）". Null or empty input returns "", and
        // codes outside 1–7 add nothing.
        String ana_week = "";

        if (!TextUtils.isEmpty(week)) { //如果周不为空，解析周
            String[] split = week.split(",");
            if (split.length > 0) {   //有周字符串
                //遍解析
                ana_week+="（";
                for (int i = 0; i < split.length; i++) {
                    switch (split[i]) {
                        case "1":
                            ana_week += "周一、";
                            break;
                        case "2":
                            ana_week += "周二、";
                            break;
                        case "3":
                            ana_week += "周三、";
                            break;
                        case "4":
                            ana_week += "周四、";
                            break;
                        case "5":
                            ana_week += "周五、";
                            break;
                        case "6":
                            ana_week += "周六、";
                            break;
                        case "7":
                            ana_week += "周日、";
                            break;
                    }



                }
                // This removes the "、" that follows the last day.
                ana_week = ana_week.substring(0, ana_week.length()-1);
                ana_week +="）";
            }

        }
        return ana_week;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        int eventCode = event.getCode();
        // Event 14002 redraws from the stored info without sending a new request.
        if (eventCode == 14002) {
            //更新界面数据
            initData();
        }
    }


    //接口数据
    public void requestShopInfo(){
        // The token is the only parameter, sent under the key "token".
        Map<String, String> pathMap = new HashMap<>();
        pathMap.put("token", LoginUtil.getToken(this));

        HttpServer.request(this, ApiUrls.shopInfo,
                Contans.shopInfo, pathMap, BusinessInfoBean.class, false, new HttpCallBack() {
                    @Override
                    public void success(Object o, String message, String code) {

                        // A null bean or null data ends quietly; otherwise the data is saved first
                        // so that initData, which reads from UserUtil, sees the new values.
                        BusinessInfoBean shopInfoBean = (BusinessInfoBean) o;
                        if (shopInfoBean == null){
                            return;
                        }


                        BusinessInfoBean.DataBean data = shopInfoBean.getData();
                        if (data == null){
                            return;
                        }

                        //保存商户信息
                        UserUtil.setBusinessBindInfo(ShopManagerActivity.this, data);
                        //刷新界面数据
                        initData();


                    }

                    @Override
                    public void failed(String message, String status) {

                    }
                });

    }

}
