/* Stand-in for GSYVideoPlayer's Debuger: its error log. */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfError(String error) {
        Log.e("GSYVideoPlayer", error);
    }
}
