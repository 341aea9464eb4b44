/*
 * Supplies the pages of a tabbed coupon pager: one CouponFragment per label, with each tab title
 * taken from the same label array.
 */
package com.taldeno.businessesin.pm.user.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldeno.businessesin.pm.user.coupon.fragment.CouponFragment;

/**
 * 优惠券页面
 */

public class CouponFragmentAdapter extends FragmentPagerAdapter {
    private String[] lableArray;

    public CouponFragmentAdapter(FragmentManager fm, String[] lableArray) {
        super(fm);
        this.lableArray = lableArray;
    }

    @Override
    public Fragment getItem(int position) {
        // The position given to newInstance becomes the request type (position + 1) in
        // CouponFragment.getData.
        CouponFragment homeFragment = new CouponFragment();
        homeFragment = CouponFragment.newInstance(position);
        return homeFragment;
    }

    @Override
    public int getCount() {
        // The page count and the titles both come from lableArray, so each page stays paired with
        // its label.
        return lableArray.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lableArray[position];
    }


}
