/*
 * Fills BaseActivity's @BindView fields by id from a root view and clears them again in unbind.
 * ButterKnife.bind(activity) reaches this class, and BaseActivity keeps the returned Unbinder.
 * Every lookup is required, so a layout missing any header id fails at bind time with a message
 * naming the field.
 */
package com.taldeno.businessesin.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // Uses the window's decor view as the root, so the lookup sees the whole screen: header
        // and subclass content alike.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
        // Throws when the id is missing or the view has another type, with the field name in the
        // message.
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.activity_header_layout, "field 'rlHeader'", RelativeLayout.class);
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.iv_header_back, "field 'mImageBack'", ImageView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
        target.mFlHeaderRight = Utils.findRequiredViewAsType(source, R.id.fl_header_right, "field 'mFlHeaderRight'", FrameLayout.class);
        target.mRightRecyclerView = Utils.findRequiredViewAsType(source, R.id.ritht_recycler, "field 'mRightRecyclerView'", RecyclerView.class);
        target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
        // viewLine is typed as View, so no type check applies to it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_header_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws instead of passing silently; BaseActivity calls it once, in
        // onDestroy.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, so this binding no longer holds the activity.
        this.target = null;
        target.rlHeader = null;
        target.mImageBack = null;
        target.rl_title = null;
        target.mTitle = null;
        target.iv_down = null;
        target.mFlHeaderRight = null;
        target.mRightRecyclerView = null;
        target.mTvHeaderRight = null;
        target.mTvSend = null;
        target.viewLine = null;
    }
}
