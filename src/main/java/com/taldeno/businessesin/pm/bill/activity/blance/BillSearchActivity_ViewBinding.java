/*
 * Binds BillSearchActivity's list, refresh layout, search field and search button from its layout.
 * Clicks on the search button, back button and clear icon go through debounced listeners to the
 * activity's onClick. The clickable views are kept so unbind can detach their listeners. unbind
 * clears the target first and throws if it is called again.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillSearchActivity_ViewBinding extends BaseActivity_ViewBinding{
    private BillSearchActivity target;
    private View view2131297847;
    private View view2131297348;
    private View view2131296783;
    @UiThread
    public BillSearchActivity_ViewBinding(BillSearchActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillSearchActivity_ViewBinding(final BillSearchActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // A missing id or a wrong view type fails here with an exception naming the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // tv_search is both the mTvSearch field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        view2131297847 = view;
        // The listener is debounced so a rapid double tap on the search button does not fire two
        // searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button and clear icon have listeners only, and onClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.rl_back_press, "method 'onClick'");
        view2131297348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_clear, "method 'onClick'");
        view2131296783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillSearchActivity target = this.target;
        // Throws on a second unbind rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEtSearch = null;
        target.mTvSearch = null;

        // Listeners are removed before the references are dropped, so no click reaches the
        // activity after unbind.
        view2131297847.setOnClickListener(null);
        view2131297847 = null;
        view2131297348.setOnClickListener(null);
        view2131297348 = null;
        view2131296783.setOnClickListener(null);
        view2131296783 = null;

        super.unbind();
    }
}
