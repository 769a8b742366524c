/*
 * Switches the eye-care tint on or off. Each switch saves the choice under isOpenEyeCare in the
 * sp_save preferences, sets the shared visible flag that new overlays read, and recolours every
 * overlay already in the inherited map. applySavedState restores only the flag from preferences
 * and leaves existing overlays as they are.
 */
package app.eyecare;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import java.util.Iterator;

/**
 * @Description 护眼模式
 */
public class EyeCare extends EyeCareOverlay {
    /**
     * 开启护眼
     */
    public static void enableEyeCare() {
        setEyeCareEnabled(true);
        setOverlayVisible(true);
        applyOverlays(true);
    }

    /**
     * 关闭护眼
     */
    public static void disableEyeCare() {
        setEyeCareEnabled(false);
        setOverlayVisible(false);
        applyOverlays(false);
    }

    /**
     * 是否开启了护眼
     */
    public static boolean isEyeCareEnabled() {
        return SPUtils.getInstance("sp_save").getBoolean("isOpenEyeCare", false);
    }

    /**
     * 保持护眼状态
     */
    public static void applySavedState() {
        setOverlayVisible(isEyeCareEnabled());
    }

    /**
     * 保存护眼开关状态
     */
    public static void setEyeCareEnabled(boolean isOpen) {
        SPUtils.getInstance("sp_save").put("isOpenEyeCare", isOpen);
    }

    /**
     * 应用护眼
     */
    public static void applyOverlays(boolean isOpen) {
        Iterator<String> keys = overlays.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            View overlay = overlays.get(key);
            // When true, each overlay is painted with the colour for the current alpha; when false
            // it turns transparent, but the view stays attached.
            if (isOpen) {
                showOverlay(overlay);
            } else {
                clearOverlay(overlay);
            }
        }
    }
}
