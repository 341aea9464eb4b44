/*
 * Binds CouponListActivity's pager and tab strip fields to the views with matching ids under the
 * given root, and fails at bind time if either view is missing. unbind clears both fields again.
 */
package com.taldeno.businessesin.pm.user.coupon.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CouponListActivity target;

    @UiThread
    public CouponListActivity_ViewBinding(CouponListActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must be
        // set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_coupon, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_coupon, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        CouponListActivity target = this.target;
        // A second unbind call throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.magicIndicator = null;

        // The parent binding is released after this class's own fields.
        super.unbind();
    }
}
