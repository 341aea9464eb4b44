// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview), written from
// the app's calls: told the picked index of each column (0 for an unused column) on confirm.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
