/*
 * Stores user account details in a private SharedPreferences file, each value under its own
 * lowercase key. Strings read as null when absent, and booleans fall back to false, matching the
 * declared defaults. None of the methods use the converter factory. Every setter builds its own
 * editor and applies it, so values set one after another are written separately. clear resets the
 * whole file at once.
 */
package com.taldeno.businessesin.cache.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

public class UserPreferences__Treasure implements UserPreferences {

    private SharedPreferences mPreferences;
    /**
     * Kept for the constructor signature; no accessor here reads it.
     */
    private Converter.Factory mConverterFactory;
    private SharedPreferences mConfigPreferences;

    public UserPreferences__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("userpreferences", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    /**
     * Name "u" opens file "userpreferences_u", so several users can keep separate files.
     */
    public UserPreferences__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("userpreferences" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public String getUsername() {
        // Null until set or after clear.
        return mPreferences.getString("username", null);
    }

    @Override
    public void setUsername(String username) {
        mPreferences.edit().putString("username", username).apply();
    }

    @Override
    public String getPassword() {
        return mPreferences.getString("password", null);
    }

    @Override
    public void setPassword(String pwd) {
        // Stored under the key "password" even though the parameter is named pwd.
        mPreferences.edit().putString("password", pwd).apply();
    }

    @Override
    public String getShopname() {
        return mPreferences.getString("shopname", null);
    }

    @Override
    public void setShopname(String shopname) {
        mPreferences.edit().putString("shopname", shopname).apply();
    }

    @Override
    public String getShopId() {
        // Shop id is kept as a string; any numeric parsing is the caller's job.
        return mPreferences.getString("shopid", null);
    }

    @Override
    public void setShopId(String shopid) {
        mPreferences.edit().putString("shopid", shopid).apply();
    }

    @Override
    public boolean getWorkStatus() {
        // False when absent, so a fresh or cleared file reads as false.
        return mPreferences.getBoolean("workstatus", false);
    }

    @Override
    public void setWorkStatus(boolean workstatus) {
        mPreferences.edit().putBoolean("workstatus", workstatus).apply();
    }

    @Override
    public boolean getIsPay() {
        return mPreferences.getBoolean("ispay", false);
    }

    @Override
    public void setIsPay(boolean ispay) {
        mPreferences.edit().putBoolean("ispay", ispay).apply();
    }

    @Override
    public boolean getIsBindWechat() {
        // Each binding flag is independent; setting one does not touch the others.
        return mPreferences.getBoolean("isbindwechat", false);
    }

    @Override
    public void setIsBindWechat(boolean isbindwechat) {
        mPreferences.edit().putBoolean("isbindwechat", isbindwechat).apply();
    }

    @Override
    public boolean getIsBindAli() {
        return mPreferences.getBoolean("isbindali", false);
    }

    @Override
    public void setIsBindAli(boolean isbindali) {
        mPreferences.edit().putBoolean("isbindali", isbindali).apply();
    }

    @Override
    public boolean getIsBindOfficial() {
        return mPreferences.getBoolean("isbindofficial", false);
    }

    @Override
    public void setIsBindOfficial(boolean isbindofficial) {
        mPreferences.edit().putBoolean("isbindofficial", isbindofficial).apply();
    }

    @Override
    public String getOfficialNo() {
        // Null when unset, even if the bind flag is true, since the two are written separately.
        return mPreferences.getString("officialno", null);
    }

    @Override
    public void setOfficialNo(String officialno) {
        mPreferences.edit().putString("officialno", officialno).apply();
    }

    @Override
    public boolean getIsConfirm() {
        // False by default, like every boolean here.
        return mPreferences.getBoolean("isconfirm", false);
    }

    @Override
    public void setIsConfirm(boolean isconfirm) {
        mPreferences.edit().putBoolean("isconfirm", isconfirm).apply();
    }

    @Override
    public void clear() {
        // Clears all keys at once. Afterwards strings read null and flags read false.
        mPreferences.edit().clear().apply();
    }
}
