/*
 * Connects IMFragment's annotated fields to views found by id in the inflated layout, routes
 * clicks on the notice card to the fragment's onClick, and undoes all of this in unbind. Each
 * lookup is a required one, so a missing or wrongly typed view fails at bind time rather than
 * later inside the fragment.
 */
package com.taldeno.businessesin.pm.im.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;

public class IMFragment_ViewBinding implements Unbinder {
    private IMFragment target;

    /**
     * Kept so that unbind can detach the click listener set on this view.
     */
    private View llImNoticeView;

    @UiThread
    public IMFragment_ViewBinding(final IMFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.activity_header_layout, "field 'rlHeader'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_im_notice, "field 'mllNotice' and method 'onClick'");
        target.mllNotice = Utils.castView(view, R.id.ll_im_notice, "field 'mllNotice'", LinearLayout.class);
        llImNoticeView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // opens the notice list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvNtoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNtoiceTitle'", TextView.class);
        target.mTvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'mTvNoticeTime'", TextView.class);
        target.mTvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'mTvNoticeContent'", TextView.class);
        target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
        target.im_message_fragment = Utils.findRequiredViewAsType(source, R.id.im_message_fragment, "field 'im_message_fragment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IMFragment target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.rlHeader = null;
        target.mllNotice = null;
        target.mTvNtoiceTitle = null;
        target.mTvNoticeTime = null;
        target.mTvNoticeContent = null;
        target.statusView = null;
        target.im_message_fragment = null;

        // Removing the listener stops the view from keeping a reference to the fragment after
        // unbinding.
        llImNoticeView.setOnClickListener(null);
        llImNoticeView = null;
    }
}
