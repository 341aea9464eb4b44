// Stand-in for the codbking PickTime OnChangeLisener (com.codbking.widget), written from the app's
// calls: told the date each time a wheel moves.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
