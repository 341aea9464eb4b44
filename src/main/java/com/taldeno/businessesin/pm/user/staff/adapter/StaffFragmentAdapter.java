/*
 * Supplies the staff pages, one per label, each a StaffFragment created for the given tab index
 * and shop.
 */
package com.taldeno.businessesin.pm.user.staff.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldeno.businessesin.pm.user.staff.fragment.StaffFragment;

public class StaffFragmentAdapter extends FragmentPagerAdapter {
    private String[] lableArray;
    private String addr_id = "";
    private String shop_address = "";

    public StaffFragmentAdapter(FragmentManager fm, String[] lableArray, String addr_id, String shop_address) {
        super(fm);
        this.lableArray = lableArray;
        this.addr_id = addr_id;
        this.shop_address = shop_address;
    }

    @Override
    public Fragment getItem(int position) {
        StaffFragment fragment = new StaffFragment();
        // position is the tab index, 0 to 2 for three labels. FragmentPagerAdapter calls getItem
        // only when no fragment for that position is already attached.
        return fragment.newInstance(position, addr_id, shop_address);
    }

    @Override
    public int getCount() {
        return lableArray.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lableArray[position];
    }
}
