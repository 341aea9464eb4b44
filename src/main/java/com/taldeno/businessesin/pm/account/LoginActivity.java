/*
 * Runs the login screen, where a merchant ("shop") or staff user signs in with a phone number and
 * a verification code; a staff user must also pick a store from a dialog first. Every bound click
 * goes through onClick, which switches the login type, toggles the agreement flag, opens the store
 * picker through LoginUtil or calls login. login checks the inputs, posts them with HttpServer
 * under Contans.loginTag, and on success saves the token and user data, starts the chat-service
 * login and swaps this screen for the main screen. userType, isAgreen and the selected store
 * fields are shared by the click handlers, the picker callback and the request.
 */
package com.taldeno.businessesin.pm.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.bean.LoginBean;
import com.taldeno.businessesin.pm.account.bean.SelectBusinessBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.updateApp.UpdateAppUtil;
import com.taldeno.businessesin.utils.ActivityManager;
import com.taldeno.businessesin.utils.DeviceUtil;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.TxValidateUtils;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {


    /**
     * These view fields are assigned by LoginActivity_ViewBinding and set back to null by its
     * unbind, so they are usable only while the binding is live.
     */
    @BindView(R.id.login_edit_business)
    TextView TvEditBusiness;//选择编辑

    @BindView(R.id.login_edit_phone)
    EditText mEditPhone;//手机号

    @BindView(R.id.login_edit_password)
    EditText mEditPassword;//密码

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;//验证码

    @BindView(R.id.rl_login_business)
    RelativeLayout mRlBusiness;

    @BindView(R.id.login_ll_business)
    RelativeLayout mRlSBusiness;//商家号登录

    @BindView(R.id.login_ll_staff)
    RelativeLayout mRlSStaff;//店员登录

    @BindView(R.id.login_password_vi)
    ImageView mImagePassVi;//密码可视

    @BindView(R.id.img_check_agreen)
    ImageView mImageAgreenCheck;//协议选择

    @BindView(R.id.btn_login_sendcode)
    Button mbtnSendCode;

    @BindView(R.id.ll_login_agreen)
    LinearLayout ll_login_agreen;//协议

    /**
     * Holds either "shop" or "staff". It is sent as the "system" parameter, stored by
     * LoginUtil.loginSuccess and handed to the find-password screen.
     */
    private String userType = "shop";//默认商家登录

    /**
     * Caches the store list the picker last reported, so reopening the dialog shows it directly.
     * LoginUtil.openBusinessDialog only fetches the list when this is null or empty.
     */
    private List<SelectBusinessBean> selectList = new ArrayList<>();//选择的店铺集合
    /**
     * Stays empty until a store is picked. login refuses a staff login while it is empty; shopName
     * and addrId are filled at the same moment.
     */
    private String shopId = "";//选择的店铺ID
    private String shopName = "";//选择的店铺名称
    private String addrId = "";
    /**
     * Starts true, so the agreement counts as accepted until the user taps the agreement row.
     */
    private boolean isAgreen = true;//是否选择协议
    /**
     * The list is stored even when the selection is null, so a dismissed dialog still keeps a
     * fetched list. Only a non-null selection updates the label and the three store fields.
     */
    private DialogHelper.SelectCallBack selectCallBack = new DialogHelper.SelectCallBack() {
        @Override
        public void onSelect(SelectBusinessBean selectBusinessBean, List<SelectBusinessBean> list) {
            selectList = list;
            if(null == selectBusinessBean) return;
            TvEditBusiness.setText(selectBusinessBean.getShop_name());
            TvEditBusiness.setTextColor(getResources().getColor(R.color.login_text));
            shopId = selectBusinessBean.getShop_id();
            shopName = selectBusinessBean.getShop_name();
            addrId = selectBusinessBean.getAddr_id();
        }
    };
    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long current_time = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Matches the default "shop" type by hiding the store row, which only a staff login uses.
        if (userType.equals("shop")){
            mRlBusiness.setVisibility(View.GONE);
        }else {
            mRlBusiness.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    protected void initData() {
        UpdateAppUtil.getInstance().isUpdate(this);
    }

    @OnClick({R.id.login_ll_business, R.id.login_ll_staff, R.id.login_tv_phone_login, R.id.login_tv_find_pass,
            R.id.btn_login_sendcode,R.id.login_password_vi,R.id.login_select_rl_business, R.id.login_btn,R.id.ll_login_agreen,
            R.id.login_clear_phone,R.id.tv_regist,R.id.tv_login_agreen})
    public void onClick(View view) {
        // Each id listed in @OnClick arrives here through a DebouncingOnClickListener set up by
        // the binding class.
        switch (view.getId()) {
            case R.id.login_ll_business://商家登录
                selectUserType("shop");
                break;
            case R.id.login_ll_staff://店员登录
                selectUserType("staff");
                break;
            case R.id.login_tv_phone_login://手机快捷登录

                break;
            case R.id.login_tv_find_pass://找回密码
                UIHelper.showFindPasswordActivity(this,userType);
                break;
            case R.id.btn_login_sendcode://发送验证码
                String phone = EditUtil.getEditText(mEditPhone);
                // Only emptiness is checked here. Full phone validation happens in login and in
                // LoginUtil.openBusinessDialog.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                // Sending the code is handed to TxValidateUtils with the button and the phone
                // number; the "6" is passed through unchanged.
                TxValidateUtils.getInstance().show(this, mbtnSendCode, phone, "6");

                break;
            case R.id.login_select_rl_business://选择店铺
                // The phone is validated inside openBusinessDialog, and the chosen store comes
                // back through selectCallBack.
                LoginUtil.openBusinessDialog(this, EditUtil.getEditText(mEditPhone),
                        selectList, selectCallBack);

                break;
            case R.id.login_btn://登录
                login(userType);

                break;
            case R.id.ll_login_agreen:
                // Flips the flag and swaps the icon together, so the image always shows the
                // current value of isAgreen.
                isAgreen = !isAgreen;
                mImageAgreenCheck.setImageResource(isAgreen ? R.mipmap.icon_agree_select : R.mipmap.icon_agree_default);
                break;
            case R.id.login_password_vi://密码可视
                EditUtil.passwordEditVi(mEditPassword, mImagePassVi);

                break;
            case R.id.login_clear_phone:
                mEditPhone.setText("");
                break;
            case R.id.tv_regist://商家入驻

                UIHelper.showWebViewActivity(this, "商家入驻", ApiUrls.shopRegist);
                break;
            case R.id.tv_login_agreen://江湖工匠商家用户使用协议
                UIHelper.showWebViewActivity(this, "江湖工匠协议", ApiUrls.shopAgreen);
                break;
        }
    }
    /**
     * 选择登录类型
     */
    private void selectUserType(String userType) {
        // A tap on the type that is already selected returns at once and leaves the views
        // unchanged.
        if (this.userType.equals(userType)) return;
        this.userType = userType;
        // "shop" hides the store row and shows the agreement row; "staff" does the reverse. The
        // selected tab always gets login_select_bg and the other gets login_default_bg.
        if (userType.equals("shop")) {
            mRlBusiness.setVisibility(View.GONE);

            ll_login_agreen.setVisibility(View.VISIBLE);
            mRlSBusiness.setBackgroundResource(R.mipmap.login_select_bg);
            mRlSStaff.setBackgroundResource(R.mipmap.login_default_bg);
        } else {
            mRlBusiness.setVisibility(View.VISIBLE);

            ll_login_agreen.setVisibility(View.GONE);
            mRlSStaff.setBackgroundResource(R.mipmap.login_select_bg);
            mRlSBusiness.setBackgroundResource(R.mipmap.login_default_bg);

        }
    }

    /**
     * 登录
     */
    private void login(String userType) {
        final String phone = EditUtil.getEditText(mEditPhone);
        String code = EditUtil.getEditText(et_verify_code);
        // ValidateUtil returns an error message, or an empty one when the input is valid. The
        // checks run in order (phone, code, store for staff, agreement for shop), and the first
        // one that fails shows its toast and stops the login.
        String phoneError = ValidateUtil.phone(phone);
        if (!TextUtils.isEmpty(phoneError)) {
            ToastUtil.showToast(phoneError);
            return;
        }
        String codeError = ValidateUtil.validateCode(code);
        if (!TextUtils.isEmpty(codeError)) {
            ToastUtil.showToast(codeError);
            return;
        }
        if (userType.equals("staff")){
            if (TextUtils.isEmpty(shopId)) {
                ToastUtil.showToast("请选择店铺");
                return;
            }
        }

        if (userType.equals("shop")){
            if (!isAgreen){
                ToastUtil.showToast("请先阅读并同意江湖工匠商户使用协议");
                return;
            }
        }
        // Every login sends username, system, code and device_id. A "staff" login adds shop_id and
        // addr_id from the picker.
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("system", userType);
        map.put("code", code);

        if (userType.equals("staff")) {
            map.put("shop_id", shopId);
            map.put("addr_id", addrId);
        }
        map.put("device_id", DeviceUtil.getJpushRegistId());

        // The request is tagged with Contans.loginTag so that onDestroy can cancel it.
        HttpServer.request(this, ApiUrls.login, Contans.loginTag, map, LoginBean.class, new HttpCallBack() {
            @Override
            public void success(Object obj, String message, String code_) {
                LoginBean loginBean = (LoginBean) obj;
                // Saves the token first, then the user data with the picked store. The chat login
                // reports through its own callback, so the screen closes and the main screen opens
                // without waiting for it.
                LoginUtil.loginSuccess(LoginActivity.this, userType, loginBean.getData().getToken());//保存登录数据
                UserUtil.saveUser(LoginActivity.this, phone, "", shopName, shopId, loginBean.getData());
                LoginUtil.yxLogin(LoginActivity.this, loginBean.getData().getYunxin_accid(), loginBean.getData().getYunxin_token());//云信登录
                ToastUtil.showToast("登录成功");
                finish();
                UIHelper.showMainActivity(LoginActivity.this);
            }

            @Override
            public void failed(String msg, String resultCode) {
                // On failure only the server message is shown; the inputs and the selected store
                // are kept for another try.
                ToastUtil.showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any login or store-list request still running under these tags when the screen
        // is destroyed.
        HttpServer.cancleRequest(Contans.loginTag);
        HttpServer.cancleRequest(Contans.getBusinessList);
        TxValidateUtils.getInstance().onDestory();
        //关闭验证码弹框。
    }

    @Override
    public void onBackPressed() {

        // Example: a press at time t shows the toast and stores t. A second press at t+2000 ms
        // exits the app. A press at t+3500 ms instead shows the toast again and restarts the
        // window from that moment.
        if(current_time > 0 && (System.currentTimeMillis() - current_time) <=3000){
            ActivityManager.getAppManager().AppExit(this);
        }else {

            ToastUtil.showToast("再按一次退出");
            current_time = System.currentTimeMillis();
        }

    }
}
