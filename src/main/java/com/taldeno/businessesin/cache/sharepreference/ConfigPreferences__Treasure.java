/*
 * Persists app configuration in a private SharedPreferences file. The version string is stored
 * directly. The pay-way list and the two system beans pass through converters that are built fresh
 * on each call from the factory given at construction. For the list, an anonymous
 * ParameterizedType describing List of PayWayBean.DataBean is handed to the factory, because a
 * class literal alone cannot carry the element type once generics are erased. Setters apply
 * asynchronously, so a read right after a write already sees the new value in memory.
 */
package com.taldeno.businessesin.cache.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;
import com.taldeno.businessesin.bean.PayWayBean;
import com.taldeno.businessesin.bean.SystemBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ConfigPreferences__Treasure implements ConfigPreferences {

    private SharedPreferences mPreferences;
    /**
     * Every accessor except the version pair needs this. A null factory makes those accessors
     * throw NullPointerException before any read or write.
     */
    private Converter.Factory mConverterFactory;
    private SharedPreferences mConfigPreferences;

    public ConfigPreferences__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("configpreferences", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    /**
     * Name "test" gives file "configpreferences_test", separate from the unnamed file.
     */
    public ConfigPreferences__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("configpreferences" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public List<PayWayBean.DataBean> getPayWayList() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // Builds the type List<PayWayBean.DataBean> by hand: raw type List and a single type
        // argument, so the converter can produce typed elements instead of generic maps.
        Converter<String, List<PayWayBean.DataBean>> converter = mConverterFactory.toType(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{PayWayBean.DataBean.class};
            }

            @Override
            public Type getRawType() {
                return List.class;
            }

            @Override
            public Type getOwnerType() {
                // Null because List is a top-level type, not a nested one.
                return null;
            }
        });
        // A missing key yields null, which is handed to the converter unchanged.
        String str =  mPreferences.getString("paywaylist", null);
        return converter.convert(str);
    }

    @Override
    public void setPayWayList(List<PayWayBean.DataBean> paywaylist) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // Must describe exactly the same type as the getter. Otherwise a string written here might
        // not read back as the same list shape.
        Converter<List<PayWayBean.DataBean>, String> converter = mConverterFactory.fromType(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{PayWayBean.DataBean.class};
            }

            @Override
            public Type getRawType() {
                return List.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        });
        // The converter's output is stored as is. A null string removes the key under
        // SharedPreferences rules rather than storing an empty value.
        String str = converter.convert(paywaylist);
        mPreferences.edit().putString("paywaylist", str).apply();
    }

    @Override
    public SystemBean.KfBean getSystemKf() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // Plain class literal suffices here because SystemBean.KfBean has no type parameters.
        Converter<String, SystemBean.KfBean> converter = mConverterFactory.toType(SystemBean.KfBean.class);
        String str =  mPreferences.getString("systemkf", null);
        return converter.convert(str);
    }

    @Override
    public void setSystemKf(SystemBean.KfBean systemkf) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<SystemBean.KfBean, String> converter = mConverterFactory.fromType(SystemBean.KfBean.class);
        String str = converter.convert(systemkf);
        // Overwrites any earlier Kf entry. The write reaches disk asynchronously through apply.
        mPreferences.edit().putString("systemkf", str).apply();
    }

    @Override
    public SystemBean.ShareBean getSystemShare() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // Same pattern as the Kf getter, under the separate key "systemshare".
        Converter<String, SystemBean.ShareBean> converter = mConverterFactory.toType(SystemBean.ShareBean.class);
        String str =  mPreferences.getString("systemshare", null);
        return converter.convert(str);
    }

    @Override
    public void setSystemShare(SystemBean.ShareBean systemshare) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<SystemBean.ShareBean, String> converter = mConverterFactory.fromType(SystemBean.ShareBean.class);
        String str = converter.convert(systemshare);
        mPreferences.edit().putString("systemshare", str).apply();
    }

    @Override
    public String getNewVersion() {
        // Plain string that needs no factory; it is null when never set.
        return mPreferences.getString("newversion", null);
    }

    @Override
    public void setNewVersion(String newversion) {
        mPreferences.edit().putString("newversion", newversion).apply();
    }
}
