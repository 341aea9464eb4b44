// Stand-in for Treasure (com.baoyz.treasure.Default): the value a getter returns when nothing is stored.
package com.baoyz.treasure;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Default {
    String value();
}
