/*
 * Audio error callback that ignores every error code it receives.
 */
package app.speech.eval.singsound;

import com.xs.impl.AudioErrorCallback;

public class SilentAudioErrorCallback implements AudioErrorCallback {

    @Override
    public void onAudioError(int i) {

    }
}
