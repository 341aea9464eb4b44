/*
 * Normalizes money strings for display and limits what can be typed into an amount field.
 */
package com.taldeno.businessesin.utils;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.taldeno.businessesin.widget.CashierInputFilter;

public class MoneyUtils {


    public static String dealMoney(String money){

        if (TextUtils.isEmpty(money)){
            return "0.00";
        }
        // A string that is not a number makes parseDouble throw NumberFormatException. For
        // example, "0.0" returns "0.00", while "12.5" is returned unchanged, not reformatted.
        double cashInDay = Double.parseDouble(money);
        if (cashInDay == 0){
            return  "0.00";
        }
        return money;
    }

    public static void setEditFilter(EditText editText){

        // This replaces any filters the EditText already had with CashierInputFilter alone.
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});
    }
}
