/*
 * Keeps login state in a private SharedPreferences file. The declared defaults appear as fallback
 * arguments in the getters, so an empty or cleared file reads as not logged in with user type
 * "shop". The converter factory is stored but no method here uses it. Writes use apply, updating
 * memory at once and disk later.
 */
package com.taldeno.businessesin.cache.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

public class LoginPreferences__Treasure implements LoginPreferences {

    private SharedPreferences mPreferences;
    private Converter.Factory mConverterFactory;
    private SharedPreferences mConfigPreferences;

    public LoginPreferences__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("loginpreferences", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    public LoginPreferences__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("loginpreferences" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getIsLogin() {
        // False when the key is absent, which includes right after clear.
        return mPreferences.getBoolean("islogin", false);
    }

    @Override
    public void setIsLogin(boolean islogin) {
        mPreferences.edit().putBoolean("islogin", islogin).apply();
    }

    @Override
    public String getUserType() {
        // Example: after clear, this returns "shop", not null.
        return mPreferences.getString("usertype", "shop");
    }

    @Override
    public void setUserType(String usertype) {
        mPreferences.edit().putString("usertype", usertype).apply();
    }

    @Override
    public String getToken() {
        // Null when the token was never set or has been removed.
        return mPreferences.getString("token", null);
    }

    @Override
    public void setToken(String token) {
        mPreferences.edit().putString("token", token).apply();
    }

    @Override
    public void removeToken() {
        // Deletes only the token key; the login flag and user type keep their values.
        mPreferences.edit().remove("token").apply();
    }

    @Override
    public void clear() {
        // Wipes every key in the file, so the getters fall back to false and "shop".
        mPreferences.edit().clear().apply();
    }
}
