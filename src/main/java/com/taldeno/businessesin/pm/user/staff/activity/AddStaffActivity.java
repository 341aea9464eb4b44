/*
 * Screen that creates a new staff member or edits an existing one, depending on whether the
 * launching intent carries an "id" extra. initView reads the extras and sets the mode flag. That
 * flag decides which rows are shown, whether initData loads the existing record and which values
 * saveStaffInfo sends. Adding needs an SMS code fetched through the validation button, while
 * editing hides that row and fills the form from the server. A successful save sends event 14001
 * and closes the screen.
 */
package com.taldeno.businessesin.pm.user.staff.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.StaffInfoBean;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class AddStaffActivity extends BaseActivity {

    @BindView(R.id.edit_staff_name)
    EditText mEditName;
    @BindView(R.id.edit_staff_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_staff_password)
    EditText mEditPassword;
    @BindView(R.id.edit_staff_description)
    EditText mEditDescription;
    @BindView(R.id.switchbtn_staff_default)
    SwitchButton mSwitchBtnDefault;
    @BindView(R.id.switchbtn_staff_suspend)
    SwitchButton mSwitchBtnSuspend;
    @BindView(R.id.ll_staff_password)
    LinearLayout mLayoutPassword;
    @BindView(R.id.ll_staff_description)
    LinearLayout mLayoutDescription;
    @BindView(R.id.ll_staff_suspend)
    LinearLayout mLayoutSuspend;

    @BindView(R.id.ll_add_staff_vilidate)
    LinearLayout mLayoutVilidate;
    @BindView(R.id.et_validate_code)
    EditText mEtValidateCode;
    @BindView(R.id.btn_getvalidate)
    Button mBtnValidate;
    /**
     * Staff id from the intent, where an empty or null value means add mode.
     */
    private String id = "";
    /**
     * initView sets this flag, and it must run before initData for the edit-mode fetch to happen.
     */
    private boolean isAdd = true;
    /**
     * Shop address id from the intent, sent unchanged with each save, so a missing extra puts a
     * null value in the request map.
     */
    private String addr_id = "";

    @Override
    protected void initView() {
        setHeaderTitle(getIntent().getStringExtra("title"));
        // The icon array is empty, and the listener below acts only on position 0.
        setRightImage(new int[0], onItemClickListener);
        id = getIntent().getStringExtra("id");
        addr_id = getIntent().getStringExtra("addr_id");
        // TextUtils.isEmpty treats null and "" alike, so a missing extra also means add mode. Add
        // mode hides the suspend row and shows the SMS code row, and edit mode does the reverse.
        if (TextUtils.isEmpty(id)) {
            isAdd = true;
            mLayoutSuspend.setVisibility(View.GONE);
            mLayoutVilidate.setVisibility(View.VISIBLE);
        } else {
            isAdd = false;
            mLayoutSuspend.setVisibility(View.VISIBLE);
            mLayoutVilidate.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_staff_save, R.id.btn_getvalidate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_staff_save:
                saveStaffInfo();
                break;
            case R.id.btn_getvalidate:
                String phone = EditUtil.getEditText(mEditPhone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入员工手机号");
                } else {
                    // A code request needs a non-empty phone, and LoginUtil receives the number as
                    // typed at this moment along with the button.
                    LoginUtil.getValidate(this, mBtnValidate, phone, "3");
                }
                break;
            default:
                break;
        }
    }


    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only position 0 opens the help page, and every other position is ignored.
            if (position == 0){
                UIHelper.showWebViewActivity(AddStaffActivity.this,"注意事项", ApiUrls.addStaffHelp);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_staff;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initData() {
        // Add mode has no record to load, so no request is made.
        if (isAdd) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        params.put("sid", id);
        HttpServer.request(this, ApiUrls.shopStaffInfo, Contans.shopStaffInfo, params, StaffInfoBean.class, new HttpCallBack() {
            @Override
            public void success(Object datas, String totalPage, String msg) {
                StaffListBean.DataBean list = ((StaffInfoBean) datas).getData();
                // If the response has no data, the form stays empty instead of failing.
                if (list == null) {
                    return;
                }
                mEditName.setText(list.getName());
                mEditPhone.setText(list.getMobile());
                mEditDescription.setText(list.getDescription());
                // The switch turns on only for the exact string "1", and a null field throws
                // NullPointerException inside this callback.
                if (list.getDef_status().equals("1")) {
                    mSwitchBtnDefault.setChecked(true);
                } else
                    mSwitchBtnDefault.setChecked(false);

                // The suspend switch mirrors the record's status field, and saveStaffInfo sends
                // its state back under the "dismiss" key.
                if (list.getStatus().equals("1")) {
                    mSwitchBtnSuspend.setChecked(true);
                } else
                    mSwitchBtnSuspend.setChecked(false);
            }

            @Override
            public void failed(String errorMsg, String code) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }


    /**
     * Checks the fields in order and stops at the first failure with a toast, then posts the form.
     * Name, phone and description are always required, but the SMS code is required only in add
     * mode. The password field is not read here.
     */
    private void saveStaffInfo() {
        String name = EditUtil.getEditText(mEditName);
        String phone = EditUtil.getEditText(mEditPhone);
        boolean b1 = mSwitchBtnDefault.isChecked();
        boolean b2 = mSwitchBtnSuspend.isChecked();
        String description = EditUtil.getEditText(mEditDescription);
        String code = EditUtil.getEditText(mEtValidateCode);
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入员工姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入员工手机号");
            return;
        }
        if (isAdd && TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入短信验证码");
            return;
        }
        if (TextUtils.isEmpty(description)) {
            ToastUtil.showToast("请输入员工简介");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        // In add mode sid is "0" and code is the entered SMS code; in edit mode sid is the loaded
        // id and code is "0".
        params.put("sid", isAdd ? "0" : id);
        params.put("name", name);
        params.put("mobile", phone);
        // Switch states are sent as "1"/"0", so default on with suspend off gives default=1 and
        // dismiss=0.
        params.put("default", b1 ? "1" : "0");
        params.put("description", description);
        params.put("dismiss", b2 ? "1" : "0");
        params.put("code", isAdd ? code : "0");
        params.put("addr_id", addr_id);
        HttpServer.request(this, ApiUrls.shopStaffEdit, Contans.shopStaffEdit, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object datas, String totalPage, String msg) {
                ToastUtil.showToast("保存成功");
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14001));
                // The screen closes only on success, so after a failure the filled form stays for
                // another try.
                AddStaffActivity.this.finish();
            }

            @Override
            public void failed(String errorMsg, String code) {
                ToastUtil.showToast(errorMsg);
            }
        });

    }
}
