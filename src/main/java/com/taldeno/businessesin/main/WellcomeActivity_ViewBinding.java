/*
 * Binds the launch screen's three views to the activity's fields by resource id after the base
 * binding has run, and clears them again on unbind.
 */
package com.taldeno.businessesin.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;

public class WellcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WellcomeActivity target;

    @UiThread
    public WellcomeActivity_ViewBinding(WellcomeActivity target) {
        // Uses the window's decor view as the lookup root, so the whole view tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WellcomeActivity_ViewBinding(WellcomeActivity target, View view) {
        super(target, view);
        this.target = target;
        // Each lookup is required: a missing view or wrong type fails with an error naming the
        // field.
        target.mTvVersion = Utils.findRequiredViewAsType(view, R.id.app_version, "field 'mTvVersion'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(view, R.id.app_status, "field 'mTvStatus'", TextView.class);
        target.mRl_show = Utils.findRequiredViewAsType(view, R.id.rl_app_show, "field 'mRl_show'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WellcomeActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvVersion = null;
        target.mTvStatus = null;
        target.mRl_show = null;
        // This class clears its own fields before delegating to the base binding's unbind.
        super.unbind();
    }
}
