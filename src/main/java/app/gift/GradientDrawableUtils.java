/*
 * Builds rectangle GradientDrawable backgrounds from color resource ids or color strings. Most
 * helpers fill in arguments and delegate to createShapeDrawable, which treats R.color.en_co_no as
 * a marker for "leave unset" and expands four corner radii into the eight values GradientDrawable
 * expects. createLayeredCornerDrawable instead stacks two rounded rectangles in a LayerDrawable,
 * so a strip of the lower color shows beneath the upper one. Both builders return an empty
 * GradientDrawable when any exception is thrown, such as on an unparsable color.
 */
package app.gift;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.ColorRes;

import com.fenlarix.english.common.R;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ColorUtils;

public class GradientDrawableUtils
{
    public static GradientDrawable createGradientDrawable( @ColorRes int[] colors)
    {
        // Passes the marker for both fill and stroke, with zero stroke width and no radii, so only
        // a top-to-bottom linear gradient of the given colors is applied.
        return createShapeDrawable(R.color.en_co_no,R.color.en_co_no,0,null,colors,null);
    }
    public static GradientDrawable createRoundedGradientDrawable( @ColorRes int[] colors, float radius) {
        // The same radius goes on all four corners and reaches setCornerRadii unconverted, so it
        // is in pixels, unlike the pt values in createLayeredCornerDrawable.
        return createShapeDrawable(R.color.en_co_no, R.color.en_co_no, 0,
                new float[]{radius, radius, radius, radius}, colors, null);
    }
    public static Drawable createTwoToneRoundedDrawable(String topColor, String bottomColor, float radius) {
        // Fixes the offset at 4 pt. For example, radius 12 gives the upper layer a 10 pt corner
        // and leaves a 4 pt strip at the bottom.
        return createLayeredCornerDrawable(topColor, bottomColor, radius, 4f);
    }
    /**
     * 创建分层圆角Drawable
     * 下方颜色：底层，铺满整个区域
     * 上方颜色：上层，底部缩进 offset，露出下方颜色
     * 
     * @param topColor 上方颜色
     * @param bottomColor 下方颜色
     * @param radius 圆角半径
     * @param offset 上层底部的缩进量
     * @return Drawable，出错时返回空的GradientDrawable
     */
    public static Drawable createLayeredCornerDrawable(String topColor, String bottomColor, float radius, float offset) {
        // Colors are parsed from strings with ColorUtils.string2Int, and any parse failure falls
        // to the catch below.
        try {
            // 创建底层形状（下方颜色）
            GradientDrawable topDrawable = new GradientDrawable();
            topDrawable.setShape(GradientDrawable.RECTANGLE);
            topDrawable.setColor(ColorUtils.string2Int(bottomColor));
            // The radius is given in pt and converted with AdaptScreenUtils.pt2Px. Despite its
            // name, topDrawable is the lower layer, filled with bottomColor and keeping the full
            // radius.
            int radiusInt1 = AdaptScreenUtils.pt2Px(radius);
            topDrawable.setCornerRadii(new float[]{
                radiusInt1, radiusInt1, radiusInt1, radiusInt1,  // 左上、右上
                radiusInt1, radiusInt1, radiusInt1, radiusInt1   // 右下、左下
            });
            
            // 创建上层形状（上方颜色）
            GradientDrawable bottomDrawable = new GradientDrawable();
            bottomDrawable.setShape(GradientDrawable.RECTANGLE);
            bottomDrawable.setColor(ColorUtils.string2Int(topColor));
            // 圆角半径减去偏移量的一半
            int radiusInt = AdaptScreenUtils.pt2Px(radius - offset / 2.0F);
            bottomDrawable.setCornerRadii(new float[]{
                radiusInt, radiusInt, radiusInt, radiusInt,  // 左上、右上
                radiusInt, radiusInt, radiusInt, radiusInt   // 右下、左下
            });

            // 创建LayerDrawable组合两个形状
            Drawable[] layers = new Drawable[2];
            layers[0] = topDrawable;    // 底层（下方颜色）
            layers[1] = bottomDrawable; // 上层（上方颜色）
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            
            // 上层底部缩进，露出底层的下方颜色
            int offsetInt = AdaptScreenUtils.pt2Px(offset);
            // Index 1 is bottomDrawable, the upper layer. Only its bottom edge is inset, so the
            // top and sides of both layers line up.
            layerDrawable.setLayerInsetBottom(1, offsetInt);
            return layerDrawable;
        } catch (Exception e) {
            // 如果解析颜色失败，创建一个空的GradientDrawable
            return new GradientDrawable();
        }
    }
    public static GradientDrawable createShapeDrawable(@ColorRes int bgColor, @ColorRes int strokeColor, int strokeWidth, float[] cornerRadii, @ColorRes int[] gradientColors, GradientDrawable.Orientation orientation)
    {
        try {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.RECTANGLE);
            // Comparing against the marker skips setColor, so the fill stays unset instead of
            // being looked up.
            if(bgColor != R.color.en_co_no)
                d.setColor(ColorUtils.getColor(bgColor));
            // A stroke is drawn only with a real color and a positive width. The width is passed
            // as-is, in pixels.
            if(strokeColor != R.color.en_co_no && strokeWidth > 0)
                d.setStroke(strokeWidth, ColorUtils.getColor(strokeColor));

            // A null array or one of any other length is ignored. The four values map to top-left,
            // top-right, bottom-right and bottom-left, each doubled for x and y, so {8,8,0,0}
            // rounds only the top corners.
            if(cornerRadii != null && cornerRadii.length == 4) {
                d.setCornerRadii(new float[]{cornerRadii[0], cornerRadii[0], cornerRadii[1], cornerRadii[1],
                        cornerRadii[2], cornerRadii[2], cornerRadii[3], cornerRadii[3]});
            }
            // A gradient is set only for a non-empty array. Each resource id is first resolved to
            // a color int, and a null orientation falls back to TOP_BOTTOM.
            if (gradientColors != null && gradientColors.length > 0) {
                d.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                int[] colorValues = new int[gradientColors.length];
                for (int i = 0; i < gradientColors.length; i++) {
                    colorValues[i] = ColorUtils.getColor(gradientColors[i]);
                }
                d.setColors(colorValues);

                if (orientation != null) 
                    d.setOrientation(orientation);
                else 
                    d.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
            return d;
        } catch (Exception e) {
            // 如果解析颜色失败，创建一个空的GradientDrawable
            return new GradientDrawable();
        }
    } 
    
    public static GradientDrawable createRoundedDrawable(@ColorRes int bgColor, float radius) {
        // All four corners share one radius, with no stroke and no gradient.
        return createShapeDrawable(bgColor, R.color.en_co_no, 0, new float[]{radius, radius, radius, radius}, null, null);
    }
    public static GradientDrawable createStrokedDrawable(@ColorRes int bgColor, @ColorRes int strokeColor, int strokeWidth) {
        // Null radii leave square corners. The stroke still needs a positive width and a color
        // other than the marker.
        return createShapeDrawable(bgColor, strokeColor, strokeWidth, null, null, null);
    }
    public static GradientDrawable createStrokedRoundedDrawable(@ColorRes int bgColor, @ColorRes int strokeColor, int strokeWidth, float radius) {
        return createShapeDrawable(bgColor, strokeColor, strokeWidth, new float[]{radius, radius, radius, radius}, null, null);
    }
}
