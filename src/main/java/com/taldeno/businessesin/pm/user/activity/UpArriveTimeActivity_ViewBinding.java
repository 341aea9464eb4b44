/*
 * Fills the activity's three bound view fields by id from a root view and sets them to null again
 * on unbind. The base-class view bindings are passed up to the superclass.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UpArriveTimeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private UpArriveTimeActivity target;

    @UiThread
    public UpArriveTimeActivity_ViewBinding(UpArriveTimeActivity target){
        // With no view given, lookups start from the window's decor view.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public UpArriveTimeActivity_ViewBinding(UpArriveTimeActivity target, View source){
        super(target,source);
        this.target = target;
        // A view that is missing or of the wrong type makes the lookup throw, naming the field in
        // the message.
        target.recyclerview = Utils.findRequiredViewAsType(source,R.id.recyclerview,"field 'recyclerview'",RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,R.id.refreshLayouts,"field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.ll_empty_need = Utils.findRequiredViewAsType(source,R.id.ll_empty_need,"field 'll_empty_need'",LinearLayout.class);
    }

    @Override
    public void unbind(){
        UpArriveTimeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are, so any later unbind fails fast.
        this.target = null;
        target.recyclerview = null;
        target.mRefreshLayout = null;
        target.ll_empty_need = null;
        super.unbind();
    }
}
