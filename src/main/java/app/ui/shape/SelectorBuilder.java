/*
 * Builds Android state-dependent colours and drawables in code through small fluent builders, each
 * handed out fresh by a static factory. ColorStateBuilder yields a ColorStateList, and
 * StateSelectorBuilder yields a StateListDrawable from whole drawables. StateShapeBuilder yields a
 * StateListDrawable of generated GradientDrawables, GradientShapeBuilder one rectangle with an
 * optional linear gradient, and LayerShapeBuilder a two-layer LayerDrawable. The state builders
 * share one pattern: the default setter copies its value into every state not yet set, each state
 * setter records a flag, and build emits disabled, pressed, selected and focused entries before a
 * catch-all default. That order matters because Android picks the first entry whose state spec
 * matches.
 */
package app.ui.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.fenlarix.base.util.utils.ShapeFactory;

import com.blankj.utilcode.util.ColorUtils;

public class SelectorBuilder {

    /******************************SelectorBuilder START*************************************************/
    public static ColorStateBuilder newColorStateBuilder() {
        return new ColorStateBuilder();
    }

    /**
     * builder, create and drawableSelector all return a new StateSelectorBuilder on each call, so
     * builders are never shared between callers.
     */
    public static StateSelectorBuilder builder() {
        return newStateSelectorBuilder();
    }

    /** The screens' other names: a state selector (also a plain rounded shape) and a colour list. */
    public static StateSelectorBuilder create() {
        return builder();
    }

    public static StateSelectorBuilder drawableSelector() {
        return builder();
    }

    public static ColorStateBuilder colorSelector() {
        return newColorStateBuilder();
    }

    public static StateSelectorBuilder newStateSelectorBuilder() {
        return new StateSelectorBuilder();
    }
    public static GradientShapeBuilder newGradientShapeBuilder() {
        return new GradientShapeBuilder();
    }
    public static LayerShapeBuilder newLayerShapeBuilder() {
        return new LayerShapeBuilder();
    }

    public static StateShapeBuilder newStateShapeBuilder() {
        return new StateShapeBuilder();
    }

    /**
     * Setters return this for chaining; build can be called more than once, and each call makes a
     * new list from the current fields.
     */
    public final static class ColorStateBuilder {
        public boolean enabledSet = false;
        public boolean pressedSet = false;
        public boolean selectedSet = false;
        public boolean focusedSet = false;
        /**
         * enabledColor starts as gray, but build reads it only when enabledSet is true, so the
         * gray never appears unless set.
         */
        public int defaultColor = Color.BLACK;
        public int enabledColor = Color.GRAY;
        public int pressedColor = Color.BLACK;
        public int selectedColor = Color.BLACK;
        public int focusedColor = Color.BLACK;

        public ColorStateBuilder() {
        }

