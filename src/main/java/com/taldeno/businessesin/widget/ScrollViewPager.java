/*
 * ViewPager subclass whose touch handling can be turned off with setCanScroll. While it is off,
 * the pager neither intercepts nor consumes touches, so swipes do not change pages.
 */
package com.taldeno.businessesin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.youngkaaa.yviewpager.YViewPager;

/**
 * ViewPager whose swiping can be switched off (pages then change only through setCurrentItem).
 */
public class ScrollViewPager extends YViewPager {

    private boolean isCanScroll = true;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the base pager never sees the event while scrolling is off.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
