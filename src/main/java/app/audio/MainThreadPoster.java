/*
 * Delegates to ThreadUtils.runOnUiThread, so the runnable runs on the main thread whichever thread
 * calls post.
 */
package app.audio;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Runs a recorder's callback on the main thread.
 */
public class MainThreadPoster {

    public static void post(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
