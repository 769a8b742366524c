/* Stand-in for the SingSound SDK's AudioErrorCallback: told when the microphone fails. */
package com.xs.impl;

public interface AudioErrorCallback {
    void onAudioError(int code);
}
