/*
 * Connects CouponDetailsActivity's annotated fields and its click handler to the views of its
 * layout, and undoes that in unbind. The constructor looks up each view by id under the given root
 * and stores it on the target. It also wires the delete and stop views to target.onClick through
 * debouncing listeners. Those two views are kept here as well, so unbind can detach their
 * listeners after clearing every field.
 */
package com.taldeno.businessesin.pm.user.coupon.activity;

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

public class CouponDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CouponDetailsActivity target;

    private View view7f090595;
    private View view7f09066d;

    @UiThread
    public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
        // Uses the window's decor view as the root. The activity's content view must already be
        // set when this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source) {
        // The parent binding handles the same target and root first.
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException naming the field when the id is
        // missing from the layout or the view has another type. A layout change that drops one of
        // these ids therefore breaks the screen at bind time.
        target.mGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods, "field 'mGoodsRecyclerView'", RecyclerView.class);
        target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
        target.mTvCouponSatisfy = Utils.findRequiredViewAsType(source, R.id.tv_coupon_satisfy, "field 'mTvCouponSatisfy'", TextView.class);
        target.mTvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'mTvCouponStatus'", TextView.class);
        target.mTvReleaseCount = Utils.findRequiredViewAsType(source, R.id.tv_release_count, "field 'mTvReleaseCount'", TextView.class);
        target.mTvReceiveCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_count, "field 'mTvReceiveCount'", TextView.class);
        target.mTvUsedCount = Utils.findRequiredViewAsType(source, R.id.tv_used_count, "field 'mTvUsedCount'", TextView.class);
        target.mTvDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_details_status, "field 'mTvDetailsStatus'", TextView.class);
        target.mTvUseRange = Utils.findRequiredViewAsType(source, R.id.tv_use_range, "field 'mTvUseRange'", TextView.class);
        target.mTvUseOff = Utils.findRequiredViewAsType(source, R.id.tv_use_off, "field 'mTvUseOff'", TextView.class);
        target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
        target.mTvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTvUseTime'", TextView.class);
        target.mllCouponDetailsCanuse = Utils.findRequiredViewAsType(source, R.id.ll_coupon_details_canuse, "field 'mllCouponDetailsCanuse'", LinearLayout.class);
        target.mllCouponDetailsExplain = Utils.findRequiredViewAsType(source, R.id.ll_coupon_details_explain, "field 'mllCouponDetailsExplain'", LinearLayout.class);
        target.mrlCouponInfo = Utils.findRequiredViewAsType(source, R.id.rl_coupon_info, "field 'mrlCouponInfo'", RelativeLayout.class);
        target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
        target.mTvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unit, "field 'mTvCouponUnit'", TextView.class);
        target.mllOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mllOperation'", LinearLayout.class);
        // One lookup serves both the field and the click handler, so the message names both. The
        // cast to TextView is done separately so the plain View reference can be kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view7f090595 = view;
        // The debouncing listener ignores further clicks until its posted reset runs, which keeps
        // a quick double tap from sending the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views route to the same onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stop, "field 'mTvStop' and method 'onClick'");
        target.mTvStop = Utils.castView(view, R.id.tv_stop, "field 'mTvStop'", TextView.class);
        view7f09066d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CouponDetailsActivity target = this.target;
        // A second unbind call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not touch any of these fields, since each is null.
        target.mGoodsRecyclerView = null;
        target.mTvCouponMoney = null;
        target.mTvCouponSatisfy = null;
        target.mTvCouponStatus = null;
        target.mTvReleaseCount = null;
        target.mTvReceiveCount = null;
        target.mTvUsedCount = null;
        target.mTvDetailsStatus = null;
        target.mTvUseRange = null;
        target.mTvUseOff = null;
        target.mTvReceiveTime = null;
        target.mTvUseTime = null;
        target.mllCouponDetailsCanuse = null;
        target.mllCouponDetailsExplain = null;
        target.mrlCouponInfo = null;
        target.mTvCouponTitle = null;
        target.mTvCouponUnit = null;
        target.mllOperation = null;
        target.mTvDelete = null;
        target.mTvStop = null;

        // The listeners are removed so the views no longer hold the target through the anonymous
        // listeners.
        view7f090595.setOnClickListener(null);
        view7f090595 = null;
        view7f09066d.setOnClickListener(null);
        view7f09066d = null;

        // The parent's bindings are released last, after this class's own.
        super.unbind();
    }
}
