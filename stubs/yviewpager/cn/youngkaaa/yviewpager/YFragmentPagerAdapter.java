// Stand-in for YViewPager's YFragmentPagerAdapter (cn.youngkaaa.yviewpager), written from the
// app's calls (super(FragmentManager), getItem, getCount): a support FragmentPagerAdapter under
// this name, for the YViewPager above.
package cn.youngkaaa.yviewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class YFragmentPagerAdapter extends FragmentPagerAdapter {

    public YFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
