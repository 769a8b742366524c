/*
 * isMainProcess compares the current process with the app's main process, so code that runs in
 * every process can act only in the main one.
 */
package shared.common.base.util;

import com.blankj.utilcode.util.ProcessUtils;

public final class AppUtils {

    private AppUtils() {
    }

    /** True in the app's own process, false in a service's secondary process. */
    public static boolean isMainProcess() {
        return ProcessUtils.isMainProcess();
    }
}
