/*
 * Receives audio start, progress and finish, plus playback and recording notifications.
 */
package app.lesson.callback;

public interface LessonAudioListener {

    void onStart();

    void onProgress(int progress);

    void onFinish();

    void onPlayAudio(String audio);

    void onRecordAudio(String filePath);

}
