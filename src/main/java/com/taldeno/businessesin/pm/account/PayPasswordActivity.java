/*
 * Lets the user set or change the payment password. The screen shows the masked account name and
 * can request a verification code through LoginUtil. On submit it checks the code and both
 * password entries locally, then posts the token, code and new password to the server. On success
 * it stores the flag saying a payment password exists and closes. The request uses the tag
 * Contans.findPayPassword, and onDestroy cancels it with that same tag.
 */
package com.taldeno.businessesin.pm.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.cache.sharepreference.UserPreferences;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.PhoneUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

public class PayPasswordActivity extends BaseActivity {

    @BindView(R.id.edit_pd_edit_valiade)  EditText mEditValiate;
    @BindView(R.id.edit_pd_edit_new)  EditText mEditNew;
    @BindView(R.id.edit_pd_edit_again) EditText mEditAgain;
    @BindView(R.id.send_valiade) Button mBtnValite;
    @BindView(R.id.tv_user_phone) TextView mTvUserPhone;
    private UserPreferences userInfo;
    /**
     * Read from stored user data in initView. It only chooses between the "change" and "set"
     * titles.
     */
    private boolean isPay = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        isPay = UserUtil.getIsPay(this);
        setHeaderTitle(isPay ? "修改支付密码" :"设置支付密码");
        // Kept as a field because the code-request click reuses the same username shown here.
        userInfo = UserUtil.getUserInfo(this);
        mTvUserPhone.setText(PhoneUtil.hidePhoneStr(userInfo.getUsername()));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.edit_btn,R.id.send_valiade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_btn:
                commit();
                break;
            case R.id.send_valiade:
                // Sends the stored username (the value shown masked above) and the send button to
                // LoginUtil, which handles the code request for this screen.
                LoginUtil.getValidate(this,mBtnValite,userInfo.getUsername(),"2","发送");
                break;
        }
    }

    /**
     * 修改支付密码
     */
    public void commit() {
        final String code = EditUtil.getEditText(mEditValiate);
        String newdata = EditUtil.getEditText(mEditNew);
        String againdata = EditUtil.getEditText(mEditAgain);

        // Each ValidateUtil call returns an error message, or an empty one when the input passes.
        // The first failing check toasts its message and stops the submit, so no request is sent.
        String error = ValidateUtil.validateCode(code);

        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error);
            return;
        }

        error = ValidateUtil.password(newdata);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error);
            return;
        }

        // The repeat entry gets the same format check as the new password, so the mismatch test
        // below only runs on two well-formed values.
        error = ValidateUtil.password(againdata);
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(error);
            return;
        }

        // Exact string comparison, so "abc123" against "abc124" stops here with the mismatch
        // toast.
        if (!newdata.equals(againdata)) {
            ToastUtil.showToast("两次输入密码不一致");
            return;
        }

        // The server reads the session token, the code from the first field and the new password.
        // The repeat entry is not sent.
        Map< String, String > map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        map.put("code",code);
        map.put("password", newdata);

        // The tag Contans.findPayPassword ties this request to the cancel call in onDestroy.
        HttpServer.request(this, ApiUrls.findPayPassword, Contans.findPayPassword, map, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object result, String message, String data) {
                ToastUtil.showToast(message);
                // Saving the flag means the next visit opens with the "change payment password"
                // title.
                UserUtil.setIsPay(PayPasswordActivity.this,true);
                finish();
            }

            @Override
            public void failed(String message, String data) {
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any submit still pending when the screen goes away, using the tag passed in
        // commit.
        HttpServer.cancleRequest(Contans.findPayPassword);
    }
}
