/* Stand-in for AgentWeb's AgentWebConfig: the web cache's folder, clearing it, and debug mode. */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;

public class AgentWebConfig {
    public static boolean DEBUG;

    public static String getCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "agentweb-cache");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void clearDiskCache(Context context) {
        if (context == null) {
            return;
        }
        delete(new File(getCachePath(context)));
        new WebView(context).clearCache(true);
    }

    public static void debug() {
        DEBUG = true;
        WebView.setWebContentsDebuggingEnabled(true);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }
}
