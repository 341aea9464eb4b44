/*
 * Attaches DemandListActivity's mDropDownMenu to the view with id dropDownMenu, searched under the
 * window decor view when no source view is given. unbind clears that field before the superclass
 * releases its own bindings.
 */
package com.taldeno.businessesin.pm.user.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.taldeno.businessesin.R;
import com.taldeno.businessesin.main.BaseActivity_ViewBinding;
import com.taldeno.businessesin.widget.DropDownMenu;

public class DemandListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DemandListActivity target;

  @UiThread
  public DemandListActivity_ViewBinding(DemandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandListActivity_ViewBinding(DemandListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    DemandListActivity target = this.target;
    // Unbinding works only once, because target is set to null here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;

    super.unbind();
  }
}
