/*
 * Supplies one BusyFragment per day to the pager and remembers each created fragment by the day's
 * time string. This lets the activity reach the fragment for a given position later.
 */
package com.taldeno.businessesin.pm.statistic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.youngkaaa.yviewpager.YFragmentPagerAdapter;

import com.taldeno.businessesin.pm.statistic.bean.ShcedulingLeftBean;
import com.taldeno.businessesin.pm.statistic.fragment.BusyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusyFragmentAdapter extends YFragmentPagerAdapter {
    private List<ShcedulingLeftBean.DataBean> list = new ArrayList<>();
    /**
     * Keyed by time, not by position; if two days share a time, the fragment created later
     * replaces the earlier one.
     */
    private Map<String, Fragment> fragmentList = new HashMap<>();

    public BusyFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<ShcedulingLeftBean.DataBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public Fragment getFragment(int position) {
        // Returns null when the pager has not yet created a fragment for that day.
        return fragmentList.get(list.get(position).getTime());
    }

    @Override
    public Fragment getItem(int position) {
        String time = list.get(position).getTime();
        BusyFragment fragment = new BusyFragment();
        fragment = BusyFragment.newInstance(position, time);
        fragmentList.put(time, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return list != null && list.size() > 0 ? list.size() : 0;
    }
}
