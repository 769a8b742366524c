package app.lesson.callback;

/**
 * 回调接口，用于处理播放状态变化。
 */
public interface PlaybackStateListener {
    /**
     * 播放或录音开始时调用。
     */
    void onPlayStart();

    /**
     * 播放结束时调用。
     */
    void onPlayEnd();

    /**
     * 录音结束时调用。
     */
    void onRecordEnd();
}
