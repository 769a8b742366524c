/*
 * Stand-in for ARouter's @Route (com.alibaba:arouter-annotation), kept at run time so that the
 * ARouter stand-in can read the paths of the activities that the manifest declares.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /**
     * This stub lacks the library's extras and priority elements.
     */
    String path();

    String group() default "";

    String name() default "";
}
