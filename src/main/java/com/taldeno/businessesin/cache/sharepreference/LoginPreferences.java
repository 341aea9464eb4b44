/*
 * Declares login state: a login flag that defaults to false, a user type that defaults to "shop",
 * a token with its own remove call, and a clear that wipes all of these.
 */
package com.taldeno.businessesin.cache.sharepreference;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Default;
import com.baoyz.treasure.Preferences;
import com.baoyz.treasure.Remove;

@Preferences
public interface LoginPreferences {
    @Default("false")
    boolean getIsLogin();

    void setIsLogin(boolean islogin);

    /**
     * When nothing is stored, the implementation returns "shop" rather than null.
     */
    @Default("shop")
    String getUserType();

    void setUserType(String usertype);

    String getToken();

    void setToken(String token);

    @Remove
    void removeToken();

    /**
     * 清除所有数据
     */
    @Clear
    void clear();
}
