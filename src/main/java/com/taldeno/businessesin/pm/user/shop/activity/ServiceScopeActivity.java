/*
 * Lets the shop set its service range as a number in the edit field and saves it to the server.
 * initData installs the CashierInputFilter and prefills the field from the cached business info.
 * It also keeps the save button and unit label styled to match whether the field is empty. Save
 * rejects empty input and posts the value with the login token. On success it writes the trimmed
 * value into the cached business info and returns it to the caller as the "kilometers" extra with
 * result code 4.
 */
package com.taldeno.businessesin.pm.user.shop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.ResultBean;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.CashierInputFilter;

import java.util.HashMap;

public class ServiceScopeActivity extends BaseActivity{

    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;

    @BindView(R.id.et_service_scope)
    EditText mEtServiceScope;

    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.tv_unit)
    TextView mTvUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_scope;
    }

    @Override
    protected void initView() {
        setHeaderTitle("营业范围");
        mTvPrompt.setText("营业范围应该以店铺实际营业范围进行设置，修改后，营业范围将针对您所有服务地址生效。温馨提醒：如因设置范围过大导致无效订单过多，将会影响您店铺的排名和服务质量，请按照实际营业范围设置，谨慎填写。");
    }

    @Override
    protected void initData() {
        // Any text entering the field passes through CashierInputFilter, including the setText
        // prefill below.
        InputFilter inputFilter[] = {new CashierInputFilter()};
        mEtServiceScope.setFilters(inputFilter);

        // The cached business info is read twice and used directly, so it must exist before this
        // screen opens.
        if (!TextUtils.isEmpty(UserUtil.getBusinessInfo(this).getService_range())) {
            mEtServiceScope.setText(UserUtil.getBusinessInfo(this).getService_range());
            // The prefill gets the active style here because the watcher is attached after setText
            // and does not fire for it.
            mTvSave.setBackgroundResource(R.drawable.new_4_0c6cfc_null);
            mTvUnit.setTextColor(getResources().getColor(R.color.colorFontBlack));
        }

        mTvSave.setFocusable(true);

        mEtServiceScope.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field restores the light button and grey unit, while any text switches
                // to the active style, so the look follows the current content.
                if (TextUtils.isEmpty(editable)){
                    mTvSave.setBackgroundResource(R.drawable.new_4_80b3ff_null);
                    mTvUnit.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                }else {
                    mTvSave.setBackgroundResource(R.drawable.new_4_0c6cfc_null);
                    mTvUnit.setTextColor(getResources().getColor(R.color.colorFontBlack));
                }
            }
        });
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (TextUtils.isEmpty(mEtServiceScope.getText().toString())){
                    ToastUtil.showToast("请设置服务范围公里数");
                }else {
                    HashMap<String, String> paramsInfo = new HashMap<>();
                    paramsInfo.put("token", LoginUtil.getToken(this));
                    paramsInfo.put("range", mEtServiceScope.getText().toString());
                    HttpServer.request(ServiceScopeActivity.this, ApiUrls.rangeUpdate, "rangeUpdate", paramsInfo, ResultBean.class, new HttpCallBack() {
                        @Override
                        public void success(Object object, String code, String message) {
                            ToastUtil.showToast("保存成功");
                            // The value is re-read from the field when the response arrives and
                            // trimmed before it goes into the cache and the result.
                            String kilometers = mEtServiceScope.getText().toString().trim();
                            Bundle bundle = new Bundle();
                            bundle.putString("kilometers", kilometers);
                            // The cache is read fresh and only service_range is changed, so other
                            // fields keep whatever the cache held at this moment.
                            BusinessInfoBean.DataBean dateBusien = UserUtil.getBusinessInfo(ServiceScopeActivity.this);
                            dateBusien.setService_range(kilometers);
                            UserUtil.setBusinessInfo(ServiceScopeActivity.this, dateBusien);
                            // The extras are added to the launching intent, so the caller gets
                            // back its original extras plus "kilometers".
                            setResult(4, getIntent().putExtras(bundle));
                            finish();
                        }

                        @Override
                        public void failed(String code, String message) {
                            // Failure leaves the field and the cache unchanged and keeps the
                            // screen open for another try.
                            ToastUtil.showToast(code);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
