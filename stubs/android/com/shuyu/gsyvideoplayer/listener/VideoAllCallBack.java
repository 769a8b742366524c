/* Stand-in for GSYVideoPlayer's VideoAllCallBack: the app's hooks on playback events; each is optional. */
package com.shuyu.gsyvideoplayer.listener;

/**
 * In this stub every hook has an empty default; the library declares them abstract and provides
 * GSYSampleCallBack for empty ones.
 */
public interface VideoAllCallBack {
    default void onStartPrepared(String url, Object... objects) {
    }

    default void onPrepared(String url, Object... objects) {
    }

    default void onAutoComplete(String url, Object... objects) {
    }

    default void onComplete(String url, Object... objects) {
    }

    default void onClickStop(String url, Object... objects) {
    }

    default void onClickStopFullscreen(String url, Object... objects) {
    }

    default void onClickResume(String url, Object... objects) {
    }

    default void onClickResumeFullscreen(String url, Object... objects) {
    }

    default void onPlayError(String url, Object... objects) {
    }
}
