/*
 * Stores the business summary in one Android SharedPreferences file, opened at construction.
 * String values are written directly under lowercase keys. The business-info object is turned into
 * a string by a converter taken from the supplied factory on every call, and turned back on read.
 * Setters use apply, so the in-memory value changes at once and the disk write happens later.
 * clear wipes every key in this one file.
 */
package com.taldeno.businessesin.cache.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baoyz.treasure.Converter;
import com.taldeno.businessesin.pm.user.bean.BusinessInfoBean;

public class BusinessPreferences__Treasure implements BusinessPreferences {

    /**
     * Backing file. Android returns the same instance to every opener of the same name in the
     * process, so two objects built with the same name see each other's writes.
     */
    private SharedPreferences mPreferences;
    /**
     * May be null. Then only the business-info accessors fail, and they throw
     * NullPointerException; the string accessors still work.
     */
    private Converter.Factory mConverterFactory;
    private SharedPreferences mConfigPreferences;

    public BusinessPreferences__Treasure(Context context, Converter.Factory converterFactory) {
        mPreferences = context.getSharedPreferences("businesspreferences", Context.MODE_PRIVATE);
        this.mConverterFactory = converterFactory;
    }

    /**
     * Scoped variant: name "abc" opens file "businesspreferences_abc", which is kept apart from
     * the unnamed file.
     */
    public BusinessPreferences__Treasure(Context context, Converter.Factory converterFactory, String name) {
        mConverterFactory = converterFactory;
        mPreferences = context.getSharedPreferences("businesspreferences" + "_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public String getTotalWait() {
        // Returns null when the key was never written or has been cleared.
        return mPreferences.getString("totalwait", null);
    }

    @Override
    public void setTotalWait(String totalwait) {
        mPreferences.edit().putString("totalwait", totalwait).apply();
    }

    @Override
    public String getTotalWorking() {
        return mPreferences.getString("totalworking", null);
    }

    @Override
    public void setTotalWorking(String totalworking) {
        mPreferences.edit().putString("totalworking", totalworking).apply();
    }

    @Override
    public String getTotalComplete() {
        return mPreferences.getString("totalcomplete", null);
    }

    @Override
    public void setTotalComplete(String totalcomplete) {
        mPreferences.edit().putString("totalcomplete", totalcomplete).apply();
    }

    @Override
    public String getTotalCount() {
        return mPreferences.getString("totalcount", null);
    }

    @Override
    public void setTotalCount(String totalcount) {
        mPreferences.edit().putString("totalcount", totalcount).apply();
    }

    @Override
    public BusinessInfoBean.DataBean getBusinessInfo() {
        // Fails early with a readable message rather than on the first use of the factory.
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<String, BusinessInfoBean.DataBean> converter = mConverterFactory.toType(BusinessInfoBean.DataBean.class);
        // When nothing is stored, a null string goes to the converter as is; what comes back is up
        // to the converter.
        String str =  mPreferences.getString("businessinfo", null);
        return converter.convert(str);
    }

    @Override
    public void setBusinessInfo(BusinessInfoBean.DataBean businessinfo) {
        if (mConverterFactory == null) {
            throw new NullPointerException("You need set ConverterFactory Object. :D");
        }
        Converter<BusinessInfoBean.DataBean, String> converter = mConverterFactory.fromType(BusinessInfoBean.DataBean.class);
        // Whatever string the converter yields is stored. A null string removes the key under
        // SharedPreferences rules.
        String str = converter.convert(businessinfo);
        mPreferences.edit().putString("businessinfo", str).apply();
    }

    @Override
    public void clear() {
        // Removes every key in this file only; other preference files are untouched.
        mPreferences.edit().clear().apply();
    }
}
