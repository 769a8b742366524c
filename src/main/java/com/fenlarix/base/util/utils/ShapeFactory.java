/*
 * Holds an IntDef that lets only the four GradientDrawable shape constants pass where an int shape
 * is expected, so lint flags any other value. SOURCE retention drops it from compiled classes.
 */
package com.fenlarix.base.util.utils;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The shapes that a shape drawable can take.
 */
public class ShapeFactory {

    public static class ShapeSelector {

        @IntDef({GradientDrawable.RECTANGLE, GradientDrawable.OVAL, GradientDrawable.LINE, GradientDrawable.RING})
        @Retention(RetentionPolicy.SOURCE)
        public @interface Shape {
        }
    }
}
