/*
 * Settings-style menu screen. Each row either opens another screen, loads the store agreement in a
 * web view, or shows a bottom share sheet. Every row click and the sheet's cancel button go
 * through the single onClick switch. While the sheet is up the window is dimmed to half alpha, and
 * onDismiss restores full alpha whenever the sheet closes, whether by cancel, an outside tap or
 * the back key.
 */
package com.taldeno.businessesin.Activity;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.pm.user.activity.AboutActivity;
import com.taldeno.businessesin.utils.UIHelper;

public class MoreActivity extends AppCompatActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    private RelativeLayout rl_fenxiangdianpu;
    private RelativeLayout rl_shangpuerweima;
    private RelativeLayout rl_xiugaimima;
    private RelativeLayout rl_guanyuwomen;
    private RelativeLayout rl_shanghuxieyi;
    private RelativeLayout back;

    /**
     * Created anew on each openPopupWindow call; it stays null until the share row is first
     * tapped, so the tv_cancel case can only fire once it exists.
     */
    private PopupWindow popupWindow;
    /**
     * Vertical offset from the bottom edge, in pixels, passed to showAtLocation.
     */
    private int navigationHeight;
    private LinearLayout ll_share_qq_friend;
    private LinearLayout ll_share_qq_zone;
    private LinearLayout ll_share_wechat;
    private LinearLayout ll_share_wechat_zone;
    private TextView tv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        initView();
    }

    private void initView() {
        rl_fenxiangdianpu = findViewById(R.id.rl_fenxiangdianpu);
        back = findViewById(R.id.back);
        rl_fenxiangdianpu.setOnClickListener(this);
        back.setOnClickListener(this);
        rl_shangpuerweima = findViewById(R.id.rl_shangpuerweima);
        rl_shangpuerweima.setOnClickListener(this);
        rl_xiugaimima = findViewById(R.id.rl_xiugaimima);
        rl_xiugaimima.setOnClickListener(this);
        rl_guanyuwomen = findViewById(R.id.rl_guanyuwomen);
        rl_guanyuwomen.setOnClickListener(this);
        rl_shanghuxieyi = findViewById(R.id.rl_shanghuxieyi);
        rl_shanghuxieyi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fenxiangdianpu:
                // This row opens the bottom share sheet instead of starting an activity.
                openPopupWindow(v);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rl_shangpuerweima:
                startActivity(new Intent(MoreActivity.this,ShareErQActivity.class));
            break;
            case R.id.rl_xiugaimima:
                startActivity(new Intent(MoreActivity.this,ModificationPasswordActivity.class));
                break;
            case R.id.rl_guanyuwomen:
                startActivity(new Intent(MoreActivity.this,AboutActivity.class));
                break;
            case R.id.rl_shanghuxieyi:
                // The page title and the agreement URL constant from ApiUrls are handed to
                // UIHelper.
                UIHelper.showWebViewActivity(MoreActivity.this, "商户协议", ApiUrls.shopAgreen);
                break;
            case R.id.tv_cancel:
                // Reached only from the sheet's cancel view, whose listener is bound in
                // setOnPopupViewClick.
                popupWindow.dismiss();
                break;
        }
    }


    private void openPopupWindow(View view) {
        // Stops a second sheet from stacking on top when the row is tapped again while one is
        // showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        View popupView = LayoutInflater.from(MoreActivity.this).inflate(R.layout.view_share_popupwindow, null);
        popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets an outside tap
        // or the back key close the sheet, which in turn fires onDismiss.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, navigationHeight);
        // Set before any dismiss can happen, so every close of the sheet restores the window
        // alpha.
        popupWindow.setOnDismissListener(this);
        // Views are found in the freshly inflated sheet, so the listeners are rebound for each new
        // popup.
        setOnPopupViewClick(popupView);
        setBackgroundAlpha(0.5f);
    }

    private void setOnPopupViewClick(View view) {
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        ll_share_qq_friend = view.findViewById(R.id.ll_share_qq_friend);
        ll_share_qq_friend.setOnClickListener(this);
        ll_share_qq_zone = view.findViewById(R.id.ll_share_qq_zone);
        ll_share_qq_zone.setOnClickListener(this);
        ll_share_wechat = view.findViewById(R.id.ll_share_wechat);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_zone = view.findViewById(R.id.ll_share_wechat_zone);
        ll_share_wechat_zone.setOnClickListener(this);


    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the sheet shows, back to 1 on
        // dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }
}
