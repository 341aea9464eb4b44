/*
 * Binds the finance result screen's views to the activity's fields and routes both button clicks
 * to its single onClick, then undoes all of it in unbind. Views are looked up inside the given
 * source view, so the content view must already be set when the constructor runs, and unbind may
 * run only once.
 */
package com.taldeno.businessesin.pm.bill.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class FinanceSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FinanceSuccessActivity target;
    private View operationDetailsView;
    private View blanceInfoView;

    @UiThread
    public FinanceSuccessActivity_ViewBinding(FinanceSuccessActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinanceSuccessActivity_ViewBinding(final FinanceSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.iv_status_img, "field 'mImgStatus'", ImageView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_operation_status, "field 'mTvStatus'", TextView.class);
        // findRequiredView throws if the id is absent, and the quoted text only feeds that error
        // message. The raw view is kept in operationDetailsView so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.bt_operation_details, "field 'mBtnDetails' and method 'onClick'");
        target.mBtnDetails = Utils.castView(view, R.id.bt_operation_details, "field 'mBtnDetails'", Button.class);
        operationDetailsView = view;
        // The debouncing listener drops a tap that follows another too closely, so one quick
        // double press cannot open the details screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.bt_blance_info, "field 'mBtnBalanceInfo' and method 'onClick'");
        target.mBtnBalanceInfo = Utils.castView(view2, R.id.bt_blance_info, "field 'mBtnBalanceInfo'", Button.class);
        blanceInfoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // These three are field bindings only, with no listener attached, so unbind just nulls
        // them.
        target.mtv_success_notice = Utils.findRequiredViewAsType(source, R.id.tv_success_notice, "field 'mtv_success_notice'", TextView.class);

        target.iv_chance = Utils.findRequiredViewAsType(source, R.id.iv_chance, "field 'iv_chance'", ImageView.class);
        target.ll_success_notice = Utils.findRequiredViewAsType(source, R.id.ll_success_notice, "field 'll_success_notice'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind fail fast
        // with IllegalStateException instead of touching cleared fields.
        FinanceSuccessActivity localTarget = this.target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            localTarget.mImgStatus = null;
            localTarget.mTvStatus = null;
            localTarget.mBtnDetails = null;
            localTarget.mBtnBalanceInfo = null;

            localTarget.mtv_success_notice = null;

            localTarget.iv_chance = null;
            localTarget.ll_success_notice = null;

            // Listeners are removed before the base class unbinds, so the views no longer hold the
            // anonymous listeners that reference the activity.
            this.operationDetailsView.setOnClickListener(null);
            this.operationDetailsView = null;
            this.blanceInfoView.setOnClickListener(null);
            this.blanceInfoView = null;
            super.unbind();
        }
    }
}
