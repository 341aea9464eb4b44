/*
 * Points the activity's RecyclerView field at the view with id recycler_gellary, and clears it
 * again on unbind; the parent binding handles the inherited views. The one-argument constructor
 * binds against the window's decor view. A second unbind throws IllegalStateException.
 */
package com.taldeno.businessesin.pm.user.goods.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;

public class PhotoGellaryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PhotoGellaryActivity target;
    @UiThread
    public PhotoGellaryActivity_ViewBinding(PhotoGellaryActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoGellaryActivity_ViewBinding(PhotoGellaryActivity target, View source) {
        super(target, source);
        this.target=target;
        target.mRecyclerGellary = Utils.findRequiredViewAsType(source,R.id.recycler_gellary, "field 'mRecyclerGellary'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhotoGellaryActivity target=this.target;
        if (target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the field, so a repeated unbind fails the null check above.
        this.target=null;

        target.mRecyclerGellary=null;
        super.unbind();
    }
}
