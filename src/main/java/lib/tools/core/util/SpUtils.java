/*
 * Each name maps to its own preference file, and blankj's SPUtils keeps one instance per name.
 */
package lib.tools.core.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app's preference files by name (blankj's SPUtils).
 */
public class SpUtils {

    public static SPUtils getSp(String name) {
        return SPUtils.getInstance(name);
    }
}
