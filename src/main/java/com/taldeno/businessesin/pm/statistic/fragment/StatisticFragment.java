/*
 * Hosts the order schedule screen: a left list of entries fetched from the server, plus a pager
 * whose page follows the selected entry. initView sizes the status-bar spacer and, for shop users,
 * adds a header button on the right that opens the busy-time setting screen. It also builds the
 * left adapter and the pager. initData then fetches the left list. Both adapters and the click
 * handler share the fetched list; a click marks one entry as selected and moves the pager to the
 * same position.
 */
package com.taldeno.businessesin.pm.statistic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseFragment;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.statistic.adapter.StatisticFragmentAdapter;
import com.taldeno.businessesin.pm.statistic.adapter.StatisticLeftAdapter;
import com.taldeno.businessesin.pm.statistic.bean.ShcedulingLeftBean;
import com.taldeno.businessesin.pm.user.utils.UserUtil;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.utils.UIHelper;
import com.taldeno.businessesin.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticFragment extends BaseFragment {

    @BindView(R.id.view_status)
    View statusVIew;
    @BindView(R.id.statistic_viewpager)
    ScrollViewPager viewpager;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.activity_header_layout)
    RelativeLayout rlHeader;
    @BindView(R.id.ritht_recycler)
    public RecyclerView mRightRecyclerView;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.recyclerview_left)
    RecyclerView mRecyclerViewLeft;
    private StatisticFragmentAdapter sfAdapter;
    private StatisticLeftAdapter slAdapter;
    private int currentItem = 0;
    /**
     * Left entries; the same list is handed to both adapters, so pager page i belongs to entry i.
     */
    private List<ShcedulingLeftBean.DataBean> dataList = new ArrayList<>();

    public static StatisticFragment newInstance(String param1, String param2) {
        StatisticFragment fragment = new StatisticFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mTitle.setText("订单排期表");
        ViewGroup.LayoutParams layoutParams = statusVIew.getLayoutParams();
        // The spacer takes the status bar's height so the header sits below it.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        statusVIew.setLayoutParams(layoutParams);

        rlHeader.setVisibility(View.VISIBLE);

        // Inflated without a parent, then added to ll_right.
        View header_view = LayoutInflater.from(getActivity()).inflate(R.layout.statistic_right_header_layout, null);
        ll_right.addView(header_view);
        // Only the "shop" user type sees this button; for any other type it is removed from the
        // layout.
        ll_right.setVisibility(UserUtil.getUserType(getActivity()).equals("shop") ? View.VISIBLE : View.GONE);
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showBusySetActivity(getActivity());
            }
        });

        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        slAdapter = new StatisticLeftAdapter(R.layout.statistic_left_item);
        mRecyclerViewLeft.setAdapter(slAdapter);

        // Runs after slAdapter is created because initPager sets the click listener on it.
        initPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistic;
    }

    @Override
    protected void initData() {
        getLeftData();
    }


    private void initPager() {
        viewpager.setOffscreenPageLimit(0);
        sfAdapter = new StatisticFragmentAdapter(getChildFragmentManager());
        // Swipes are turned off, so pages change only through clicks on the left list.
        viewpager.setCanScroll(false);
        viewpager.setAdapter(sfAdapter);
        //切换
        slAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The page index equals the clicked row, which relies on the pager adapter holding
                // the same list.
                viewpager.setCurrentItem(position);
                // Marks only the clicked entry and clears every other one, then rebinds the list
                // to redraw the highlight.
                for (int i = 0; i < dataList.size(); i++) {
                    ShcedulingLeftBean.DataBean dataBean = dataList.get(i);
                    if (position == i) {
                        dataBean.setClick(true);
                    } else {
                        dataBean.setClick(false);
                    }
                }
                slAdapter.setNewData(dataList);
            }
        });
    }

    //获取左侧时间轴数据
    public void getLeftData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUtil.getToken(getActivity()));
        HttpServer.request(getActivity(), ApiUrls.schedulingLeft, Contans.schedulingLeft,
                map, ShcedulingLeftBean.class, new HttpCallBack() {
                    @Override
                    public void success(Object data, String msg, String code) {
                        ShcedulingLeftBean shcedulingLeftBean = (ShcedulingLeftBean) data;
                        // Replaces the list wholesale and then uses both adapters, so this
                        // callback depends on initView having built them.
                        dataList = shcedulingLeftBean.getData();
                        // The first entry starts selected, matching the pager's initial page 0; an
                        // empty or null list skips this.
                        if (dataList != null && dataList.size() > 0) {
                            dataList.get(0).setClick(true);
                        }
                        slAdapter.setNewData(dataList);
                        sfAdapter.setData(dataList);
                    }

                    @Override
                    public void failed(String message, String code) {
                        ToastUtil.showToast(message);
                    }
                });
    }

}
