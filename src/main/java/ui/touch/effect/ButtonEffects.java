/*
 * Gives views a press-to-shrink touch animation with a click sound, and optionally drawn
 * backgrounds. Most methods attach a TouchScaleListener that holds the real click listener, then
 * set a no-op OnClickListener. The no-op makes the view clickable, which TouchScaleListener
 * requires before it reacts, while the real click comes from TouchScaleListener after its release
 * animation. Because TouchScaleListener returns false, the view still handles the touch itself and
 * its pressed state switches any selector background built here. Each method returns at once on a
 * null view and prints and swallows any exception.
 */
package ui.touch.effect;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.daimajia.androidanimations.library.YoYo;
import com.fenlarix.english.common.R;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.DebouncingUtils;
import app.ui.shape.SelectorBuilder;
import app.sound.SoundEffects;
import app.gift.GradientDrawableUtils;

/**
 * 按钮效果工具类
 * 提供各种按钮交互效果，包括颜色效果、图片效果、触摸动画等
 */
public class ButtonEffects {

    // ==================== 颜色按钮效果 ====================
    
    /**
     * 为View应用双色背景和触摸缩放效果
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyColorPressEffect(View view, String startColor, String endColor, float cornerRadius, View.OnClickListener listener) {
        if (view == null) return;
        
        try {
            // 设置触摸动画和点击监听
            view.setOnTouchListener(TouchScaleListener.withListener(listener));
            // Also replaces any click listener set earlier, so a click only reaches the caller's
            // listener through TouchScaleListener.
            view.setOnClickListener(v -> {});

            // 设置背景
            Drawable normalDrawable = GradientDrawableUtils.createTwoToneRoundedDrawable(startColor, endColor, cornerRadius);
            view.setBackground(normalDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 为View应用渐变色按压效果
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyGradientPressEffect(View view, String normalStartColor, String normalEndColor, 
                                               String pressedStartColor, String pressedEndColor, 
                                               float cornerRadius, View.OnClickListener listener) {
        if (view == null) return;
        
        try {
            // 设置触摸动画和点击监听
            view.setOnTouchListener(TouchScaleListener.withListener(listener));
            view.setOnClickListener(v -> {});

            // 设置正常状态背景
            Drawable normalDrawable = GradientDrawableUtils.createTwoToneRoundedDrawable(normalStartColor, normalEndColor, cornerRadius);
            
            // 设置按压状态背景
            Drawable pressedDrawable = GradientDrawableUtils.createTwoToneRoundedDrawable(pressedStartColor, pressedEndColor, cornerRadius);
            
            // 使用SelectorBuilder创建状态选择器
            Drawable stateDrawable = SelectorBuilder.builder()
                    .setNormalDrawable(normalDrawable)        // 正常状态
                    .setPressedDrawable(pressedDrawable)    // 按压状态
                    .build();                     // 构建选择器
            
            view.setBackground(stateDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 为View应用橙色按钮效果
     */
    public static void applyOrangeButton(View view, float cornerRadius, View.OnClickListener listener) {
        // The pressed gradient starts at the normal gradient's end color, so pressing darkens the
        // button by one step.
        applyGradientPressEffect(view, "#FFBC00", "#FFA000", "#FFA000", "#D86E00", cornerRadius, listener);
    }
    
    /**
     * 为View应用默认橙色按钮效果
     */
    public static void applyDefaultOrangeButton(View view, View.OnClickListener listener) {
        // The radius 22 is passed through unchanged to GradientDrawableUtils.
        applyOrangeButton(view, 22, listener);
    }
    
    /**
     * 为View应用紫色按钮效果
     */
    public static void applyPurpleButton(View view, float cornerRadius, View.OnClickListener listener) {
        applyGradientPressEffect(view, "#B160FF", "#9D3EFF", "#9D3EFF", "#8C22F9", cornerRadius, listener);
    }
    
    /**
     * 为View应用默认紫色按钮效果
     */
    public static void applyDefaultPurpleButton(View view, View.OnClickListener listener) {
        // Same default radius as the orange variant.
        applyPurpleButton(view, 22, listener);
    }

    // ==================== 图片按钮效果 ====================
    
