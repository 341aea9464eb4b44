/*
 * Shows a business-information screen where tapping the type row opens a bottom popup offering two
 * business types. Picking one writes its label into tv_xuanzeyingyeleixing and closes the popup,
 * and the entry button opens EnterpriseDetailPhotographsActivity. A single onClick serves both the
 * activity's views and the popup rows, which setOnPopupViewClick binds each time a popup is built.
 * While the popup is shown the window is dimmed to half alpha, and onDismiss restores full opacity
 * whether the popup closes by selection, by the cancel row or by an outside touch.
 */
package com.taldeno.businessesin.Activity;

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

public class EnterpriseValidationDataActivity extends AppCompatActivity implements View.OnClickListener, PopupWindow.OnDismissListener{

    private RelativeLayout rl_xuanzeyingyeleixing;
    private TextView tv_immediate_entry;
    private TextView tv_xuanzeyingyeleixing;
    /**
     * Rebuilt on each open; the popup-row cases in onClick dismiss whichever instance is current.
     */
    private PopupWindow popupWindow;
    /**
     * Passed as the y offset when the popup is shown at the bottom of the screen.
     */
    private int navigationHeight; //NavigationBar 的高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_validation_data);
        initView();
    }

    private void initView() {
        rl_xuanzeyingyeleixing = (RelativeLayout) findViewById(R.id.rl_xuanzeyingyeleixing);
        rl_xuanzeyingyeleixing.setOnClickListener(EnterpriseValidationDataActivity.this);
        tv_xuanzeyingyeleixing = (TextView) findViewById(R.id.tv_xuanzeyingyeleixing);
        tv_immediate_entry = (TextView) findViewById(R.id.tv_immediate_entry);
        tv_immediate_entry.setOnClickListener(EnterpriseValidationDataActivity.this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_xuanzeyingyeleixing:
                openPopupWindow(v);
                break;
            // This id and the ll_cancel id belong to the popup layout, not the activity, and reach
            // this switch through setOnPopupViewClick.
            case R.id.rl_zhuangxiugongsi:
                tv_xuanzeyingyeleixing.setText("装修公司");
                popupWindow.dismiss();
                break;
            case R.id.rl_goumaifuwu:
                tv_xuanzeyingyeleixing.setText("购买服务");
                popupWindow.dismiss();
                break;
            case R.id.tv_immediate_entry:
                Intent intent = new Intent(EnterpriseValidationDataActivity.this,EnterpriseDetailPhotographsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_cancel:
                popupWindow.dismiss();
                break;

        }
    }

    private void openPopupWindow(View view) {
        //防止重复按按钮
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // A fresh view and window are created on every open rather than reusing the previous
        // popup.
        View contentView = LayoutInflater.from(EnterpriseValidationDataActivity.this).inflate(R.layout.select_yyzl_popupwindow, null);
        popupWindow = new PopupWindow(contentView , WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        //点击外部可消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // Anchored to the bottom edge with x offset 0 and y offset navigationHeight; the anchor
        // view only supplies the window to attach to.
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,navigationHeight);
        //添加pop窗口关闭监听,主要是实现背景变亮度
        popupWindow.setOnDismissListener(this);
        setOnPopupViewClick(contentView);
        // Dims the activity window behind the popup; onDismiss sets the alpha back to 1.
        setBackgroundAlpha(0.5f);
    }
    private void setOnPopupViewClick(View view) {
        RelativeLayout rl_zhuangxiugongsi = (RelativeLayout) view.findViewById(R.id.rl_zhuangxiugongsi);
        RelativeLayout rl_goumaifuwu = (RelativeLayout) view.findViewById(R.id.rl_goumaifuwu);
        LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        rl_zhuangxiugongsi.setOnClickListener(this);
        rl_goumaifuwu.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
    }

    /**
     * Writes the alpha into the activity window's layout params: 0.5f halves the opacity and 1f
     * restores it.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }
}
