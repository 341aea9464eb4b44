/*
 * Keeps device values in a private SharedPreferences file. The two string values map directly to
 * keys. The update bean goes through converters built from the factory on each call, to a string
 * when written and back when read. There is no clear method, so entries change only through the
 * setters.
 */
package com.taldeno.businessesin.cache.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;
import com.taldeno.businessesin.bean.UpdateBean;

public class DevicePreferences__Treasure implements DevicePreferences {

    private SharedPreferences mPreferences;
    /**
     * Needed only by the update-info pair. Without it, those two methods throw
     * NullPointerException while the string accessors keep working.
     */
    private Converter.Factory mConverterFactory;
    private SharedPreferences mConfigPreferences;

    public DevicePreferences__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("devicepreferences", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    /**
     * Name "x" selects file "devicepreferences_x", isolated from the default file.
     */
    public DevicePreferences__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("devicepreferences" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public String getJpushId() {
        // Returns null until a value has been set.
        return mPreferences.getString("jpushid", null);
    }

    @Override
    public void setJpushId(String jpushid) {
        mPreferences.edit().putString("jpushid", jpushid).apply();
    }

    @Override
    public UpdateBean getUpdateInfo() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // A fresh converter per call. The stored string, possibly null, is passed straight to it.
        Converter<String, UpdateBean> converter = mConverterFactory.toType(UpdateBean.class);
        String str =  mPreferences.getString("updateinfo", null);
        return converter.convert(str);
    }

    @Override
    public void setUpdateInfo(UpdateBean updateinfo) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<UpdateBean, String> converter = mConverterFactory.fromType(UpdateBean.class);
        String str = converter.convert(updateinfo);
        // A null string from the converter removes the key rather than storing text.
        mPreferences.edit().putString("updateinfo", str).apply();
    }

    @Override
    public String getTimeBindOfficial() {
        // Stored as a string, so any parsing into a time is left to the caller.
        return mPreferences.getString("timebindofficial", null);
    }

    @Override
    public void setTimeBindOfficial(String timebindofficial) {
        mPreferences.edit().putString("timebindofficial", timebindofficial).apply();
    }
}
