/* Stand-in for the SingSound SDK's UploadLogListener: hears how a log upload went. */
package com.xs.impl;

public interface UploadLogListener {
    void uploadLogCallback(int code, String message);
}
