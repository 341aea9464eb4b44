/*
 * Shows the search-address screen and styles its status bar. Its only action is the back control,
 * which closes the activity. Views are bound through ButterKnife, and click handling is wired to
 * the same binding.
 */
package com.taldeno.businessesin.pm.user.address;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;

public class SearchAddressActivity extends AppCompatActivity {

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
//设置状态栏颜色
        setStatusBar();
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar() {
        // Sets dark status-bar icons (0.2 alpha is the fallback tint where dark icons are
        // unsupported), a white bar, content fitted below system windows, and keyboard-aware
        // resizing.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).statusBarColor(R.color.white).keyboardEnable(true).init();
    }


    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
