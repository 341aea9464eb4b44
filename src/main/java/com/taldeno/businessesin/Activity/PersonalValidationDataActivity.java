/*
 * Shows a form for a merchant's validation data plus a bottom popup for choosing a business type.
 * Tapping the type row opens the popup and dims the window to half alpha; picking decoration
 * company or buying service writes that label into the type text and dismisses, cancel only
 * dismisses, and onDismiss restores full alpha. The entry button moves on to
 * PersonalDetailPhotographsActivity. The activity is the click listener for both its own views and
 * the popup's rows, so one onClick switch handles all of them.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldeno.businessesin.R;

public class PersonalValidationDataActivity extends AppCompatActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    private TextView tv_xuanzeyingyeleixing;
    private TextView tv_immediate_entry;
    private RelativeLayout rl_xuanzeyingyeleixing;
    /**
     * Created anew on each open; the popup-row cases in onClick dereference it, and those rows
     * only exist once openPopupWindow has created it.
     */
    private PopupWindow popupWindow;
    /**
     * Passed as the y offset when the popup is shown at the bottom; no code here assigns it, so it
     * keeps the int default of 0.
     */
    private int navigationHeight;
    private EditText et_dianpumingcheng;
    private EditText et_zhenshixingming;
    private EditText et_renzhengrenshoujihao;
    private TextView tv_zhuyingdiqu;
    private EditText et_xiangxidizhi;
    private TextView tv_xuanzefuwuzhonglei;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_validation_data);
        token = "";
        initView();
    }

    private void initView() {
        rl_xuanzeyingyeleixing = (RelativeLayout) findViewById(R.id.rl_xuanzeyingyeleixing);
        rl_xuanzeyingyeleixing.setOnClickListener(this);
        tv_xuanzeyingyeleixing = (TextView) findViewById(R.id.tv_xuanzeyingyeleixing);
        tv_immediate_entry = (TextView) findViewById(R.id.tv_immediate_entry);
        tv_immediate_entry.setOnClickListener(this);
        et_dianpumingcheng = (EditText) findViewById(R.id.et_dianpumingcheng);
        et_zhenshixingming = (EditText) findViewById(R.id.et_zhenshixingming);
        et_renzhengrenshoujihao = (EditText) findViewById(R.id.et_renzhengrenshoujihao);
        tv_zhuyingdiqu = (TextView) findViewById(R.id.tv_zhuyingdiqu);
        et_xiangxidizhi = (EditText) findViewById(R.id.et_xiangxidizhi);
        tv_xuanzefuwuzhonglei = (TextView) findViewById(R.id.tv_xuanzefuwuzhonglei);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_xuanzeyingyeleixing:
                openPopupWindow(v);
                break;
            case R.id.tv_immediate_entry:
                // Opens the next step with a bare Intent that carries no extras.
                startActivity(new Intent(this, PersonalDetailPhotographsActivity.class));
                break;
            // These ids come from the popup layout; they reach this switch because
            // setOnPopupViewClick registers this activity on them.
            case R.id.rl_zhuangxiugongsi:
                tv_xuanzeyingyeleixing.setText("装修公司");
                // Dismissing fires onDismiss, which sets the window alpha back to 1.
                popupWindow.dismiss();
                break;
            case R.id.rl_goumaifuwu:
                tv_xuanzeyingyeleixing.setText("购买服务");
                popupWindow.dismiss();
                break;
            case R.id.ll_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 选择公司类型
     */
    private void openPopupWindow(View v) {
        // 已显示时不再重复打开
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // 处理popWindow 显示内容
        View popupWindowView = LayoutInflater.from(PersonalValidationDataActivity.this).inflate(R.layout.select_yyzl_popupwindow, null);

        // Full width and as tall as its content; with a background set, focusable and outside
        // touchable, an outside tap closes it and also runs onDismiss.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);//设置动画
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, navigationHeight);//在底部显示
        //popupWindow消失的监听
        popupWindow.setOnDismissListener(this);
        //处理popWindow 显示内容
        setOnPopupViewClick(popupWindowView);
        //设置背景色
        setBackgroundAlpha(0.5f);
    }

    /**
     * 给popWindow 内容添加点击事件
     */
    private void setOnPopupViewClick(View popupWindowView) {
        // The rows are looked up on the inflated popup view, not the activity layout, since they
        // only exist there.
        RelativeLayout rl_zhuangxiugongsi = (RelativeLayout) popupWindowView.findViewById(R.id.rl_zhuangxiugongsi);
        RelativeLayout rl_goumaifuwu = (RelativeLayout) popupWindowView.findViewById(R.id.rl_goumaifuwu);
        LinearLayout ll_cancel = (LinearLayout) popupWindowView.findViewById(R.id.ll_cancel);
        rl_zhuangxiugongsi.setOnClickListener(this);
        rl_goumaifuwu.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 0.5 dims it behind the popup, 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 弹窗关闭时恢复背景透明度
     */
    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f); //释放背景
    }

}
