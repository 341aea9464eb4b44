/*
 * Callback that receives the clicked view, its index and its string data.
 */
package com.taldeno.businessesin.widget.listdialog;

import android.view.View;

public interface ContentItemListener {
  public void onItemClick(View view, int index, String data);
}
