/*
 * Lets the merchant filter and sort the goods list shown by the hosted fragment, and shows the
 * counts that fragment reports. initView wires every tab and the add button to onClick, puts the
 * fragment in and paints the starting selection. Each accepted tap changes show or sort, repaints
 * through showSelected and posts the whole type/show/sort triple. receiveEvent then writes the
 * totals into the title and the tabs.
 */
package com.taldeno.businessesin.pm.user.goods.activity;

import android.view.View;
import android.widget.TextView;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.user.bean.GoodsManagerEvent;
import com.taldeno.businessesin.pm.user.bean.GoodsNumEvent;
import com.taldeno.businessesin.pm.user.goods.fragment.GoodsFragment;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.UIHelper;

/**
 * 商品管理: hosts one GoodsFragment. The state tabs (上架 / 下架 / 审核中) and the sort row choose
 * the list's filter, sent to the fragment as event 14003; the fragment answers every load with
 * the counts (event 14004) shown on the tabs. While a list request runs the fragment clears
 * isCanClick and filter taps are ignored.
 */
public class GoodsManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static and public so the fragment can flip it; being static, it is shared by every instance
     * of this screen.
     */
    public static boolean isCanClick = true;

    private TextView[] showTabs;
    private TextView[] sortTabs;
    /**
     * Defaults match the first tab of each row: the up tab ("1") and the default sort ("0").
     */
    private String show = "1";
    /**
     * Sent unchanged with every filter event; nothing in this class changes it.
     */
    private String type = "1";
    private String sort = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_manager;
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("商品管理");
        showTabs = new TextView[]{findViewById(R.id.tv_goods_up), findViewById(R.id.tv_goods_down), findViewById(R.id.tv_goods_verify)};
        sortTabs = new TextView[]{findViewById(R.id.tv_sort_default), findViewById(R.id.tv_sort_sales), findViewById(R.id.tv_sort_price)};
        for (TextView tv : showTabs) {
            tv.setOnClickListener(this);
        }
        for (TextView tv : sortTabs) {
            tv.setOnClickListener(this);
        }
        findViewById(R.id.btn_up_goods).setOnClickListener(this);
        // The fragment is created with argument 0 and afterwards receives filter changes as 14003
        // events.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_goods, GoodsFragment.newInstance(0)).commit();
        showSelected();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Checked before isCanClick, so adding a product stays possible while a list request is
        // running.
        if (v.getId() == R.id.btn_up_goods) {
            UIHelper.showGoodsEditActivity(this);
            return;
        }
        if (!isCanClick) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_goods_up:
                show = "1";
                break;
            case R.id.tv_goods_down:
                show = "0";
                break;
            case R.id.tv_goods_verify:
                show = "2";
                break;
            case R.id.tv_sort_default:
                sort = "0";
                break;
            case R.id.tv_sort_sales:
                sort = "1";
                break;
            case R.id.tv_sort_price:
                // 价格 toggles between low-to-high ("2") and high-to-low ("3").
                sort = sort.equals("2") ? "3" : "2";
                break;
        }
        showSelected();
        // Posted on every accepted tap, even a tap on the tab already selected, so such a tap
        // sends the same filter again.
        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14003, new GoodsManagerEvent(type, show, sort)));
    }

    private void showSelected() {
        // Order matches showTabs: index 0 is "1", 1 is "0", 2 is "2", so show "0" lights the
        // second tab.
        String[] shows = {"1", "0", "2"};
        for (int i = 0; i < showTabs.length; i++) {
            showTabs[i].setTextColor(getResources().getColor(shows[i].equals(show) ? R.color.color_237BFF : R.color.colorFontGray));
        }
        // Sort "2" and "3" both map to index 2, the price tab; for example, sort "3" lights that
        // tab and labels it 价格↓.
        int sortIndex = sort.equals("0") ? 0 : sort.equals("1") ? 1 : 2;
        for (int i = 0; i < sortTabs.length; i++) {
            sortTabs[i].setTextColor(getResources().getColor(i == sortIndex ? R.color.color_237BFF : R.color.colorFontGray));
        }
        sortTabs[2].setText(sort.equals("2") ? "价格↑" : sort.equals("3") ? "价格↓" : "价格");
    }

    @Override
    protected void receiveEvent(EventBusUtil.MessageEvent event) {
        super.receiveEvent(event);
        // Super runs first for every event; only code 14004 carrying a GoodsNumEvent updates the
        // labels.
        if (event.getCode() == 14004 && event.getData() instanceof GoodsNumEvent) {
            GoodsNumEvent num = (GoodsNumEvent) event.getData();
            // Replaces the title set in initView and the layout's tab labels with counts; for
            // example, a total of 12 gives 商品管理（12）.
            setHeaderTitle("商品管理（" + num.getGoods_total() + "）");
            showTabs[0].setText("已上架（" + num.getGoods_up_num() + "）");
            showTabs[1].setText("已下架（" + num.getGoods_down_num() + "）");
            showTabs[2].setText("审核中（" + num.getGoods_ing_num() + "）");
        }
    }
}
