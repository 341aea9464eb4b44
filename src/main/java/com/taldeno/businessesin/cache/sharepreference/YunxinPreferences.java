/*
 * Declares an account and token pair to store, plus a clear call that empties the whole store.
 */
package com.taldeno.businessesin.cache.sharepreference;

import com.baoyz.treasure.Clear;
import com.baoyz.treasure.Preferences;

@Preferences
public interface YunxinPreferences {
    String getAccount();

    void setAccount(String account);

    String getToken();

    void setToken(String token);

    /**
     * 清除所有数据
     */
    @Clear
    void clear();
}
