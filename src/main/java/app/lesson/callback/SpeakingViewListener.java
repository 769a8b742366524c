/*
 * SpeakingPresenter reports evaluation start and end, score, progress, dialog dismissal and
 * completion to the host through this.
 */
package app.lesson.callback;

/**
 * 用于UI回调告知数据
 */
public interface SpeakingViewListener {

    void setLocked(boolean lock);

    void onEvaluationStart();

    void onEvaluationEnd();

    void dismissDialog();

    void onScoreUpdate(int score);

    void onProgressUpdate(int index, int max);

    void onComplete();

}
