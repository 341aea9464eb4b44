/*
 * Declares stored app configuration: a list of pay-way entries, the Kf and share parts of the
 * system bean, and a version string. ConfigPreferences__Treasure saves the three object values as
 * converter-made strings.
 */
package com.taldeno.businessesin.cache.sharepreference;

import com.baoyz.treasure.Preferences;
import com.taldeno.businessesin.bean.PayWayBean;
import com.taldeno.businessesin.bean.SystemBean;

import java.util.List;

@Preferences
public interface ConfigPreferences {
    List<PayWayBean.DataBean> getPayWayList();

    void setPayWayList(List<PayWayBean.DataBean> paywaylist);

    SystemBean.KfBean getSystemKf();

    void setSystemKf(SystemBean.KfBean systemkf);

    SystemBean.ShareBean getSystemShare();

    void setSystemShare(SystemBean.ShareBean systemshare);

    String getNewVersion();

    void setNewVersion(String newversion);
}
