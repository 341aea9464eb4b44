/*
 * Shows the shop's coupons in three swipeable pages labelled by lableArray, with a tab strip above
 * them and a header icon that opens the add-coupon screen. initView builds the tab strip from the
 * same labels it hands to CouponFragmentAdapter, so tab i and page i share one label.
 * ViewPagerHelper moves the strip as pages change, and each tab's click listener moves the pager.
 */
package com.taldeno.businessesin.pm.user.coupon.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.pm.user.coupon.adapter.CouponFragmentAdapter;
import com.taldeno.businessesin.utils.UIHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CouponListActivity extends BaseActivity {


    /**
     * Tab and page labels. The same array goes to the tab strip and to the fragment adapter, so a
     * new status needs a label here.
     */
    private String[] lableArray= {"未发放","发放中","已过期"};
    @BindView(R.id.magic_coupon)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager_coupon)
    ViewPager mViewPager;
    private CouponFragmentAdapter cfAdapter;

    /**
     * 设置界面布局资源。
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    /**
     * 设置是否显示返回按钮。
     */
    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected void initView() {
        setHeaderTitle("优惠券展示");
        // The header's single right icon uses onItemClickListener below. That listener is an
        // instance field, so it already exists when initView runs.
        setRightImage(new int[]{R.mipmap.icon_coupon_add},onItemClickListener);
        // Keeps one page on each side of the current one alive, so with three pages the middle
        // page holds both of its neighbours.
        mViewPager.setOffscreenPageLimit(1);
        // viewpagerView runs before the adapter is set; the tab strip takes its count from
        // lableArray, not from the pager.
        viewpagerView();
        cfAdapter = new CouponFragmentAdapter(getSupportFragmentManager(),lableArray);
        mViewPager.setAdapter(cfAdapter);
    }

    @Override
    protected void initData() {

    }

    private BaseQuickAdapter.OnItemClickListener  onItemClickListener= new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            UIHelper.showCouponAddActivity(CouponListActivity.this);
        }
    };

    /**
     * 初始化MagicIndicator
     */
    public void viewpagerView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 for a null or empty array, so the strip then draws no tabs instead of
                // failing.
                return lableArray != null && lableArray.length > 0 ? lableArray.length : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_font_black));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_font_FF5A4D));
                // index lies within getCount's range, so it always fits lableArray.
                colorTransitionPagerTitleView.setText(lableArray[index]);
                colorTransitionPagerTitleView.setTextSize(15f);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title jumps the pager to that page. The colour change then
                        // follows through the binding made at the end of this method.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_NORMAL);
                linePagerIndicator.setColors(getResources().getColor(R.color.text_font_FF5A4D));
                // The underline is 3dp converted to pixels, drawn in the selected title's colour.
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(3f));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds last, once the navigator is attached, so page scrolls move the indicator and
        // recolour the titles.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }



}
