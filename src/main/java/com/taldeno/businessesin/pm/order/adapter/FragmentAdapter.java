/*
 * Supplies the pages for a fragment pager, with the page count and tab titles taken from the label
 * array and each page created as an OrderItemFragment for its position.
 */
package com.taldeno.businessesin.pm.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldeno.businessesin.pm.order.fragment.OrderItemFragment;

public class FragmentAdapter extends FragmentPagerAdapter {

    private String[] lableArray;

    public FragmentAdapter(FragmentManager fm, final String[] lableArray) {
        super(fm);
        this.lableArray = lableArray;

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=new OrderItemFragment();
        // The position serves as both the fragment's argument and the title index, so label i and
        // fragment i always match.
        fragment=OrderItemFragment.newInstance(position);
        return fragment;
    }

    @Override
    public int getCount() {
        // The length of the label array alone sets how many pages exist.
        return lableArray.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lableArray[position];
    }
}
