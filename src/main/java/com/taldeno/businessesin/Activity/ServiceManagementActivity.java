/*
 * Shows two tabs of goods, those for sale and those taken off the shelf, through a ViewPager tied
 * to an XTabLayout. The tab opened first is chosen by the integer in the "state_order_number"
 * extra. Leaving through the back view or the system back key returns result code 3, with an empty
 * "dianpu" extra.
 */
package com.taldeno.businessesin.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.taldeno.businessesin.Adapter.FragmentAdapter;
import com.taldeno.businessesin.Fragment.ForSaleFragment;
import com.taldeno.businessesin.Fragment.RemovedShelfFragment;
import com.taldeno.businessesin.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceManagementActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout back;
    private String state_order;
    private int state_order_num;
    private Intent intent,intent_back;
    // 对应的Fragment集合
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Reused for both exit paths, which each put the same empty "dianpu" entry.
     */
    private Bundle bundles = new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_management);

        //接收传递过来的值，然后进行判断，默认显示那个
        state_order = getIntent().getStringExtra("state_order_number");
        // The extra must be a decimal string naming a tab index, 0 or 1; for example "1" opens the
        // off-shelf tab. A missing or non-numeric value makes parseInt throw a
        // NumberFormatException.
        state_order_num = Integer.parseInt(state_order);

        initView();
        initViewPager();
    }

    private void initView() {
        back = (RelativeLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    private void initViewPager() {
        // 标题集合
        List<String> titles = new ArrayList<>();
        // Title order must match fragment order: index 0 is for sale and index 1 is off the shelf.
        titles.add("出售中");
        titles.add("已下架");
        fragments.add(new ForSaleFragment());
        fragments.add(new RemovedShelfFragment());

        // The adapter pairs each fragment with the title at the same index.
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // ViewPager控件
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // 给ViewPager设置适配器
        mViewPager.setAdapter(mAdapter);
        // 预加载页面数
        mViewPager.setOffscreenPageLimit(3);
        // TableLayout控件
        XTabLayout tabLayout = (XTabLayout) findViewById(R.id.xTablayout);
        // 将ViewPager和TableLayout绑定
        tabLayout.setupWithViewPager(mViewPager);
        // 把TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(mViewPager);
        // 选中默认显示的标签页
        tabLayout.getTabAt(state_order_num).select();
        // The tab selection and the pager page both use the same index, so the tab bar and the
        // page agree when the screen opens.
        mViewPager.setCurrentItem(state_order_num);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                intent_back = getIntent();
                bundles.putString("dianpu","");
                // Result code 3 with an empty "dianpu" extra, returned on the launching intent.
                setResult(3,getIntent().putExtras(bundles));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key returns the same result as the back view.
        intent_back = getIntent();
        bundles.putString("dianpu","");
        setResult(3,getIntent().putExtras(bundles));
        finish();
        super.onBackPressed();
    }
}
