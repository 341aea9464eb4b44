/*
 * Declares one stored staff user-info object and a clear call. StaffPreferences__Treasure keeps
 * the object as a converter-made string.
 */
package com.taldeno.businessesin.cache.sharepreference;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;
import com.taldeno.businessesin.pm.user.bean.UserInfoBean;

@Preferences
public interface StaffPreferences {
    UserInfoBean.StaffUserInfoBean getStaffInfo();

    void setStaffInfo(UserInfoBean.StaffUserInfoBean staffinfo);

    /**
     * 清除所有数据
     */
    @Clear
    void clear();
}
