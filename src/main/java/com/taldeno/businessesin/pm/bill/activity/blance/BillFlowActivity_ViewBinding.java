/*
 * Binds BillFlowActivity's views and click handlers from its layout. Each annotated field is
 * looked up by id and cast to its declared type. The three clickable containers get debounced
 * listeners that forward to the activity's onClick. The click views are kept in fields so unbind
 * can detach their listeners and drop every reference, and unbind may run only once.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillFlowActivity_ViewBinding extends BaseActivity_ViewBinding{
    /**
     * Held until unbind. It is cleared first so that a second unbind call can be detected.
     */
    private BillFlowActivity target;
    private View view2131296894;
    private View view2131296891;
    private View view2131296895;
    @UiThread
    public BillFlowActivity_ViewBinding(BillFlowActivity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillFlowActivity_ViewBinding(final BillFlowActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type. A layout change therefore shows up at bind time rather than as a later
        // null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutFilterMenu = Utils.findRequiredViewAsType(source, R.id.filter_menu_layout, "field 'mLayoutFilterMenu'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_bill_filter, "field 'mTvFilter'", TextView.class);
        target.mImgFilter = Utils.findRequiredViewAsType(source, R.id.iv_bill_filter, "field 'mImgFilter'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'mTvType'", TextView.class);
        target.mImgType = Utils.findRequiredViewAsType(source, R.id.iv_bill_type, "field 'mImgType'", ImageView.class);
        // ll_bill_search is both a bound field and a click source. It is found once, cast for the
        // field and also given a listener.
        view = Utils.findRequiredView(source, R.id.ll_bill_search, "field 'll_bill_search' and method 'onClick'");
        target.ll_bill_search = Utils.castView(view, R.id.ll_bill_search, "field 'll_bill_search'", LinearLayout.class);
        view2131296894 = view;
        // The debouncing listener drops repeat taps that arrive before it re-enables. A quick
        // double tap therefore does not toggle a filter dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The filter and type containers have no field, only a listener routed to the same
        // onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_bill_filter, "method 'onClick'");
        view2131296891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bill_type, "method 'onClick'");
        view2131296895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillFlowActivity target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLayoutFilterMenu = null;
        target.mRefreshLayout = null;
        target.mTvFilter = null;
        target.mImgFilter = null;
        target.mTvType = null;
        target.mImgType = null;
        target.ll_bill_search = null;

        // Detaching the listeners stops clicks from reaching the activity after unbind. The stored
        // view fields are then released.
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
        view2131296895.setOnClickListener(null);
        view2131296895 = null;

        // The base binding is unbound last, after this class has cleared its own references.
        super.unbind();
    }
}
