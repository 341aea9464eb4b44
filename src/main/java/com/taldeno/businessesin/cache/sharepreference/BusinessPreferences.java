/*
 * Declares the stored business summary: four count values kept as strings, one business-info
 * object, and a clear call. BusinessPreferences__Treasure backs each getter and setter pair with
 * one key in a private preferences file.
 */
package com.taldeno.businessesin.cache.sharepreference;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;

@Preferences
public interface BusinessPreferences {
    String getTotalWait();

    void setTotalWait(String totalwait);

    String getTotalWorking();

    void setTotalWorking(String totalworking);

    String getTotalComplete();

    void setTotalComplete(String totalcomplete);

    String getTotalCount();

    void setTotalCount(String totalcount);

    BusinessInfoBean.DataBean getBusinessInfo();

    void setBusinessInfo(BusinessInfoBean.DataBean businessinfo);

    /**
     * 清除所有数据
     */
    @Clear
    void clear();
}
