/*
 * Connects FinanceBaseActivity's view fields to the views in its layout and routes taps on the
 * commit button and the close icon to its onClick. The constructor looks up each view by id and
 * assigns it to the activity; unbind undoes this by nulling the fields and removing the listeners,
 * and it may run only once per binding.
 */
package com.taldeno.businessesin.pm.bill.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class FinanceBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FinanceBaseActivity target;

  private View btnCommitView;
  private View imgCloseView;

  @UiThread
  public FinanceBaseActivity_ViewBinding(FinanceBaseActivity target) {
    // Without an explicit root view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceBaseActivity_ViewBinding(final FinanceBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type, so the layout must contain every bound id.
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
    target.mRecyclerViewPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRecyclerViewPay'", RecyclerView.class);
    target.mTvBlance = Utils.findRequiredViewAsType(source, R.id.tv_blance, "field 'mTvBlance'", TextView.class);
    target.mTvFinanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_finance_title, "field 'mTvFinanceTitle'", TextView.class);
    target.mTvFinanceWay = Utils.findRequiredViewAsType(source, R.id.tv_finance_way, "field 'mTvFinanceWay'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener ignores further taps until the next frame after a handled one, so a
    // quick double tap calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNotic1 = Utils.findRequiredViewAsType(source, R.id.tv_finance_notice_1, "field 'mTvNotic1'", TextView.class);
    target.mTvNotic2 = Utils.findRequiredViewAsType(source, R.id.tv_finance_notice_2, "field 'mTvNotic2'", TextView.class);
    target.mTvNotic3 = Utils.findRequiredViewAsType(source, R.id.tv_finance_notice_3, "field 'mTvNotic3'", TextView.class);
    // The close icon has no field; only its view is kept, in imgCloseView, so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceBaseActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditMoney = null;
    target.mRecyclerViewPay = null;
    target.mTvBlance = null;
    target.mTvFinanceTitle = null;
    target.mTvFinanceWay = null;
    target.mBtnCommit = null;
    target.mTvNotic1 = null;
    target.mTvNotic2 = null;
    target.mTvNotic3 = null;

    // Removing the listeners drops their references to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;

    // The parent binding clears its own fields last.
    super.unbind();
  }
}
