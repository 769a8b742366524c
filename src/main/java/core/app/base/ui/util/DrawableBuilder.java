/*
 * Every factory method returns a new Builder or ColorBuilder; the aliases differ only in name. The
 * Builder setters only store fields, so they may be called in any order, and a later call
 * overwrites an earlier one. Nothing is drawn until build, which turns the fields into a
 * StateListDrawable. A drawable given for a state takes precedence over that state's shape
 * colours.
 */
package core.app.base.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Builds the backgrounds and text colours that the screens set in code: a rounded shape with
 * fill and outline, different when the view is selected (or pressed), or a selector of two
 * drawables; and a normal/selected colour list for text.
 */
public class DrawableBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static Builder shape() {
        return new Builder();
    }

    public static Builder shapeBuilder() {
        return new Builder();
    }

    public static Builder create() {
        return new Builder();
    }

    public static Builder selector() {
        return new Builder();
    }

    public static Builder stateListBuilder() {
        return new Builder();
    }

    public static ColorBuilder colorStateBuilder() {
        return new ColorBuilder();
    }

    public static ColorBuilder colorStateListBuilder() {
        return new ColorBuilder();
    }

    public static class Builder {
        /**
         * Corner radius in pixels. The normal and selected shapes share it, and 0 gives square
         * corners.
         */
        private float radius;
        /**
         * Boxed so that null means "not set". An unset fill or stroke is left off the shape
         * instead of being drawn as colour 0.
         */
        private Integer solidColor;
        private Integer selectedSolidColor;
        private Integer strokeColor;
        private Integer selectedStrokeColor;
        /**
         * Applies to the outline of both states. It stays 0 unless set.
         */
        private int strokeWidth;
        /**
         * When set, this replaces the normal shape, so radius, solidColor and strokeColor no
         * longer affect the normal state.
         */
        private Drawable normalDrawable;
        private Drawable selectedDrawable;

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder cornerRadius(float radius) {
            return radius(radius);
        }

        public Builder solidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder selectedSolidColor(int color) {
            selectedSolidColor = color;
            return this;
        }

        public Builder strokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder selectedStrokeColor(int color) {
            selectedStrokeColor = color;
            return this;
        }

        public Builder strokeWidth(int width) {
            strokeWidth = width;
            return this;
        }

        public Builder normalDrawable(Drawable drawable) {
            normalDrawable = drawable;
            return this;
        }

        public Builder normal(Context context, @DrawableRes int resId) {
            return normalDrawable(ContextCompat.getDrawable(context, resId));
        }

        public Builder unselectedDrawable(Context context, @DrawableRes int resId) {
            return normal(context, resId);
        }

        public Builder selectedDrawable(Drawable drawable) {
            selectedDrawable = drawable;
            return this;
        }

        public Builder selectedDrawable(Context context, @DrawableRes int resId) {
            return selectedDrawable(ContextCompat.getDrawable(context, resId));
        }

        public Builder selected(Context context, @DrawableRes int resId) {
            return selectedDrawable(context, resId);
        }

        /** The pressed state shares the selected one's drawable. */
        public Builder pressed(Context context, @DrawableRes int resId) {
            return selectedDrawable(context, resId);
        }

        /** A text colour list instead: this colour normally, textColorSelected's when selected. */
        public ColorBuilder textColorNormal(int color) {
            // Starts a separate ColorBuilder and returns it instead of this Builder. Nothing set
            // on this Builder carries over to it.
            return new ColorBuilder().normalColor(color);
        }

        /**
         * Each call makes a new GradientDrawable, so the normal and selected states never share
         * one mutable drawable.
         */
        private GradientDrawable shapeOf(Integer fill, Integer stroke) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(radius);
            if (fill != null) {
                shape.setColor(fill);
            }
            if (stroke != null) {
                // strokeWidth is shared, so the selected outline always has the same width as the
                // normal one.
                shape.setStroke(strokeWidth, stroke);
            }
            return shape;
        }

        /** Selected (or pressed) state first, then the normal one. */
        public StateListDrawable build() {
            // Uses the given normal drawable if there is one; otherwise builds the normal shape
            // from solidColor and strokeColor.
            Drawable normal = normalDrawable != null ? normalDrawable : shapeOf(solidColor, strokeColor);
            Drawable selected = selectedDrawable;
            // A selected shape is built only when at least one selected colour was set; the unset
            // one falls back to its normal colour. Example: white fill, grey stroke and a blue
            // selected fill give a selected shape with a blue fill and a grey outline.
            if (selected == null && (selectedSolidColor != null || selectedStrokeColor != null)) {
                selected = shapeOf(selectedSolidColor != null ? selectedSolidColor : solidColor,
                        selectedStrokeColor != null ? selectedStrokeColor : strokeColor);
            }
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first entry that matches. Selected and pressed must
            // therefore come before the empty set, which matches every state; placed after it,
            // they would never show.
            if (selected != null) {
                states.addState(new int[]{android.R.attr.state_selected}, selected);
                states.addState(new int[]{android.R.attr.state_pressed}, selected);
            }
            if (normal != null) {
                // The empty set matches everything, so this drawable shows whenever the view is
                // neither selected nor pressed.
                states.addState(new int[]{}, normal);
            }
            return states;
        }

        public StateListDrawable create() {
            return build();
        }
    }

    public static class ColorBuilder {
        /**
         * Stays 0 (fully transparent) unless normalColor is called.
         */
        private int normalColor;
        /**
         * Boxed so that null tells build to return a single-colour list.
         */
        private Integer selectedColor;

        public ColorBuilder normalColor(int color) {
            normalColor = color;
            return this;
        }

        public ColorBuilder selectedColor(int color) {
            selectedColor = color;
            return this;
        }

        public ColorBuilder textColorSelected(int color) {
            return selectedColor(color);
        }

        public ColorStateList build() {
            // With no selected colour, the list returns normalColor for every state.
            if (selectedColor == null) {
                return ColorStateList.valueOf(normalColor);
            }
            // States are checked in order, selected first and then the empty set. Example: red for
            // selected and black for normal; a selected TextView shows red, and every other state,
            // including pressed, shows black.
            return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
        }
    }
}
