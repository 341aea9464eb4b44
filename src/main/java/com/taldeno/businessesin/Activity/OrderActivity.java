/*
 * Shows the merchant's orders as five swipeable tabs and opens on the tab the caller chose. The
 * starting index comes from a string extra parsed in onCreate, before initViewPager selects that
 * tab. Leaving by the back view or the system back key returns result code 3 with an empty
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
import com.taldeno.businessesin.Fragment.DaiChuLiFragment;
import com.taldeno.businessesin.Fragment.JinXingZhongFragment;
import com.taldeno.businessesin.Fragment.OrderAllFragment;
import com.taldeno.businessesin.Fragment.TuiKuanShouHouFragment;
import com.taldeno.businessesin.Fragment.YiWanChengFragment;
import com.taldeno.businessesin.R;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout back;//返回
    private RelativeLayout search_order;//搜索订单

    List<Fragment> fragments = new ArrayList<>();

    private Intent intent;
    private Intent intent_back;
    private String state_order;
    private int state_order_num;

    private Bundle bundles = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        intent = getIntent();
        state_order = intent.getStringExtra("state_order_number");
        // The caller must pass "state_order_number" as a digit string from "0" to "4". A missing
        // or non-numeric extra makes parseInt throw, and a value outside that range leaves
        // getTabAt with no tab to select.
        state_order_num = Integer.parseInt(state_order);

        initView();
        initViewPager();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        search_order = (RelativeLayout) findViewById(R.id.search_order);
        search_order.setOnClickListener(this);
    }

    private void initViewPager() {
        // Titles and fragments are added in the same order, so title i labels fragment i when both
        // lists are handed to FragmentAdapter side by side.
        List<String> list = new ArrayList<>();
        list.add("待处理");
        list.add("进行中");
        list.add("已完成");
        list.add("售后中");
        list.add("全部");

        fragments.add(new DaiChuLiFragment());
        fragments.add(new JinXingZhongFragment());
        fragments.add(new YiWanChengFragment());
        fragments.add(new TuiKuanShouHouFragment());
        fragments.add(new OrderAllFragment());
        FragmentAdapter fragment_adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, list);
        //将适配器添加到视图
        final ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(fragment_adapter);
        //设置viewpage默认加载页面数
        viewPager.setOffscreenPageLimit(4);

        XTabLayout tablayout = findViewById(R.id.xTablayout);
        tablayout.setupWithViewPager(viewPager);
        // Tab and pager are both moved to the requested index. For example, the extra "2" opens
        // the third tab, backed by YiWanChengFragment.
        tablayout.getTabAt(state_order_num).select();
        viewPager.setCurrentItem(state_order_num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                intent_back = getIntent();
                bundles.putString("dianpu","");
                // Puts an empty "dianpu" into this activity's own launch intent and hands that
                // intent back with result code 3.
                setResult(3, getIntent().putExtras(bundles));
                finish();
                break;
            case R.id.search_order:
                startActivity(new Intent(OrderActivity.this,SearchOrderActivity.class));

                break;
        }
    }

    //截取手机自带的返回健，作出相应的处理
    public void onBackPressed() {
        // Produces the same result as the back view, so the caller gets code 3 whichever way the
        // user leaves.
        intent_back = getIntent();
        bundles.putString("dianpu","");
        setResult(3, getIntent().putExtras(bundles));
        finish();
        super.onBackPressed();
    }
}
