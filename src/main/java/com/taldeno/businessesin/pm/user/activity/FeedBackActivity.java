/*
 * Lets a user send feedback text with an optional phone number. The commit button reaches onClick,
 * which calls onCommit. onCommit reads both fields, stops with a toast if the content is empty,
 * and posts the token, the note and the mobile if given, under the tag Contans.feedBack. On
 * success a toast confirms and the screen closes; on failure the server's message is shown, and
 * onDestroy cancels any request still open under that tag.
 */
package com.taldeno.businessesin.pm.user.activity;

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
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.utils.EditUtil;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Read again from the inputs on every commit.
     */
    private String content;
    private String phone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("意见反馈");

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                onCommit();
                break;
        }
    }

    public void onCommit() {
        content = EditUtil.getEditText(mEtContent);
        phone=EditUtil.getEditText(mEtPhone);
        // Null or zero-length content sends nothing and keeps the screen open.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入您的反馈意见");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        // An empty phone leaves mobile out of the request.
        if(!TextUtils.isEmpty(phone)){
            params.put("mobile", phone);
        }
        params.put("note", content);

        HttpServer.request(FeedBackActivity.this, ApiUrls.feedBack, Contans.feedBack, params, ResultBean.class, new HttpCallBack() {
            @Override
            public void success(Object data,String message,String code) {
                ToastUtil.showToast("意见反馈已提交");
                finish();
            }
            @Override
            public void failed(String message,String code) {
                ToastUtil.showToast(message);

            }
        });

    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancels by the same tag used in onCommit, so the two have to stay equal.
        HttpServer.cancleRequest(Contans.feedBack);
    }
}
