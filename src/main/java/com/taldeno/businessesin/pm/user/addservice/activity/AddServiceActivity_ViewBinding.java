/*
 * Binds AddServiceActivity's recycler view, order text and amount field into its fields, and
 * routes taps on the order selector row and the confirm button to its onClick. Those two clickable
 * views have no field in the activity, so they are held only here so unbind can detach their
 * listeners. A second unbind throws.
 */
package com.taldeno.businessesin.pm.user.addservice.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class AddServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddServiceActivity target;

    private View llSelectOrderView;
    private View btnConfirmView;

    @UiThread
    public AddServiceActivity_ViewBinding(AddServiceActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddServiceActivity_ViewBinding(final AddServiceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_add_service, "field 'mRecyclerView'", RecyclerView.class);
        target.mtv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mtv_order'", TextView.class);
        target.met_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'met_money'", EditText.class);
        // The description names only the method, because this view is not stored in the activity.
        view = Utils.findRequiredView(source, R.id.ll_select_order, "method 'onClick'");
        llSelectOrderView = view;
        // The debouncing listener ignores repeat clicks until the main thread's current pass ends,
        // so a double tap on confirm submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddServiceActivity target = this.target;
        // The target doubles as the bound flag, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mtv_order = null;
        target.met_money = null;

        // Detaching drops the listeners' reference to the activity.
        llSelectOrderView.setOnClickListener(null);
        llSelectOrderView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        super.unbind();
    }
}
