// Stand-in for WeChatRadioBar's WeChatRadioGroup (io.github.leibnik.wechatradiobar), written from
// the app's calls: a RadioGroup whose radio buttons, in order, stand for the pages of a ViewPager;
// checking a button shows its page and a page change checks its button.
package io.github.leibnik.wechatradiobar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub only checks the button of the selected page; the library's gradual colour change of
 * the buttons while the pages are swiped is not done here.
 */
public class WeChatRadioGroup extends RadioGroup {
    private ViewPager mViewPager;
    private boolean mSyncing;

    public WeChatRadioGroup(Context context) {
        super(context);
    }

    public WeChatRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private List<RadioButton> buttons() {
        List<RadioButton> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) list.add((RadioButton) child);
        }
        return list;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        for (RadioButton button : buttons()) {
            if (button.getId() == View.NO_ID) button.setId(View.generateViewId());
        }
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mSyncing) return;
                List<RadioButton> list = buttons();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == checkedId) mViewPager.setCurrentItem(i, false);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkPage(position);
            }
        });
        checkPage(viewPager.getCurrentItem());
    }

    private void checkPage(int position) {
        List<RadioButton> list = buttons();
        if (position < 0 || position >= list.size()) return;
        mSyncing = true;
        check(list.get(position).getId());
        mSyncing = false;
    }
}
