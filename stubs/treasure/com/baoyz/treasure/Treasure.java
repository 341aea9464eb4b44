// Stand-in for Treasure (com.baoyz.treasure.Treasure): hands out the preferences object of an
// @Preferences interface, i.e. its checked-in <Interface>__Treasure implementation over SharedPreferences.
package com.baoyz.treasure;

import android.content.Context;

public class Treasure {

    private static Converter.Factory converterFactory;

    /** The factory the bean-valued getters and setters use; set once, by the application. */
    public static void setConverterFactory(Converter.Factory factory) {
        converterFactory = factory;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, Class<T> interfaceClass) {
        try {
            Class<?> impl = Class.forName(interfaceClass.getName() + "__Treasure", true, interfaceClass.getClassLoader());
            return (T) impl.getConstructor(Context.class, Converter.Factory.class)
                    .newInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                            converterFactory);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no preferences class for " + interfaceClass.getName(), e);
        }
    }
}
