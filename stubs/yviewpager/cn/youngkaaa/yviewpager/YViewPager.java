// Stand-in for YViewPager's YViewPager (cn.youngkaaa.yviewpager), written from the app's calls
// (setOffscreenPageLimit, setAdapter with a YFragmentPagerAdapter, setCurrentItem): the support
// ViewPager under this name, paging horizontally.
package cn.youngkaaa.yviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class YViewPager extends ViewPager {

    public YViewPager(Context context) {
        super(context);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
