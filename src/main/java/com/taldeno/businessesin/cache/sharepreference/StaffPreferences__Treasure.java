/*
 * Keeps one staff user-info object in a private SharedPreferences file. The setter converts the
 * object to a string using a converter from the factory and stores it under "staffinfo". The
 * getter reads that string and converts it back. clear empties the file.
 */
package com.taldeno.businessesin.cache.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;
import com.taldeno.businessesin.pm.user.bean.UserInfoBean;

public class StaffPreferences__Treasure implements StaffPreferences {

    private SharedPreferences mPreferences;
    /**
     * Both accessors need this; a null factory makes them throw NullPointerException.
     */
    private Converter.Factory mConverterFactory;
    private SharedPreferences mConfigPreferences;

    public StaffPreferences__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("staffpreferences", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    /**
     * Name "s" opens file "staffpreferences_s".
     */
    public StaffPreferences__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("staffpreferences" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public UserInfoBean.StaffUserInfoBean getStaffInfo() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, UserInfoBean.StaffUserInfoBean> converter = mConverterFactory.toType(UserInfoBean.StaffUserInfoBean.class);
        // Null when nothing is stored; the converter decides what that yields.
        String str =  mPreferences.getString("staffinfo", null);
        return converter.convert(str);
    }

    @Override
    public void setStaffInfo(UserInfoBean.StaffUserInfoBean staffinfo) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<UserInfoBean.StaffUserInfoBean, String> converter = mConverterFactory.fromType(UserInfoBean.StaffUserInfoBean.class);
        String str = converter.convert(staffinfo);
        // A null string from the converter deletes the key.
        mPreferences.edit().putString("staffinfo", str).apply();
    }

    @Override
    public void clear() {
        // Removes every key in this file, including "staffinfo".
        mPreferences.edit().clear().apply();
    }
}