    /**
     * 为View应用图片按压效果
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyDrawableButton(View view, @DrawableRes int normalDrawableRes, 
                                         @DrawableRes int pressedDrawableRes, View.OnClickListener listener) {
        // Unlike the gradient methods, the two states come from drawable resource ids.
        if (view == null) return;
        
        try {
            // 设置触摸动画和点击监听
            view.setOnTouchListener(TouchScaleListener.withListener(listener));
            view.setOnClickListener(v -> {});
            
            // 使用SelectorBuilder创建状态选择器
            Drawable stateDrawable = SelectorBuilder.builder()
                    .setNormalResource(Utils.getApp(), normalDrawableRes)
                    .setPressedResource(Utils.getApp(), pressedDrawableRes)
                    .build();
            
            // Both resources are resolved through Utils.getApp() as the context.
            view.setBackground(stateDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // ==================== 简单触摸效果 ====================
    
    /**
     * 为View应用简单的触摸动画效果（无背景变化）
     */
    public static void applyPressFeedback(View view, View.OnClickListener listener) {
        if (view == null) return;
        
        try {
            // 设置触摸动画和点击监听
            view.setOnTouchListener(TouchScaleListener.withListener(listener));
            view.setOnClickListener(v -> {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // ==================== ImageView按钮效果 ====================
    
    /**
     * 为ImageView应用图片按压效果（便捷方法）
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setDrawableImage(ImageView imageView, @DrawableRes int normalDrawableRes, 
                                      @DrawableRes int pressedDrawableRes, View.OnClickListener listener) {
        if (imageView == null) return;
        
        try {
            // 设置触摸动画和点击监听
            imageView.setOnTouchListener(TouchScaleListener.withListener(listener));
            imageView.setOnClickListener(v -> {});
            
            // 使用SelectorBuilder创建状态选择器
            Drawable stateDrawable = SelectorBuilder.builder()
                    .setNormalResource(Utils.getApp(), normalDrawableRes)
                    .setPressedResource(Utils.getApp(), pressedDrawableRes)
                    .build();
            
            // Sets the selector as the image content, not the background, so the ImageView's
            // existing background is kept.
            imageView.setImageDrawable(stateDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== 禁用状态效果 ====================
    
    /**
     * 为View应用禁用状态效果
     */
    public static void applyDisabledBackground(View view, float cornerRadius) {
        if (view == null) return;
        
        try {
            // TouchScaleListener ignores presses on a non-clickable view, so an attached scale
            // listener stops animating and firing clicks. A later setOnClickListener makes the
            // view clickable again.
            view.setClickable(false);
            Drawable disabledDrawable = GradientDrawableUtils.createTwoToneRoundedDrawable("#E0E0E0"
                    , "#D5D5D5", cornerRadius);
            view.setBackground(disabledDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为View添加单独的点击动画效果（不设置背景）
     */
    public static void applyPressScale(View view) {
        if (view == null) return;

        try {
            // No click listener is given, so only the shrink animation and sound play. The touch
            // listener reacts only if something else has made the view clickable.
            view.setOnTouchListener(TouchScaleListener.create());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击时先缩小再恢复，动画结束后回调点击监听
     */
    public static void applyAnimatedClick(View view, View.OnClickListener listener) {
        if (view == null) return;
        try {
            // Replaces any existing click listener; no touch listener is set, so the animation
            // starts after the platform recognizes a click, not on press.
            view.setOnClickListener(v -> {
                // Uses the same debounce key as TouchScaleListener, so a click through either path
                // within 800 ms blocks this one.
                if (!DebouncingUtils.isValid(TouchScaleListener.TAG, 800)) {
                    return;
                }
                // The listener runs only after scale-down and then scale-up both finish, about 300
                // ms with the current durations, and gets the clicked view.
                YoYo.with(ScaleDownAnimator.create())
                        .onEnd(animator -> YoYo.with(ScaleUpAnimator.create())
                                .onEnd(animator1 -> {
                                    if (listener != null) listener.onClick(v);
                                }).playOn(view))
                        .playOn(view);
                // The sound plays at once, before the animation ends and before the listener runs.
                SoundEffects.getInstance().playClick(R.raw.en_co_click);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
}
