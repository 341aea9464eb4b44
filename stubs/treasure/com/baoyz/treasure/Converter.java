// Stand-in for Treasure (com.baoyz.treasure.Converter): turns a stored String into a value and back;
// its Factory hands out converters for a Type (the *__Treasure classes call it for bean fields).
package com.baoyz.treasure;

import java.lang.reflect.Type;

public interface Converter<F, T> {

    T convert(F value);

    abstract class Factory {

        public abstract <F> Converter<F, String> fromType(Type type);

        public abstract <T> Converter<String, T> toType(Type type);
    }
}
