/*
 * Connects EditAddressActivity's fields and click handling to its layout. The constructor looks up
 * each required view by id into the activity's fields. It routes clicks on the city row and the
 * save button through debounced listeners to the activity's onClick, and it binds the default
 * switch without a click listener. unbind nulls the fields and detaches both listeners, and a
 * second call throws.
 */
package com.taldeno.businessesin.pm.user.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class EditAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditAddressActivity target;

    /**
     * Kept so unbind can detach the click listeners after the activity's fields are cleared.
     */
    private View view2131297355;
    private View view2131297845;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
        // The city row is both the mRlCity field and a click source leading to the map picker.
        View view = Utils.findRequiredView(source, R.id.rl_city, "field 'mRlCity' and method 'onClick'");
        target.mRlCity = Utils.castView(view, R.id.rl_city, "field 'mRlCity'", RelativeLayout.class);
        view2131297355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_add_address_detail, "field 'mEtAddressDetail'", EditText.class);
        target.mEtOfficenum = Utils.findRequiredViewAsType(source, R.id.et_add_officenum, "field 'mEtOfficenum'", EditText.class);
        // The save view is reused the same way, as field and click source.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        view2131297845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switch gets no click listener here; its changes reach the activity through the
        // listener set in initView.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        EditAddressActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrompt = null;
        target.mRlCity = null;
        target.mTvCity = null;
        target.mTvAddress = null;
        target.mEtAddressDetail = null;
        target.mEtOfficenum = null;
        target.mTvSave = null;
        target.switchButton = null;

        // Detaches listeners through the views held here, since the activity's fields are already
        // null.
        view2131297355.setOnClickListener(null);
        view2131297355 = null;
        view2131297845.setOnClickListener(null);
        view2131297845 = null;

        // The base bindings are released last.
        super.unbind();
    }
}
