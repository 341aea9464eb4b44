/*
 * Binds the bill details RecyclerView to the activity and releases it in unbind. There are no
 * click bindings, so unbind only clears the field.
 */
package com.taldeno.businessesin.pm.bill.activity.blance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class BillDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BillDetailsActivity target;




    @UiThread
    public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if bill_details_recyclerview is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_details_recyclerview, "field 'mRecyclerView'", RecyclerView.class);

    }




    @Override
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        BillDetailsActivity localTarget = this.target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            localTarget.mRecyclerView = null;


            super.unbind();
        }
    }
}
