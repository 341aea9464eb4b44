/*
 * Wires the balance management screen's views to its fields and routes six clickable views to its
 * single onClick, which tells them apart by id. Each clickable view is kept in its own field so
 * unbind can remove its listener. unbind then nulls the activity's fields and may run only once.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class AccountManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountManagerActivity target;
    private View billFlowView;
    private View chargeView;
    private View cashView;
    private View wechatAuthorizeView;
    private View aliAuthorizeView;

    private View backView;

    @UiThread
    public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
        // Looks ids up from the window's decor view, so views anywhere in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if an id is missing or has another
        // type, and the quoted text only names the field in that error.
        target.mTvWechatBind = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind, "field 'mTvWechatBind'", TextView.class);
        target.mTvAliBind = Utils.findRequiredViewAsType(source, R.id.tv_ali_bind, "field 'mTvAliBind'", TextView.class);
        target.mBlanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_blance_money, "field 'mBlanceMoney'", TextView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_a_title, "field 'mTextTitle'", TextView.class);
        target.mrl_title_layout = Utils.findRequiredViewAsType(source, R.id.header_title_layout, "field 'mrl_title_layout'", RelativeLayout.class);


        // One local is reused for every clickable view, so each result is copied into its own
        // field before the next lookup overwrites it.
        View view;
        // rl_bill_flow and the other clickable views that follow are bound for clicks only; the
        // activity holds no field for them.
        view = Utils.findRequiredView(source, R.id.rl_bill_flow, "method 'onClick'");
        billFlowView = view;
        // Each debouncing listener forwards to the same onClick and drops a tap that follows
        // another too closely, so a quick double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onClick'");
        chargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cash, "method 'onClick'");
        cashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat_authorize, "method 'onClick'");
        wechatAuthorizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ali_authorize, "method 'onClick'");
        aliAuthorizeView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view uses the same listener path, and onClick maps it to onBackPressed.
        view = Utils.findRequiredView(source, R.id.rl_a_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking target into a local and clearing the field first makes a repeated unbind throw
        // instead of writing to a released activity.
        AccountManagerActivity localTarget = this.target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;


            localTarget.mTvWechatBind = null;
            localTarget.mTvAliBind = null;
            localTarget.mBlanceMoney = null;
            localTarget.mTextTitle = null;
            localTarget.mrl_title_layout =null;
            // Every stored view has its listener cleared before super.unbind releases the base
            // bindings, dropping each anonymous listener's reference to the activity.
            this.billFlowView.setOnClickListener(null);
            this.billFlowView = null;
            this.chargeView.setOnClickListener(null);
            this.chargeView = null;
            this.cashView.setOnClickListener(null);
            this.cashView = null;

            this.wechatAuthorizeView.setOnClickListener(null);
            this.wechatAuthorizeView = null;
            this.aliAuthorizeView.setOnClickListener(null);
            this.aliAuthorizeView = null;

            this.backView.setOnClickListener(null);
            this.backView = null;
            super.unbind();
        }
    }
}
