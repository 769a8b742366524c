/*
 * Display contract for a speaking screen, covering playback, recording, scoring and loading
 * states, per-item volume, highlighted text and plain messages.
 */
package app.lesson.callback;

import android.text.SpannableString;

public interface SpeakingView {

    void showResult(boolean success, String content);

    void showPlaybackStart();

    void showPlaybackStop();

    void showRecordingStart();

    void showRecordingStop();

    void showScore(int score);

    void showVolume(int index, float volume);

    void showHighlightText(SpannableString content);

    void showLoading();

    void hideLoading();

    void showMessage(String message);

}
