/*
 * Binds AddCollectionActivity's layout views into its fields and routes taps on the two payment
 * option rows to its onClick. The one-argument constructor uses the window's decor view as the
 * root. unbind clears the fields and the row listeners, and a second unbind throws.
 */
package com.taldeno.businessesin.pm.user.addservice.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class AddCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddCollectionActivity target;

    private View llPayAliView;
    private View llPayWechatView;

    @UiThread
    public AddCollectionActivity_ViewBinding(AddCollectionActivity target) {
        // Looks views up from the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCollectionActivity_ViewBinding(final AddCollectionActivity target, View source) {
        // The base class binds its own views before these are looked up.
        super(target, source);

        this.target = target;

        View view;
        // The description string is only used in the exception thrown when the view is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.ll_pay_ali, "field 'mll_pay_ali' and method 'onClick'");
        target.mll_pay_ali = Utils.castView(view, R.id.ll_pay_ali, "field 'mll_pay_ali'", LinearLayout.class);
        // Kept so unbind can detach the listener, because the activity field is nulled first.
        llPayAliView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // finished its current pass, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'mll_pay_wechat' and method 'onClick'");
        target.mll_pay_wechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'mll_pay_wechat'", LinearLayout.class);
        llPayWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mtv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'mtv_pay_title'", TextView.class);
        target.mtv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mtv_pay_money'", TextView.class);
        target.iv_pay_code = Utils.findRequiredViewAsType(source, R.id.iv_pay_code, "field 'iv_pay_code'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddCollectionActivity target = this.target;
        // The target doubles as a bound/unbound flag, so a second call fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mll_pay_ali = null;
        target.mll_pay_wechat = null;
        target.mtv_pay_title = null;
        target.mtv_pay_money = null;
        target.iv_pay_code = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        llPayAliView.setOnClickListener(null);
        llPayAliView = null;
        llPayWechatView.setOnClickListener(null);
        llPayWechatView = null;

        super.unbind();
    }
}
