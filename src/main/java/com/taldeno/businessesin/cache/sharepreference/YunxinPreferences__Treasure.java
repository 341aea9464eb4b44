/*
 * Keeps an account string and a token string in a private SharedPreferences file and reads them
 * back. The getters return null for a key that was never written or was removed by clear.
 */
package com.taldeno.businessesin.cache.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;

public class YunxinPreferences__Treasure implements YunxinPreferences {
    private SharedPreferences mPreferences;
    private Converter.Factory mConverterFactory;
    private SharedPreferences mConfigPreferences;

    @SuppressWarnings(value = { "unchecked", "rawtypes" })
    public YunxinPreferences__Treasure(Context context, Converter.Factory converterFactory) {
        // The default store is the file "yunxinpreferences". The converter factory is kept, but no
        // method here uses it.
        mPreferences = context.getSharedPreferences("yunxinpreferences", Context.MODE_PRIVATE);
        mConverterFactory = converterFactory;
    }

    @SuppressWarnings(value = { "unchecked", "rawtypes" })
    public YunxinPreferences__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        // The name is appended after an underscore, so name "shop" opens "yunxinpreferences_shop".
        // That is a separate file, whose account and token are independent of the default store.
        mPreferences = context.getSharedPreferences("yunxinpreferences_" + name, Context.MODE_PRIVATE);
    }

    @Override public String  getAccount() {
        return mPreferences.getString("account", null);
    }

    /**
     * apply writes to disk in the background, but getAccount sees the new value at once. A null
     * value removes the key, so a later read returns null.
     */
    @Override public void    setAccount(String value) {
        mPreferences
                .edit()
                .putString("account", value)
                .apply();
    }

    @Override public String  getToken() {
        return mPreferences.getString("token", null);
    }

    @Override public void    setToken(String value) {
        mPreferences
                .edit()
                .putString("token", value)
                .apply();
    }

    /**
     * Removes every key in this file only. Afterwards both getters return null, and other named
     * stores are untouched.
     */
    @Override public void    clear() {
        mPreferences
                .edit()
                .clear()
                .apply();
    }

}
