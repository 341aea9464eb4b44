/*
 * Resets a forgotten login password using a phone number and a verification code. The user_type
 * extra from the launching intent controls the shop-picker row, which is hidden for "shop" and
 * shown otherwise. The get-code button hands the phone number to TxValidateUtils for the code
 * dialog and countdown. The picker row opens LoginUtil's business dialog, whose callback records
 * the chosen shop. The submit button runs findPassword, which validates every field before posting
 * the reset. onDestroy stops the countdown helper and cancels both tagged requests.
 */
package com.taldeno.businessesin.pm.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.bean.SelectBusinessBean;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.TxValidateUtils;
import com.taldeno.businessesin.utils.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity {

    /**
     * 获取验证码
     */
    @BindView(R.id.findpass_btn_getvalidate)
    Button mBtnGetValidate;
    @BindView(R.id.findpass_edit_phone)
    EditText mEditPhone;
    @BindView(R.id.findpass_edit_validate)
    EditText mEditValidate;
    @BindView(R.id.findpass_edit_password)
    EditText mEditPassword;
    @BindView(R.id.findpass_edit_password_again)
    EditText mEditPasswordAgain;
    @BindView(R.id.findpass_edit_business)
    TextView mTvBusinessName;
    @BindView(R.id.rl_findpass_business)
    RelativeLayout mRlBusiness;

    /**
     * Starts as "staff" but is replaced in initView by the intent extra. The same value is later
     * sent to the server as the system field.
     */
    private String userType = "staff";
    /**
     * Holds the list returned with the last selection and is passed back to the business dialog
     * the next time it opens.
     */
    private List<SelectBusinessBean> selectList = new ArrayList<>();
    /**
     * Stays empty until a shop is picked, and is sent as shop_id whether or not one was chosen.
     */
    private String shopId = "";//所选店铺id
    /**
     * Records the chosen shop's id and the dialog's list, shows the shop name, and switches the
     * label to the login_text colour.
     */
    private DialogHelper.SelectCallBack selectCallBack = new DialogHelper.SelectCallBack() {
        @Override
        public void onSelect(SelectBusinessBean selectBusinessBean, List<SelectBusinessBean> list) {
            selectList = list;
            mTvBusinessName.setText(selectBusinessBean.getShop_name());
            mTvBusinessName.setTextColor(getResources().getColor(R.color.login_text));
            shopId = selectBusinessBean.getShop_id();
        }
    };

    @Override
    protected void initView() {
        setHeaderTitle("找回密码");
        userType = getIntent().getStringExtra("user_type");
        if (userType.equals("shop")) {
            mRlBusiness.setVisibility(View.GONE);
        } else {
            mRlBusiness.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({
                     R.id.findpass_btn,
                     R.id.findpass_btn_getvalidate,
                     R.id.findpass_clear_phone,
                     R.id.findpass_select_rl_business
             })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.findpass_btn_getvalidate://获取验证码弹出自定义dialog，请求验证码
                String phone = EditUtil.getEditText(mEditPhone);
                // Only emptiness is checked here; the full phone-format check happens in
                // findPassword.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                // The shared helper is given one button background for the countdown and another
                // for its end, then shows the code dialog tied to mBtnGetValidate.
                TxValidateUtils.getInstance()
                        .setTick_bg(R.mipmap.btn_bg_grey)
                        .setFinish_bg(R.mipmap.login_btn)
                        .showDialog(this, mBtnGetValidate, phone, "1");
                break;
            case R.id.findpass_btn://找回密码
                findPassword();
                break;
            case R.id.findpass_clear_phone:
                mEditPhone.setText("");
                break;
            case R.id.findpass_select_rl_business:
                String findPhone = EditUtil.getEditText(mEditPhone);
                // The phone number is passed exactly as entered, without validation, together with
                // the list from any earlier selection.
                LoginUtil.openBusinessDialog(this, findPhone, selectList, selectCallBack);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown helper is stopped and pending requests are cancelled by the same Contans
        // tags they were sent with, so no callback reaches this destroyed screen.
        TxValidateUtils.getInstance().onDestory();
        HttpServer.cancleRequest(Contans.getValidateCode);
        HttpServer.cancleRequest(Contans.findpass);
    }

    public void findPassword() {
        String editPhone = EditUtil.getEditText(mEditPhone);
        String editValidate = EditUtil.getEditText(mEditValidate);
        String editPassword = EditUtil.getEditText(mEditPassword);
        String editPasswordAgain = EditUtil.getEditText(mEditPasswordAgain);

        // The checks run in this order: phone, shop, code, password, repeat, match. The first
        // failure is toasted and ends the method, so nothing is sent until all of them pass.
        String phone = ValidateUtil.phone(editPhone);
        if (!TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(phone);
            return;
        }
        // 员工账号必须选择店铺
        if (userType.equals("staff") && TextUtils.isEmpty(shopId)) {
            ToastUtil.showToast("请选择店铺");
            return;
        }
        String validateCode = ValidateUtil.validateCode(editValidate);
        if (!TextUtils.isEmpty(validateCode)) {
            ToastUtil.showToast(validateCode);
            return;
        }
        String password = ValidateUtil.password(editPassword);
        if (!TextUtils.isEmpty(password)) {
            ToastUtil.showToast(password);
            return;
        }
        String password2 = ValidateUtil.password(editPasswordAgain);
        if (!TextUtils.isEmpty(password2)) {
            ToastUtil.showToast(password2);
            return;
        }

        if (!editPassword.equals(editPasswordAgain)) {
            ToastUtil.showToast("两次输入密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("username", editPhone);
        map.put("system", userType);
        map.put("code", editValidate);
        map.put("shop_id", shopId);
        map.put("password", editPassword);
        // The request is tagged Contans.findpass, which is the tag onDestroy cancels. Success
        // shows a toast and closes the screen, returning to whatever opened it.
        HttpServer.request(FindPasswordActivity.this, ApiUrls.findLoginPassword, Contans.findpass, map, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object obj, String url, String message) {
                ToastUtil.showToast("密码找回成功");
                finish();
            }

            @Override
            public void failed(String err, String url) {
                // Failure keeps the screen and its input and shows only the server's message.
                ToastUtil.showToast(err);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }
}
