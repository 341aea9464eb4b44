/*
 * Supplies one SchedulingFragment per day to a pager, built from the day's position and time.
 * Unlike the busy pager adapter, it keeps no reference to the fragments it creates.
 */
package com.taldeno.businessesin.pm.statistic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.youngkaaa.yviewpager.YFragmentPagerAdapter;

import com.taldeno.businessesin.pm.statistic.bean.ShcedulingLeftBean;
import com.taldeno.businessesin.pm.statistic.fragment.SchedulingFragment;

import java.util.ArrayList;
import java.util.List;

public class StatisticFragmentAdapter extends YFragmentPagerAdapter {
    private List<ShcedulingLeftBean.DataBean> list = new ArrayList<>();

    public StatisticFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<ShcedulingLeftBean.DataBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        SchedulingFragment fragment = new SchedulingFragment();
        fragment = fragment.newInstance(position, list.get(position).getTime());
        return fragment;
    }

    @Override
    public int getCount() {
        // Reports zero pages for a null or empty list, so the pager shows nothing until setData is
        // given days.
        return list != null && list.size() > 0 ? list.size() : 0;
    }
}
