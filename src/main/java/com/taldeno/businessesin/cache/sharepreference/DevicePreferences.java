/*
 * Declares device-level values: a push id string, a stored update bean, and a bind-time string.
 * DevicePreferences__Treasure keeps each one under its own key.
 */
package com.taldeno.businessesin.cache.sharepreference;

import com.baoyz.treasure.Preferences;
import com.taldeno.businessesin.bean.UpdateBean;

@Preferences
public interface DevicePreferences {
    String getJpushId();

    void setJpushId(String jpushid);

    UpdateBean getUpdateInfo();

    void setUpdateInfo(UpdateBean updateinfo);

    String getTimeBindOfficial();

    void setTimeBindOfficial(String timebindofficial);
}
