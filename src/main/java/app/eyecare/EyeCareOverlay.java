/*
 * Keeps one full-screen FrameLayout per activity in a static map and tints it with a warm colour.
 * addOverlay creates the view, colours it from the shared visible flag and alpha, and lays it over
 * the activity's content with flags that let touches and focus pass through. removeOverlay only
 * drops the map entry. alphaToColor clamps the alpha and turns it into an ARGB colour.
 */
package app.eyecare;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * @Description 眼部提示浮窗
 */
public class EyeCareOverlay {

    /**
     * The key is the activity's simple class name plus its identity hash, so each instance of the
     * same activity gets its own entry and overlay.
     */
    public static final HashMap<String, View> overlays = new HashMap<>();
    public static boolean overlayVisible = false;
    public static int overlayAlpha = 30;

    public static void addOverlay(Activity activity) {
        if (activity == null) return;
        // An activity that is already registered is skipped, so calling this again for the same
        // instance does not stack a second view.
        if (overlays.containsKey(keyOf(activity))) return;

        FrameLayout overlay = new FrameLayout(activity);
        overlays.put(keyOf(activity), overlay);

        if (isOverlayVisible()) {
            showOverlay(overlay);
        } else {
            clearOverlay(overlay);
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Not focusable and not touchable, so the tint never takes input away from the content
        // beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        activity.getWindow().addContentView(overlay, params);
    }

    /**
     * 清理浮窗
     */
    public static void clearOverlay(View overlay) {
        if (overlay != null) overlay.setBackgroundColor(Color.TRANSPARENT);
    }

    public static int alphaToColor(int alpha) {
        // Clamps to 10..80 and then scales by alpha/80. For example, the default 30 gives a ratio
        // of 0.375, which yields r=128, g=116, b=37 and a=67.
        alpha = Math.max(10, alpha);
        alpha = Math.min(80, alpha);

        float ratio = alpha / 80f;
        // 把 alpha 映射到叠加颜色
        int r = (int) (200 - (200 - 10) * ratio); // 偏暖色，从橙色到深棕
        int g = (int) (180 - (180 - 10) * ratio); // 黄绿色减淡
        int b = (int) (60 - (60 - 0) * ratio);    // 蓝光减少
        int a = (int) (0 + (180 - 0) * ratio);    // 透明度控制叠加强度
        return Color.argb(a, r, g, b);
    }

    public static int getOverlayAlpha() {
        return overlayAlpha;
    }

    public static boolean isOverlayVisible() {
        return overlayVisible;
    }

    /**
     * 展示浮窗
     */
    public static void showOverlay(View overlay) {
        if (overlay != null) {
            int alpha = getOverlayAlpha();
            int color = alphaToColor(alpha);
            overlay.setBackgroundColor(color);
        }
    }

    public static void removeOverlay(Activity activity) {
        overlays.remove(keyOf(activity));
    }

    private static String keyOf(Activity activity) {
        return activity.getClass().getSimpleName() + "@"
                + Integer.toHexString(System.identityHashCode(activity));
    }

    /**
     * 浮窗可见控制
     *
     * @param visible 是否可见
     */
    public static void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
    }

    /**
     * 浮窗透明度控制
     *
     * @param overlayAlpha 透明度
     */
    public static void setOverlayAlpha(int overlayAlpha) {
        // Only stores the value; overlays already shown keep their colour until showOverlay is
        // called again for them.
        EyeCareOverlay.overlayAlpha = overlayAlpha;
    }
}
