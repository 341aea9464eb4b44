/*
 * Turns a JSON string into an object of the given class with fastjson, returning null when parsing
 * or mapping fails.
 */
package com.taldeno.businessesin.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {

    public static Object jsonParser(String jsonString, Class<?> clz){

        Object ts;

        try {
            // The string is parsed once and serialized back to text before it is mapped onto clz;
            // any exception along the way, including a null parse result, leads to null.
            Object object = JSON.parse(jsonString);
            String text = object.toString();
            ts = JSON.parseObject(text, clz);
        } catch (Exception e) {
            e.printStackTrace();
            ts = null;
        }

        return ts;

    }

}
