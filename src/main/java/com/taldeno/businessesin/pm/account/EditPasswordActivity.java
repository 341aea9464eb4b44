/*
 * Lets a logged-in user change the login password. Tapping the edit button runs editPassword,
 * which reads the old, new and repeated passwords and checks each one with ValidateUtil. It then
 * requires the new and repeated entries to match. Only after all of that does it post the token
 * with the old and new passwords to the edit-password endpoint. Success shows a toast, opens the
 * login screen and finishes this activity, while failure shows the server's error.
 */
package com.taldeno.businessesin.pm.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.utils.ValidateUtil;

import java.util.HashMap;
import java.util.Map;

public class EditPasswordActivity extends BaseActivity {
    @BindView(R.id.edit_pd_edit_old)
    EditText mEditOldPd;
    @BindView(R.id.edit_pd_edit_new)
    EditText mEditNewPd;
    @BindView(R.id.edit_pd_edit_again)
    EditText mEditAgainPd;


    @Override
    protected void initView() {
        setHeaderTitle("修改登录密码");
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the edit button is routed here, and the default branch ignores any other id.
     */
    @OnClick({
                     R.id.edit_btn
             })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_btn:
                editPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    public void editPassword() {
        String editOldPd = EditUtil.getEditText(mEditOldPd);
        String editNewPd = EditUtil.getEditText(mEditNewPd);
        String editAgainPd = EditUtil.getEditText(mEditAgainPd);

        // A non-empty result from ValidateUtil.password is treated as the error text: it is shown
        // as a toast and the method stops. Each later check therefore runs only when every earlier
        // one has passed.
        String oldPassword = ValidateUtil.password(editOldPd);
        if (!TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showToast(oldPassword);
            return;
        }
        String newPassword = ValidateUtil.password(editNewPd);
        if (!TextUtils.isEmpty(newPassword)) {
            ToastUtil.showToast(newPassword);
            return;
        }
        String agnePassword = ValidateUtil.password(editAgainPd);
        if (!TextUtils.isEmpty(agnePassword)) {
            ToastUtil.showToast(agnePassword);
            return;
        }
        // The match check comes after the format checks, so a mismatch is reported only when both
        // entries are valid on their own.
        if (!editNewPd.equals(editAgainPd)) {
            ToastUtil.showToast("两次输入密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        // The server takes the current password as rel_pass and the replacement as new_pass.
        map.put("rel_pass", editOldPd);
        map.put("new_pass", editNewPd);
        HttpServer.request(this, ApiUrls.editPassword, Contans.editPassword, map, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object obj, String url, String message) {
                ToastUtil.showToast("密码修改成功");
                // After a successful change, the login screen is opened and this screen is closed,
                // so the user signs in again with the new password.
                UIHelper.showLoginActivity(EditPasswordActivity.this);
                finish();
            }

            @Override
            public void failed(String err, String url) {
                // On failure the screen stays open with the typed values, and only the server's
                // message is shown.
                ToastUtil.showToast(err);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_password;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }
}
