/*
 * Shows a busy-time settings screen with a vertical day list on the left and, beside it, a pager
 * holding one BusyFragment per day. initData loads the days from the busy-left endpoint. The same
 * list object goes to both the left adapter and the pager adapter, so position i in the list and
 * page i refer to the same day. Tapping a day updates currentItem, moves the pager and redraws the
 * highlight. The header save button asks the current day's fragment to save and then reloads the
 * days.
 */
package com.taldeno.businessesin.pm.statistic.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.api.ApiUrls;
import com.taldeno.businessesin.constant.Contans;
import com.taldeno.businessesin.main.BaseActivity;
import com.taldeno.businessesin.net.HttpCallBack;
import com.taldeno.businessesin.net.HttpServer;
import com.taldeno.businessesin.pm.account.LoginUtil;
import com.taldeno.businessesin.pm.statistic.adapter.BusyFragmentAdapter;
import com.taldeno.businessesin.pm.statistic.adapter.StatisticLeftAdapter;
import com.taldeno.businessesin.pm.statistic.bean.ShcedulingLeftBean;
import com.taldeno.businessesin.pm.statistic.fragment.BusyFragment;
import com.taldeno.businessesin.utils.ToastUtil;
import com.taldeno.businessesin.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusySetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.busy_recyclerview_left)
    RecyclerView mRecyclerView;
    @BindView(R.id.busy_viewpager)
    ScrollViewPager mViewPager;
    private StatisticLeftAdapter slAdapter;
    private List<ShcedulingLeftBean.DataBean> dataList = new ArrayList<>();
    private BusyFragmentAdapter bfAdapter;
    /**
     * Index of the selected day; it is kept across reloads, so getLeftData re-highlights the same
     * position after a save.
     */
    private int currentItem = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_busy_set;
    }

    @Override
    protected void initView() {
        setHeaderTitle("忙时设置");
        setHeaderRightText("保存");
        mTvHeaderRight.setTextColor(getResources().getColor(R.color.text_font_blue));
        mTvHeaderRight.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        slAdapter = new StatisticLeftAdapter(R.layout.statistic_left_item);
        // Switches the left cells to the busy corner icon instead of the default scheduling one.
        slAdapter.setStatus(slAdapter.STA_BUSY);
        mRecyclerView.setAdapter(slAdapter);
        // initPager registers the item click listener on slAdapter, so it must run after slAdapter
        // is created above.
        initPager();
    }

    @Override
    protected void initData() {
        getLeftData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    private void initPager() {
        mViewPager.setOffscreenPageLimit(1);
        bfAdapter = new BusyFragmentAdapter(getSupportFragmentManager());
        mViewPager.setCanScroll(false);
        mViewPager.setAdapter(bfAdapter);
        slAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentItem = position;
                mViewPager.setCurrentItem(position);
                // Exactly one day ends up with click set; for example, tapping position 2 of 5
                // clears 0, 1, 3 and 4. setNewData then rebinds every row so the previous
                // highlight disappears.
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

    public void getLeftData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginUtil.getToken(this));
        HttpServer.request(this, ApiUrls.busyLeft, Contans.busyLeft, params, ShcedulingLeftBean.class, new HttpCallBack() {
            @Override
            public void success(Object object, String code, String desc) {
                ShcedulingLeftBean shcedulingLeftBean = (ShcedulingLeftBean) object;
                // Replaces the list reference with the server's list, which the click listener and
                // onClick then read.
                dataList = shcedulingLeftBean.getData();
                // Highlights the remembered day only if it still exists; for example, currentItem
                // 3 with 2 days returned leaves no day highlighted.
                if (dataList != null && dataList.size() > 0 && dataList.size() > currentItem) {
                    dataList.get(currentItem).setClick(true);
                }
                slAdapter.setNewData(dataList);
                bfAdapter.setData(dataList);
            }

            @Override
            public void failed(String statusCode, String code) {
                ToastUtil.showToast(statusCode);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_right:
                // There is nothing to save before any day has loaded or when the server returned
                // no days.
                if (dataList == null || dataList.size() <= 0) return;
                BusyFragment fragment = (BusyFragment) bfAdapter.getFragment(currentItem);
                fragment.save();
                // Fetches the days again after save() so the left list is rebuilt from the
                // server's current data.
                getLeftData();
                break;
        }
    }

}
