/* Stand-in for the SingSound SDK's native bridge SSound: only its log call is used. */
package com.tt;

import android.util.Log;

public class SSound {
    public static void ssound_log(long engine, String message) {
        Log.d("SSound", message);
    }
}
