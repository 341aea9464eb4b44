/*
 * Connects AddressActivity's fields and click handling to its layout. The constructor looks up
 * each required view by id, stores it in the activity's fields, and routes clicks on the save and
 * add buttons through debounced listeners to the activity's onClick. unbind undoes all of this,
 * and a second call throws.
 */
package com.taldeno.businessesin.pm.user.address;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

/**
 * 门店地址
 * */
public class AddressActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddressActivity target;

    /**
     * These two clickable views are kept here so unbind can still detach their listeners after the
     * activity's fields are nulled.
     */
    private View view2131297845;
    private View view2131297616;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
        // The save view is looked up once and serves both as the mTvSave field and as the click
        // source.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        view2131297845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRlRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recyclerView, "field 'mRlRecyclerView'", RelativeLayout.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_button, "method 'onClick'");
        view2131297616 = view;
        // Debounced listener: repeated taps in quick succession reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // target is cleared right after this check, so any later call fails here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrompt = null;
        target.mTvSave = null;
        target.recyclerView = null;
        target.mRlRecyclerView = null;
        target.mLlEmpty = null;

        // Uses the views held by this object, because the activity's own fields were already set
        // to null above.
        view2131297845.setOnClickListener(null);
        view2131297845 = null;
        view2131297616.setOnClickListener(null);
        view2131297616 = null;

        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}
