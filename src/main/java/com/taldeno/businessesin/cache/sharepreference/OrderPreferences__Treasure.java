/*
 * Stores one list of StaffListBean.DataBean in a private SharedPreferences file, under key
 * "orderstaff". Both directions build a converter from the factory with a hand-made
 * ParameterizedType. That type tells the converter the list's element type, which would otherwise
 * be lost to erasure. Getter and setter must describe the same type so that stored text
 * round-trips.
 */
package com.taldeno.businessesin.cache.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;
import com.taldeno.businessesin.pm.user.bean.StaffListBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class OrderPreferences__Treasure implements OrderPreferences {

    private SharedPreferences mPreferences;
    /**
     * Required by both methods. A null factory makes each of them throw NullPointerException
     * before touching storage.
     */
    private Converter.Factory mConverterFactory;
    private SharedPreferences mConfigPreferences;

    public OrderPreferences__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("orderpreferences", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    /**
     * Name "a" opens file "orderpreferences_a", separate from the default file.
     */
    public OrderPreferences__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("orderpreferences" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public List<StaffListBean.DataBean> getOrderStaff() {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // Describes List<StaffListBean.DataBean>: raw type List, one argument, and no owner.
        Converter<String, List<StaffListBean.DataBean>> converter = mConverterFactory.toType(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{StaffListBean.DataBean.class};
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
        // A missing key gives null, passed to the converter unchanged.
        String str =  mPreferences.getString("orderstaff", null);
        return converter.convert(str);
    }

    @Override
    public void setOrderStaff(List<StaffListBean.DataBean> buildstaff) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        // Mirrors the getter's type so the written string reads back as the same list type.
        Converter<List<StaffListBean.DataBean>, String> converter = mConverterFactory.fromType(new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{StaffListBean.DataBean.class};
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
        String str = converter.convert(buildstaff);
        // Replaces the whole list in one write. A null string removes the key instead.
        mPreferences.edit().putString("orderstaff", str).apply();
    }
}
