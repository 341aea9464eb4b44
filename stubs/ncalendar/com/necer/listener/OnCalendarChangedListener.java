// Stand-in for NCalendar's OnCalendarChangedListener (com.necer.listener), written from the app's
// calls: told the selected date whenever it changes, and the month/week state.
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnCalendarChangedListener {
    void onCalendarDateChanged(NDate date);

    void onCalendarStateChanged(boolean isMonthState);
}
