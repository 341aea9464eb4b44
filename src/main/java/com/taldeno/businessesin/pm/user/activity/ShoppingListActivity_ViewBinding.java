/*
 * Binds ShoppingListActivity's recycler view, refresh layout and empty view by id, after the base
 * binding has bound its own views, and sets them back to null on unbind. The one-argument
 * constructor uses the window's decor view as the root to search.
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

public class ShoppingListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShoppingListActivity target;

    @UiThread
    public ShoppingListActivity_ViewBinding(ShoppingListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingListActivity_ViewBinding(ShoppingListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the id is missing or the view has the
        // wrong type, and the quoted field name goes into that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayouts, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.ll_empty_need = Utils.findRequiredViewAsType(source, R.id.ll_empty_need, "field 'll_empty_need'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShoppingListActivity target = this.target;
        // A second unbind fails here because target is set to null just after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.ll_empty_need = null;

        // This class clears its own fields before the base class clears the ones it bound.
        super.unbind();
    }
}
