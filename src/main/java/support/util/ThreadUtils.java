/*
 * One main-looper Handler is made when the class loads and is shared by every caller, while
 * execute passes a task to blankj's I/O pool; tasks subclass ThreadTask, which adds nothing to
 * SimpleTask.
 */
package support.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Background work with its result on the main thread, on blankj's ThreadUtils.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN;
    }

    /** Runs doInBackground on an I/O thread, then onSuccess with its result on the main thread. */
    public static <T> void execute(ThreadTask<T> task) {
        com.blankj.utilcode.util.ThreadUtils.executeByIo(task);
    }

    public abstract static class ThreadTask<T> extends com.blankj.utilcode.util.ThreadUtils.SimpleTask<T> {
    }
}
