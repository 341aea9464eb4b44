/*
 * Shows a screen with share and save actions; share slides up a bottom popup of share targets and
 * dims the activity window. openPopupWindow inflates a fresh popup content view each time, binds
 * its clickable views to this activity's onClick, and halves the window alpha. onDismiss is
 * registered as the popup's dismiss listener and restores full opacity whether the popup closes by
 * cancel, an outside tap or Back. The save action only shows a toast.
 */
package com.taldeno.businessesin.Activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldeno.businessesin.R;

public class ShareErQActivity extends AppCompatActivity implements View.OnClickListener,PopupWindow.OnDismissListener {

    private RelativeLayout back;
    private TextView tv_share,tv_cancel,tv_baocun;
    /**
     * Holds the most recent popup; the tv_cancel click that dismisses it can only happen once a
     * popup has been opened.
     */
    private PopupWindow popupWindow;
    /**
     * Used as the popup's vertical offset from the bottom edge, in pixels.
     */
    private int navigationHeight;
    private LinearLayout ll_share_qq_friend;
    private LinearLayout ll_share_qq_zone;
    private LinearLayout ll_share_wechat;
    private LinearLayout ll_share_wechat_zone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_er_q);
        initView();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        tv_baocun = (TextView) findViewById(R.id.tv_baocun);
        tv_baocun.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_share:
                openPopupWindow(v);
                break;
            case R.id.tv_baocun:
                Toast.makeText(this,"图片已保存到本地，请前往相册查看",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_cancel:
                // Dismissing fires onDismiss, which undoes the dimming.
                popupWindow.dismiss();
                break;
        }
    }
    private void openPopupWindow(View view) {
        // Keeps a second tap on share from stacking another popup and dimming the window again.
        if (popupWindow != null && popupWindow.isShowing()) return;
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_share_popupwindow, null);
        //контент,ширина,высота
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with focus and outside touch, lets taps outside the
        // popup and the Back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //анимация
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // The popup spans the full width at the bottom of the screen.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, navigationHeight);
        popupWindow.setOnDismissListener(this);
        // The content view is new on each open, so its view fields and listeners must be bound
        // again every time.
        setOnPopupViewClick(contentView);
        //затемнение
        setBackgroundAlpha(0.5f);
    }


    private void setOnPopupViewClick(View contentView) {
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        ll_share_qq_friend = (LinearLayout) contentView.findViewById(R.id.ll_share_qq_friend);
        ll_share_qq_friend.setOnClickListener(this);
        ll_share_qq_zone = (LinearLayout) contentView.findViewById(R.id.ll_share_qq_zone);
        ll_share_qq_zone.setOnClickListener(this);
        ll_share_wechat = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechat_zone = (LinearLayout) contentView.findViewById(R.id.ll_share_wechat_zone);
        ll_share_wechat_zone.setOnClickListener(this);
    }

    /**
     * Включить или выключить полупрозрачность
     * Параметры : 1-непрозрачный，0-прозрачный
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, so everything behind the popup fades
        // together.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }
}
