// Stand-in for XTabLayout (com.androidkun.xtablayout), written from the app's calls: the app uses
// only what the design library's TabLayout does (setupWithViewPager, setTabMode, MODE_FIXED,
// getTabAt(i).select()), so it is that TabLayout under this name.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
