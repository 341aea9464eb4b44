/*
 * Runs the launch screen. When ApiConfig.getStatus() is false it shows a version and test label,
 * then asks for external storage read and write permissions. Once they are granted it waits three
 * seconds, opens the main or login screen and finishes. A refused request opens an uncancelable
 * dialog whose buttons either finish the activity or pass to PermissionUtil, and a later activity
 * result with code 105 repeats the request. Separately, initData fetches system settings into
 * ConfigPreferences and starts NetWorkService.
 */
package com.taldeno.businessesin.main;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.treasure.Treasure;
import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.bean.SystemBean;
import com.taldeno.businessesin.cache.sharepreference.ConfigPreferences;
import com.taldeno.businessesin.config.ApiConfig;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.service.NetWorkService;
import com.taldeno.businessesin.utils.DialogHelper;
import com.taldeno.businessesin.utils.PermissionUtil;
import com.taldeno.businessesin.utils.TDeviceUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.luck.picture.lib.permissions.RxPermissions;

/**
 * 启动ac
 */

public class WellcomeActivity extends BaseActivity {
    private String TAG = "";
    /**
     * Delay in milliseconds between the permission grant and enterHome; 3000 keeps the screen up
     * for about three seconds.
     */
    private long WAITTIME = 3000;
    @BindView(R.id.app_version)
    TextView mTvVersion;
    @BindView(R.id.app_status)
    TextView mTvStatus;
    @BindView(R.id.rl_app_show)
    RelativeLayout mRl_show;

    /**
     * Created on the thread that constructs the activity, the main thread, so the delayed
     * enterHome runs there; onDestroy empties its queue.
     */
    private Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wellcome;
    }


    @Override
    protected void initView() {
        // The version row is filled and made visible only when getStatus() returns false;
        // otherwise it is hidden.
        if (!ApiConfig.getStatus()) {
            mTvVersion.setText("版本" + TDeviceUtil.getVerName(this));
            mTvStatus.setText("测试版本");
            mRl_show.setVisibility(View.VISIBLE);
        } else {
            mRl_show.setVisibility(View.GONE);
        }
        initPermission();
    }


    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initData() {
        // The response goes to successCall; this runs apart from the permission flow and the
        // timer, so navigation never waits for it.
        RequestUtils.getSystemCommon(this, successCall);
        startService(new Intent(this, NetWorkService.class));
    }

    public void waitRun() {
        // Posting with a delay rather than navigating at once keeps the launch screen visible for
        // WAITTIME.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterHome();
            }
        }, WAITTIME);
    }

    public void enterHome() {
        // Login state alone decides which screen opens next.
        if (LoginUtil.getIsLogin(this)) {
            UIHelper.showMainActivity(this);
        } else {
            UIHelper.showLoginActivity(this);
        }
        // Removing this activity means Back from the next screen does not return to the launch
        // screen.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null argument removes every pending callback and message, so a queued enterHome cannot
        // fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);

    }


    public void initPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // The subscriber gets one boolean covering both permissions; only true starts the timer,
        // and anything else shows the dialog.
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                waitRun();
            } else {
                showPermissionsDialog();
            }
        });
    }

    public void showPermissionsDialog() {
        MaterialDialog permissionDialog = DialogHelper.getConnerBgDialog(this, R.layout.dialog_staff_add_shop);
        // Neither Back nor an outside touch closes the dialog, so the user must pick one of its
        // two buttons.
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        View inflate = permissionDialog.getCustomView();
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvCommit = inflate.findViewById(R.id.tv_commit);
        ImageView ivIcon = inflate.findViewById(R.id.iv_icon);
        TextView title = inflate.findViewById(R.id.tv_title);
        TextView message = inflate.findViewById(R.id.tv_message);
        ivIcon.setImageResource(R.mipmap.icon_permission_message);
        title.setText("开启手机权限");
        message.setText("您未允许江湖商家获取手机存储权限，您可在系统设置中开启。");
        tvCommit.setText("开启权限");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the launch screen without navigating anywhere.
                permissionDialog.dismiss();
                finish();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here; further handling is left to PermissionUtil.
                PermissionUtil.initPermission(WellcomeActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("activityResult", requestCode + "");
        // Only request code 105 is handled: it reruns initPermission, which starts the timer or
        // shows the dialog again. Other codes are only logged.
        switch (requestCode) {
            case 105:
                initPermission();
                break;
        }
    }

    /*****************************回调*************/
    private OrderUtil.SuccessCall successCall = new OrderUtil.SuccessCall() {
        @Override
        public void onSuccess(Object response) {
            super.onSuccess(response);
            // The cast assumes the callback delivers a SystemBean; any other type would throw
            // ClassCastException.
            SystemBean bean = (SystemBean) response;
            SystemBean.DataBean data = bean.getData();
            // Without a data payload nothing is written, so previously stored values stay as they
            // were.
            if (data == null) return;
            ConfigPreferences preferences = Treasure.get(WellcomeActivity.this, ConfigPreferences.class);
            preferences.setSystemKf(data.getKf());
            preferences.setSystemShare(data.getShare());
        }
    };
}
