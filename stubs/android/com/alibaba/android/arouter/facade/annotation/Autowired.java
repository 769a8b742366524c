/*
 * Stand-in for ARouter's @Autowired (com.alibaba:arouter-annotation), kept at run time so that the
 * ARouter stand-in can give a URI's query parameters the types of the fields they fill.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Autowired {
    String name() default "";

    boolean required() default false;

    String desc() default "";
}
