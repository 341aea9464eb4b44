/*
 * Wires BondManagerActivity's views. It looks up the balance, title and layout fields and attaches
 * click listeners to the recharge, withdrawal, rules, bill-flow and back areas, all forwarding to
 * the single onClick. In unbind it clears the eight fields and removes the five listeners, then
 * lets the base binding clear its own.
 */
package com.taldeno.businessesin.pm.bill.activity.bond;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class BondManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BondManagerActivity target;

  /**
   * These five fields hold each clickable view so unbind can later remove its listener; they are
   * the only references this binding keeps to those views.
   */
  private View view2131297349;

  private View view2131296380;

  private View view2131296379;

  private View view2131297335;

  private View view2131297386;

  @UiThread
  public BondManagerActivity_ViewBinding(BondManagerActivity target) {
    // With only the activity given, views are searched from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondManagerActivity_ViewBinding(final BondManagerActivity target, View source) {
    // The base binding runs first, so inherited fields are set before these lookups.
    super(target, source);

    this.target = target;

    View view;
    target.mBlanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_blance_money, "field 'mBlanceMoney'", TextView.class);
    target.mrlBondManager = Utils.findRequiredViewAsType(source, R.id.rl_account_manager, "field 'mrlBondManager'", RelativeLayout.class);
    target.mTvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_blance_title, "field 'mTvAccountTitle'", TextView.class);
    // findRequiredView followed by castView fetches a view that is both stored in a field and
    // given a click listener. A missing view or a view of the wrong type throws at once.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'onClick'");
    target.mBtnCharge = Utils.castView(view, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
    view2131296380 = view;
    // The debouncing listener swallows rapid repeat taps, so a quick double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'mBtnCash' and method 'onClick'");
    target.mBtnCash = Utils.castView(view, R.id.btn_cash, "field 'mBtnCash'", Button.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_a_title, "field 'mTextTitle'", TextView.class);
    target.mrl_title_layout = Utils.findRequiredViewAsType(source, R.id.header_title_layout, "field 'mrl_title_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'onClick'");
    target.rl_right = Utils.castView(view, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bill-flow and back areas get a listener but no activity field, so their views are held
    // only in this binding's fields.
    view = Utils.findRequiredView(source, R.id.rl_bill_flow, "method 'onClick'");
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_a_back, "method 'onClick'");
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BondManagerActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlanceMoney = null;
    target.mrlBondManager = null;
    target.mTvAccountTitle = null;
    target.mBtnCharge = null;
    target.mBtnCash = null;
    target.mTextTitle = null;
    target.mrl_title_layout = null;
    target.rl_right = null;

    // Each stored view loses its listener and is then dropped, so no click can reach the activity
    // after unbind.
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;

    // The base unbind runs last, after this level's fields and listeners are cleared.
    super.unbind();
  }
}
