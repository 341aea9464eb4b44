/*
 * Declares stored user account details: name, password, shop name and shop id as strings; six
 * boolean flags that default to false; an official number string; and a clear call.
 * UserPreferences__Treasure gives each getter and setter pair one key.
 */
package com.taldeno.businessesin.cache.sharepreference;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Default;
import com.baoyz.treasure.Preferences;

@Preferences
public interface UserPreferences {
    String getUsername();

    void setUsername(String username);

    String getPassword();

    void setPassword(String pwd);

    String getShopname();

    void setShopname(String shopname);

    String getShopId();

    void setShopId(String shopid);

    @Default("false")
    boolean getWorkStatus();

    void setWorkStatus(boolean workstatus);

    @Default("false")
    boolean getIsPay();

    void setIsPay(boolean ispay);

    @Default("false")
    boolean getIsBindWechat();

    void setIsBindWechat(boolean isbindwechat);

    @Default("false")
    boolean getIsBindAli();

    void setIsBindAli(boolean isbindali);

    @Default("false")
    boolean getIsBindOfficial();

    void setIsBindOfficial(boolean isbindofficial);

    String getOfficialNo();

    void setOfficialNo(String officialno);

    @Default("false")
    boolean getIsConfirm();

    void setIsConfirm(boolean isconfirm);

    /**
     * 清除所有数据
     */
    @Clear
    void clear();
}
