package com.taldeno.businessesin.pm.home.activity;

import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.home.bean.GuideVideoBean;
import com.taldeno.businessesin.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * "操作指引": fetches the operation guide video (api/v1/help/video) and plays it.
 */
public class GuideVideoActivity extends WaitingForAuditActivity {

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("操作指引");
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(this));
        HttpServer.request(this, ApiUrls.helpVideo, "helpVideo", map, GuideVideoBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String msg, String code) {
                GuideVideoBean.DataBean data = ((GuideVideoBean) object).getData();
                if (data == null) return;
                mTvTitle.setText(data.getTitle());
                play(data.getUrl());
            }

            @Override
            public void failed(String msg, String code) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
