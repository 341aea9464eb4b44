// Stand-in for the codbking PickTime OnSureLisener (com.codbking.widget), written from the app's
// calls: told the picked date when 确定 is tapped.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
