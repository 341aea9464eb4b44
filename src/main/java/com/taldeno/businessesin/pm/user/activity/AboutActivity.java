package com.taldeno.businessesin.pm.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.treasure.Treasure;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.bean.SystemBean;
import com.taldeno.businessesin.bean.UpdateBean;
import com.taldeno.businessesin.cache.sharepreference.ConfigPreferences;
import com.taldeno.businessesin.cache.sharepreference.DevicePreferences;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.updateApp.UpdateAppUtil;
import com.taldeno.businessesin.utils.ShareUtil;
import com.taldeno.businessesin.utils.TDeviceUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 关于界面
 */

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_copy_right)
    TextView mTvCopyRight;
    @BindView(R.id.tv_about_version)
    TextView mTvVersion;
    @BindView(R.id.tv_check_version)
    TextView mTvCheckVersion;
    @BindView(R.id.ll_check_version)
    LinearLayout mllCheckVersion;
    private boolean isCheckVersion;
    private DevicePreferences devicePreferences;

    private int SHAREMANIFEST = 1001;

    @Override
    protected void initView() {

        setHeaderTitle("关于");
        mTvCopyRight.setText("Copyright\u0003 \u00A92018 " + "examplesoft.");
        mTvVersion.setText("Version " + TDeviceUtil.getVerName(this));
        devicePreferences = Treasure.get(this, DevicePreferences.class);
        UpdateBean updateBean = devicePreferences.getUpdateInfo();
        if (updateBean != null) {
            if (UpdateAppUtil.getInstance().getVersionCompare(TDeviceUtil.getVerName(this), devicePreferences.getUpdateInfo().getVersion())) {
                //存在新版本
                mTvCheckVersion.setText(updateBean.getVersion());
                mllCheckVersion.setVisibility(View.VISIBLE);
                isCheckVersion = true;
            }
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_about_introduction, R.id.rl_about_share, R.id.rl_about_version, R.id.tv_about_service_agreen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_about_introduction://功能介绍
                UIHelper.showWebViewActivity(this, "功能介绍", ApiUrls.versionHistory);
                break;
            case R.id.rl_about_share://分享APP
                ConfigPreferences configPreferences = Treasure.get(this, ConfigPreferences.class);
                if (configPreferences == null) return;
                SystemBean.ShareBean shareBean = configPreferences.getSystemShare();
                if (shareBean == null) return;
                UMWeb web = new UMWeb(shareBean.getUrl());
                web.setTitle(shareBean.getTitle());
                web.setThumb(new UMImage(this, R.mipmap.log));
                web.setDescription(shareBean.getNote());
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(ShareUtil.getInstance(this).shareListener).open();
                break;
            case R.id.rl_about_version://版本
                if (isCheckVersion) {
                    UpdateAppUtil.getInstance().isUpdate(this, true);
                } else {
                    ToastUtil.showToast("当前已是最新版本");
                }
                break;
            case R.id.tv_about_service_agreen://服务协议
                UIHelper.showWebViewActivity(this, "服务协议", ApiUrls.serviceAgreement);
                break;
        }
    }

    public void manifestShare() {
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    SHAREMANIFEST);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == SHAREMANIFEST) {
            ConfigPreferences configPreferences = Treasure.get(this, ConfigPreferences.class);
            if (configPreferences == null) return;
            SystemBean.ShareBean shareBean = configPreferences.getSystemShare();
            if (shareBean == null) return;
            UMWeb web = new UMWeb(shareBean.getUrl());
            web.setTitle(shareBean.getTitle());
            web.setThumb(new UMImage(this, R.mipmap.log));
            web.setDescription(shareBean.getNote());
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(ShareUtil.getInstance(this).shareListener).open();
        }
    }


    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