        /**
         * A ColorStateList picks the first spec that matches the view's state, so entries run from
         * specific states to the empty catch-all. The pressed entry is included only when a
         * pressed colour was set; otherwise a pressed view falls through to a later entry.
         */
        public ColorStateList build() {
            int[] colors;
            if (pressedSet) {
                // colors[i] pairs with stateList[i], so both branches must keep the same length
                // and order.
                colors = new int[]{enabledSet ? enabledColor : defaultColor,
                        pressedSet ? pressedColor : defaultColor,
                        selectedSet ? selectedColor : defaultColor,
                        focusedSet ? focusedColor : defaultColor,
                        defaultColor};
            } else {
                colors = new int[]{enabledSet ? enabledColor : defaultColor,
                        selectedSet ? selectedColor : defaultColor,
                        focusedSet ? focusedColor : defaultColor,
                        defaultColor};
            }

            int[][] stateList;
            if (pressedSet) {
                // The spec -state_enabled matches a view that is not enabled, so enabledColor acts
                // as the disabled colour. Example: default black, selected red and no pressed
                // colour give specs {!enabled}, {selected}, {focused}, {} with colours black, red,
                // black, black; a disabled selected view gets black because the first entry wins.
                stateList = new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed},
                        {android.R.attr.state_selected}, {android.R.attr.state_focused}, new int[]{}};
            } else {
                stateList = new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_selected},
                        {android.R.attr.state_focused}, new int[]{}};
            }
            return new ColorStateList(stateList, colors);
        }

        public ColorStateBuilder normalColor(@ColorInt int color) {
            return setDefaultColor(color);
        }

        public ColorStateBuilder selectedColor(@ColorInt int color) {
            return setSelectedColor(color);
        }

        public ColorStateList buildColors() {
            return build();
        }

        /**
         * Copies the colour into every state not set explicitly, so calling this before or after a
         * state setter gives the same result.
         */
        public ColorStateBuilder setDefaultColor(@ColorInt int color) {
            defaultColor = color;
            if (!enabledSet) enabledColor = color;
            if (!pressedSet) pressedColor = color;
            if (!selectedSet) selectedColor = color;
            if (!focusedSet) focusedColor = color;
            return this;
        }

        public ColorStateBuilder setEnabledColor(@ColorInt int color) {
            enabledColor = color;
            enabledSet = true;
            return this;
        }

        public ColorStateBuilder setFocusedColor(@ColorInt int color) {
            focusedColor = color;
            focusedSet = true;
            return this;
        }

        public ColorStateBuilder setPressedColor(@ColorInt int color) {
            pressedColor = color;
            pressedSet = true;
            return this;
        }

        public ColorStateBuilder setSelectedColor(@ColorInt int color) {
            selectedColor = color;
            selectedSet = true;
            return this;
        }

    }

    public final static class StateSelectorBuilder {
        public boolean enabledSet = false;
        public boolean pressedSet = false;
        public boolean selectedSet = false;
        public boolean focusedSet = false;
        /**
         * Transparent fallback, so build has a catch-all entry even when no default was set.
         */
        public Drawable defaultDrawable = new ColorDrawable(Color.TRANSPARENT);
        public Drawable enabledDrawable;
        public Drawable pressedDrawable;
        public Drawable selectedDrawable;
        public Drawable focusedDrawable;

        public StateSelectorBuilder() {

        }

        /**
         * Only states whose flag is set get an entry, each holding the drawable given for it, and
         * the empty spec added last matches everything else. Example: with a default and a pressed
         * drawable set, a pressed view shows the pressed drawable and every other state shows the
         * default.
         */
        public StateListDrawable build() {
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (enabledSet)
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, enabledDrawable);
            if (pressedSet)
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            if (selectedSet)
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            if (focusedSet)
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);

            stateListDrawable.addState(new int[]{}, defaultDrawable);
            return stateListDrawable;
        }

        /**
         * ContextCompat.getDrawable loads the resource now with the given context, and the builder
         * keeps the Drawable rather than the id.
         */
        public StateSelectorBuilder setDefaultDrawableRes(Context context, @DrawableRes int resId) {
            return setDefaultDrawable(ContextCompat.getDrawable(context, resId));
        }

        public StateSelectorBuilder setNormalDrawable(Drawable drawable) {
            return setDefaultDrawable(drawable);
        }

        public StateSelectorBuilder setNormalResource(Context context, @DrawableRes int resId) {
            return setDefaultDrawableRes(context, resId);
        }

        public StateSelectorBuilder setPressedResource(Context context, @DrawableRes int resId) {
            return setPressedDrawableRes(context, resId);
        }

        /**
         * Kept between calls so shape() can rebuild the default from both values; a null solid
         * leaves the GradientDrawable's colour unset.
         */
        public Integer solid;
        public float radius;

        /** The normal drawable becomes a rounded rectangle of the fill colour and corner radius set. */
        private StateSelectorBuilder shape() {
            // Each call makes a new drawable from the current solid and radius, so solidColor and
            // cornerRadius may come in either order. The result replaces any default set before,
            // and a later setDefaultDrawable replaces it in turn.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(radius);
            if (solid != null) drawable.setColor(solid);
            return setDefaultDrawable(drawable);
        }

        public StateSelectorBuilder solidColor(@ColorInt int color) {
            solid = color;
            return shape();
        }

        public StateSelectorBuilder solid(@ColorInt int color) {
            return solidColor(color);
        }

        public StateSelectorBuilder setSolidColor(@ColorInt int color) {
            return solidColor(color);
        }

        /**
         * Radius in pixels, applied equally to all four corners.
         */
        public StateSelectorBuilder cornerRadius(float radius) {
            this.radius = radius;
            return shape();
        }

        public StateSelectorBuilder radius(float radius) {
            return cornerRadius(radius);
        }

        /** In whole pixels, as the screens' pt2Px gives them. */
        public StateSelectorBuilder cornerRadius(int radius) {
            return cornerRadius((float) radius);
        }

        public StateSelectorBuilder radius(int radius) {
            return cornerRadius((float) radius);
        }

        public StateSelectorBuilder setCornerRadius(float radius) {
            return cornerRadius(radius);
        }

        public StateSelectorBuilder setCornerRadius(int radius) {
            return cornerRadius((float) radius);
        }

        public StateSelectorBuilder normal(Drawable drawable) {
            return setDefaultDrawable(drawable);
        }

        public StateSelectorBuilder setNormal(Drawable drawable) {
            return setDefaultDrawable(drawable);
        }

        public StateSelectorBuilder normalDrawable(Context context, @DrawableRes int resId) {
            return setDefaultDrawableRes(context, resId);
        }

        public StateSelectorBuilder pressed(Drawable drawable) {
            return setPressedDrawable(drawable);
        }

        public StateSelectorBuilder selected(Drawable drawable) {
            return setSelectedDrawable(drawable);
        }

        public StateSelectorBuilder setSelected(Drawable drawable) {
            return setSelectedDrawable(drawable);
        }

        public StateSelectorBuilder selectedDrawable(Context context, @DrawableRes int resId) {
            return setSelectedDrawableRes(context, resId);
        }

        public StateListDrawable buildDrawable() {
            return build();
        }

        /**
         * build reads a state field only when its flag is true, and each state setter sets field
         * and flag together, so the default reaches the output only through the catch-all entry.
         */
        public StateSelectorBuilder setDefaultDrawable(Drawable drawable) {
            defaultDrawable = drawable;
            if (!enabledSet) enabledDrawable = drawable;
            if (!pressedSet) pressedDrawable = drawable;
            if (!selectedSet) selectedDrawable = drawable;
            if (!focusedSet) focusedDrawable = drawable;
            return this;
        }

        public StateSelectorBuilder setEnabledDrawableRes(Context context, @DrawableRes int resId) {

            return setEnabledDrawable(ContextCompat.getDrawable(context, resId));
        }

        /**
         * Used for the not-enabled state, since build pairs it with the spec -state_enabled.
         */
        public StateSelectorBuilder setEnabledDrawable(Drawable drawable) {
            enabledDrawable = drawable;
            enabledSet = true;
            return this;
        }

        public StateSelectorBuilder setFocusedDrawableRes(Context context, @DrawableRes int resId) {
            return setFocusedDrawable(ContextCompat.getDrawable(context, resId));
        }

        public StateSelectorBuilder setFocusedDrawable(Drawable drawable) {
            focusedDrawable = drawable;
            focusedSet = true;
            return this;
        }

        public StateSelectorBuilder setPressedDrawableRes(Context context, @DrawableRes int resId) {
            return setPressedDrawable(ContextCompat.getDrawable(context, resId));
        }

        public StateSelectorBuilder setPressedDrawable(Drawable drawable) {
            pressedDrawable = drawable;
            pressedSet = true;
            return this;
        }

        public StateSelectorBuilder setSelectedDrawableRes(Context context, @DrawableRes int resId) {
            return setSelectedDrawable(ContextCompat.getDrawable(context, resId));
        }

        public StateSelectorBuilder setSelectedDrawable(Drawable drawable) {
            selectedDrawable = drawable;
            selectedSet = true;
            return this;
        }

    }

    public final static class GradientShapeBuilder {
        /**
         * ColorUtils.string2Int parses the ARGB string; #00000000 is fully transparent, which is 0
         * as an int.
         */
        public int fillColor = ColorUtils.string2Int("#00000000");
        public int strokeColor = ColorUtils.string2Int("#00000000");
        public int strokeWidth = 0;
        public float[] cornerRadii = null;
        public int[] gradientColors = null;
        public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

        public GradientShapeBuilder() {

        }

        /**
         * The shape is always a rectangle; any exception inside is caught and a bare
         * GradientDrawable is returned, so callers never get an error from build.
         */
        public GradientDrawable build() {
            try {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(fillColor);
                // A stroke is drawn only with both a nonzero colour and a positive width; the
                // default colour is 0, so setting a width alone draws nothing.
                if (strokeColor != 0 && strokeWidth > 0)
                    drawable.setStroke(strokeWidth, strokeColor);
                // Four radii, one per corner, are expanded to the eight x/y values
                // GradientDrawable expects, in the order top-left, top-right, bottom-right,
                // bottom-left. Example: {8,8,0,0} gives {8,8,8,8,0,0,0,0}, which rounds only the
                // top corners. An array of any other length leaves the corners square.
                if (cornerRadii != null && cornerRadii.length == 4) {
                    drawable.setCornerRadii(new float[]{
                            cornerRadii[0], cornerRadii[0], cornerRadii[1], cornerRadii[1],
                            cornerRadii[2], cornerRadii[2], cornerRadii[3], cornerRadii[3]});
                }
                // When gradient colours exist, setColors takes over from the fill colour set
                // above; a null orientation falls back to top-to-bottom.
                if (gradientColors != null && gradientColors.length > 0) {
                    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    drawable.setColors(gradientColors);
                    if (orientation != null) {
                        drawable.setOrientation(orientation);
                    } else {
                        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    }
                }
                return drawable;
            } catch (Exception e) {
                return new GradientDrawable();
            }
        }

        public GradientShapeBuilder setFillColor(@ColorInt int color) {
            fillColor = color;
            return this;
        }

        /**
         * Resource ids are turned into colours at once through ColorUtils.getColor; a null array
         * clears the gradient, and build ignores an empty one.
         */
        public GradientShapeBuilder setGradientColors(@ColorRes int[] colorRes) {
            int[] colors = null;
            if (colorRes != null) {
                colors = new int[colorRes.length];
                for (int i = 0; i < colorRes.length; i++) colors[i] = ColorUtils.getColor(colorRes[i]);
            }
            this.gradientColors = colors;
            return this;
        }

        public GradientShapeBuilder setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Expects four pixel values; the array is kept by reference, so later changes to it show
         * up in the next build.
         */
        public GradientShapeBuilder setCornerRadii(float[] cornerRadii) {
            this.cornerRadii = cornerRadii;
            return this;
        }

        public GradientShapeBuilder setStrokeColor(@ColorInt int color) {
            strokeColor = color;
            return this;
        }

        /**
         * Width in pixels; 0 or less turns the stroke off in build.
         */
        public GradientShapeBuilder setStrokeWidth(int value) {
            strokeWidth = value;
            return this;
        }
    }

    public final static class LayerShapeBuilder {

        public int backgroundColor = ColorUtils.string2Int("#00000000");
        public int foregroundColor = ColorUtils.string2Int("#00000000");
        public float cornerRadius = 0;
        public int insetBottom = 0;
        public int insetTop = 0;
        public int insetLeft = 0;
        public int insetRight = 0;


        public LayerShapeBuilder() {

        }

        /**
         * Builds two rectangles with the same radius on every corner. LayerDrawable draws index 0
         * first, so the foregroundColor layer lies underneath and the backgroundColor layer at
         * index 1 is drawn over it. Insets shrink only layer 1, so foregroundColor shows in the
         * uncovered margins. Example: insetBottom 4 leaves a 4-pixel foreground strip along the
         * bottom edge.
         */
        public Drawable build() {
            try {
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                backgroundDrawable.setColor(backgroundColor);
                backgroundDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

                GradientDrawable foregroundDrawable = new GradientDrawable();
                foregroundDrawable.setShape(GradientDrawable.RECTANGLE);
                foregroundDrawable.setColor(foregroundColor);
                foregroundDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});

                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{foregroundDrawable, backgroundDrawable});
                if (insetBottom != 0) layerDrawable.setLayerInsetBottom(1, insetBottom);
                if (insetTop != 0) layerDrawable.setLayerInsetTop(1, insetTop);
                if (insetLeft != 0) layerDrawable.setLayerInsetLeft(1, insetLeft);
                if (insetRight != 0) layerDrawable.setLayerInsetRight(1, insetRight);
                return layerDrawable;
            } catch (Exception e) {
                // On any exception a bare GradientDrawable is returned instead of the layer.
                return new GradientDrawable();
            }
        }

        /**
         * Takes a colour resource id, resolved right away through ColorUtils.getColor; pass an id,
         * not an ARGB value.
         */
        public LayerShapeBuilder setForegroundColor(@ColorRes int foregroundColor) {
            this.foregroundColor = ColorUtils.getColor(foregroundColor);
            return this;
        }

        public LayerShapeBuilder setBackgroundColor(@ColorRes int backgroundColor) {
            this.backgroundColor = ColorUtils.getColor(backgroundColor);
            return this;
        }

        public LayerShapeBuilder setInsetBottom(int value) {
            insetBottom = value;
            return this;
        }

        public LayerShapeBuilder setInsetLeft(int insetLeft) {
            this.insetLeft = insetLeft;
            return this;
        }

        public LayerShapeBuilder setInsetRight(int value) {
            insetRight = value;
            return this;
        }

        public LayerShapeBuilder setInsetTop(int value) {
            insetTop = value;
            return this;
        }

        /**
         * Pixels, stored as float and used for all eight radius values of both layers.
         */
        public LayerShapeBuilder setCornerRadius(int value) {
            cornerRadius = value;
            return this;
        }
    }

    public final static class StateShapeBuilder {

        /**
         * Fill and stroke are tracked apart: a state gets its own entry when either was set, and
         * the part not set comes from the default copied in by the default setters.
         */
        public boolean enabledFillSet = false;
        public boolean pressedFillSet = false;
        public boolean selectedFillSet = false;
        public boolean focusedFillSet = false;

        public boolean enabledStrokeSet = false;
        public boolean pressedStrokeSet = false;
        public boolean selectedStrokeSet = false;
        public boolean focusedStrokeSet = false;

        /**
         * 0 is GradientDrawable.RECTANGLE; shape, corner radius and stroke width are shared by
         * every state.
         */
        public int shape = 0;
        public int defaultFillColor = 0;
        public int enabledFillColor = 0;
        public int pressedFillColor = 0;
        public int selectedFillColor = 0;
        public int focusedFillColor = 0;

        public int strokeWidth = 0;
        public int defaultStrokeColor = 0;
        public int enabledStrokeColor = 0;
        public int pressedStrokeColor = 0;
        public int selectedStrokeColor = 0;
        public int focusedStrokeColor = 0;

        public int cornerRadius = 0;

        public StateShapeBuilder() {

        }

        /**
         * Each flagged state gets a new GradientDrawable with its own fill and stroke colours, and
         * the default shape goes last with the empty spec to catch every other state. Example:
         * default fill white, default stroke gray and pressed fill blue give a blue pressed entry
         * with a gray stroke, and white with gray in all other states.
         */
        public StateListDrawable build() {
            StateListDrawable stateListDrawable = new StateListDrawable();
            GradientDrawable shapeDrawable;
            if (enabledFillSet || enabledStrokeSet) {
                shapeDrawable = createShape(shape, cornerRadius, enabledFillColor, strokeWidth, enabledStrokeColor);
                stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, shapeDrawable);
            }

            if (pressedFillSet || pressedStrokeSet) {
                shapeDrawable = createShape(shape, cornerRadius, pressedFillColor, strokeWidth, pressedStrokeColor);
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, shapeDrawable);
            }

            if (selectedFillSet || selectedStrokeSet) {
                shapeDrawable = createShape(shape, cornerRadius, selectedFillColor, strokeWidth, selectedStrokeColor);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, shapeDrawable);
            }

            if (focusedFillSet || focusedStrokeSet) {
                shapeDrawable = createShape(shape, cornerRadius, focusedFillColor, strokeWidth, focusedStrokeColor);
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, shapeDrawable);
            }

            shapeDrawable = createShape(shape, cornerRadius, defaultFillColor, strokeWidth, defaultStrokeColor);
            stateListDrawable.addState(new int[]{}, shapeDrawable);

            return stateListDrawable;
        }

        /**
         * setStroke runs even with width 0, and a colour left at 0 is fully transparent.
         */
        private GradientDrawable createShape(int shape, int cornerRadius,
                                             int fillColor, int strokeWidth, int strokeColor) {
            GradientDrawable shapeDrawable = new GradientDrawable();
            shapeDrawable.setShape(shape);
            shapeDrawable.setStroke(strokeWidth, strokeColor);
            shapeDrawable.setCornerRadius(cornerRadius);
            shapeDrawable.setColor(fillColor);
            return shapeDrawable;
        }

        /**
         * Pixels, applied to all corners of every state's shape.
         */
        public StateShapeBuilder setCornerRadius(@Dimension int value) {
            cornerRadius = value;
            return this;
        }

        /**
         * Copies the fill into states whose fill was not set explicitly, so the order of default
         * and state calls does not matter; stroke colours are handled separately by
         * setDefaultStrokeColor.
         */
        public StateShapeBuilder setDefaultFillColor(@ColorInt int color) {
            defaultFillColor = color;
            if (!enabledFillSet) enabledFillColor = color;
            if (!pressedFillSet) pressedFillColor = color;
            if (!selectedFillSet) selectedFillColor = color;
            if (!focusedFillSet) focusedFillColor = color;
            return this;
        }

        public StateShapeBuilder setDefaultStrokeColor(@ColorInt int color) {
            defaultStrokeColor = color;
            if (!enabledStrokeSet) enabledStrokeColor = color;
            if (!pressedStrokeSet) pressedStrokeColor = color;
            if (!selectedStrokeSet) selectedStrokeColor = color;
            if (!focusedStrokeSet) focusedStrokeColor = color;
            return this;
        }

        /**
         * The fill for the not-enabled state, since build pairs it with -state_enabled.
         */
        public StateShapeBuilder setEnabledFillColor(@ColorInt int color) {
            enabledFillColor = color;
            enabledFillSet = true;
            return this;
        }

        public StateShapeBuilder setEnabledStrokeColor(@ColorInt int color) {
            enabledStrokeColor = color;
            enabledStrokeSet = true;
            return this;
        }

        public StateShapeBuilder setFocusedFillColor(@ColorInt int color) {
            focusedFillColor = color;
            focusedFillSet = true;
            return this;
        }

        public StateShapeBuilder setFocusedStrokeColor(@ColorInt int color) {
            focusedStrokeColor = color;
            focusedStrokeSet = true;
            return this;
        }

        public StateShapeBuilder setPressedFillColor(@ColorInt int color) {
            pressedFillColor = color;
            pressedFillSet = true;
            return this;
        }

        public StateShapeBuilder setPressedStrokeColor(@ColorInt int color) {
            this.pressedStrokeColor = color;
            pressedStrokeSet = true;
            return this;
        }

        public StateShapeBuilder setSelectedFillColor(@ColorInt int color) {
            selectedFillColor = color;
            selectedFillSet = true;
            return this;
        }

        public StateShapeBuilder setSelectedStrokeColor(@ColorInt int color) {
            this.selectedStrokeColor = color;
            selectedStrokeSet = true;
            return this;
        }

        public StateShapeBuilder setShape(@ShapeFactory.ShapeSelector.Shape int value) {
            shape = value;
            return this;
        }

        public StateShapeBuilder setStrokeWidth(@Dimension int value) {
            strokeWidth = value;
            return this;
        }

    }
    /******************************SelectorBuilder END*************************************************/


}
