/*
 * getApplication returns the Application that blankj's Utils holds. Callback2 lets a dialog take a
 * Utils.Consumer under this name.
 */
package lib.toolkit.util.helper;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The running application, and the one-value callback that screens hand to dialogs.
 */
public class ActivityLifecycleUtils {

    public static Application getApplication() {
        return Utils.getApp();
    }

    /** blankj's Consumer, as the dialogs take it. */
    public interface Callback2<T> extends Utils.Consumer<T> {
    }
}
