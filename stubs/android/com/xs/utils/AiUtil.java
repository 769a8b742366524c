/* Stand-in for the SingSound SDK's AiUtil: free space on external storage, in MB. */
package com.xs.utils;

import android.os.Environment;
import android.os.StatFs;

public class AiUtil {
    public static long megabytesAvailable() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
