/*
 * Staff management screen for one shop at a time. initView sets up the header, an add icon on the
 * right, and a title that opens a shop picker when tapped. initData fetches the shop list, and
 * showShopAddress then takes the first shop, shows its street as the title and builds the tab
 * strip and the three-page ViewPager for it. If the list is empty, the screen prompts the user to
 * add a shop instead. Picking another shop later updates addr_id, shop_current and the title, and
 * broadcasts the chosen shop. The pager itself is not rebuilt. addr_id is the shared state that
 * the add-staff action reads.
 */
package com.taldeno.businessesin.pm.user.staff.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.RequestUtils;
import com.taldeno.businessesin.pm.order.OrderUtil;
import com.taldeno.businessesin.pm.user.bean.AddressListBean;
import com.taldeno.businessesin.pm.user.staff.StaffUtils;
import com.taldeno.businessesin.pm.user.staff.adapter.StaffFragmentAdapter;
import com.taldeno.businessesin.utils.EventBusUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class StaffManageActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    public static int[] staffPoint = {0, 2, 1};
    /**
     * Tab titles in page order. Their count sets both the number of indicator tabs and the number
     * of pager pages, and each index is passed to its StaffFragment.
     */
    private String[] lableArray = {"在职员工", "休息员工", "离职员工"};
    /**
     * Single header icon, so index 0 in onItemClickListener refers to it.
     */
    private int[] rightImgArray = {R.mipmap.icon_add};
    private List<AddressListBean.DataBean> addressList = new ArrayList<>();
    private StaffFragmentAdapter adapter;
    /**
     * Index of the selected shop in addressList, passed to the picker so it can mark that shop. It
     * starts at 0, matching showShopAddress, which takes the first entry.
     */
    private int shop_current = 0;
    /**
     * Id of the current shop, as a string. It stays "" until the address request succeeds, so the
     * add-staff action passes "" if used before then.
     */
    private String addr_id = "";

    @Override
    protected void initView() {
        setHeaderTitle("员工管理");
        setRightImage(rightImgArray, onItemClickListener);
        // The down arrow next to the title signals that tapping the title opens the shop picker.
        iv_down.setVisibility(View.VISIBLE);
        mTitle.setTextSize(16);
        // Caps the title at 140dp, converted to pixels, so long street names do not crowd the
        // header.
        mTitle.setMaxWidth(DensityUtil.dp2px(140));
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives the current list and the selected index. On a choice, the
                // callback records the new index and id, retitles the header, and posts event
                // 14001 carrying the chosen bean.
                StaffUtils.showSelectShop(StaffManageActivity.this, rl_title, addressList, shop_current, new StaffUtils.ShopSelectCall() {
                    @Override
                    public void onSelect(int shop_current, AddressListBean.DataBean bean) {
                        StaffManageActivity.this.shop_current = shop_current;
                        addr_id = "" + bean.getId();
                        mTitle.setText(bean.getAddr_street());
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent<>(14001, bean));
                    }
                });
            }
        });

    }

    public void setViewPager(String addr_id, String shop_address) {
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        // The indicator is built before the adapter is set, and both read the same lableArray.
        viewpagerView();
        // Each page fragment gets this shop's id and address when it is created.
        adapter = new StaffFragmentAdapter(getSupportFragmentManager(), lableArray, addr_id, shop_address);
        mViewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        RequestUtils.getShopAddress(this, new OrderUtil.SuccessCall() {
            @Override
            public void onSuccess(Object object) {
                // The success callback is assumed to deliver a list of address beans; the cast is
                // unchecked. The result replaces the list that the title's shop picker shows.
                addressList = (List<AddressListBean.DataBean>) object;
                showShopAddress(addressList);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_manage;
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    //RightImg的onClick
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes rightImgArray; 0 is the add icon. It opens the add-staff screen
            // with true and an empty staff id, while the list's edit button passes false and the
            // staff's id.
            switch (position) {
                case 0:
                    UIHelper.showAddStaffActivity(StaffManageActivity.this, true, "", addr_id);
                    break;
            }
        }
    };

    private void showShopAddress(List<AddressListBean.DataBean> mList) {
        // A null or empty list builds no pager and shows the add-shop prompt instead. A null first
        // entry does neither.
        if (mList != null && mList.size() > 0) {
            AddressListBean.DataBean bean = mList.get(0);
            if (bean != null) {
                addr_id = bean.getId() + "";
                mTitle.setText(bean.getAddr_street());
                // The address is the city name followed directly by the street number, if any. For
                // example, city "A" with number "5" gives "A5", and with no number gives "A".
                setViewPager(String.valueOf(bean.getId()), bean.getCity_name() + (TextUtils.isEmpty(bean.getAddr_num()) ? "" : bean.getAddr_num()));
            }
        } else {
            StaffUtils.showAddShop(this);
        }
    }

    public void viewpagerView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Mirrors StaffFragmentAdapter.getCount so each tab has a page.
                return lableArray != null && lableArray.length > 0 ? lableArray.length : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_font_black));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_0E8BFF));
                colorTransitionPagerTitleView.setText(lableArray[index]);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping a title jumps the pager to that
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.color_0E8BFF));
                indicator.setLineHeight(DensityUtil.dp2px(3));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so scrolling and selection stay in sync in both
        // directions.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }
}
