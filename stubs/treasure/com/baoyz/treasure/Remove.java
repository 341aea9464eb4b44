// Stand-in for Treasure (com.baoyz.treasure.Remove): marks a removeXxx() method that deletes one key.
package com.baoyz.treasure;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Remove {
}
