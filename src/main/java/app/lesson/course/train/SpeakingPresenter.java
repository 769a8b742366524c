/*
 * Coordinates one speaking exercise. It keeps the current item index, each item's recorded file,
 * the scoring, auto-play and play-lock flags, an attempt count and the misread-word records. Item
 * visuals go to SpeakingAdapter at the current index, audio goes to SpeakingAudioPlayer, and
 * recording and scoring go to an EvaluationManager built around an EvaluationPresenter of this
 * object. setAdapter must be called before any method that touches the adapter. Playback requests
 * are dropped while the evaluator is running, and the host's lifecycle calls are forwarded to the
 * evaluator.
 */
package app.lesson.course.train;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.RawRes;

import com.fenlarix.english.lib.evaluation.EvaluationIndexEntity;
import com.fenlarix.english.ui.lesson.adapter.SpeakingAdapter;
import com.fenlarix.english.ui.lesson.bean.EvaluationErrorRecord;
import com.fenlarix.english.ui.lesson.bean.LessonScoreRecord;
import com.fenlarix.english.ui.lesson.bean.SpeakingStoryBean;

import app.analytics.AnalyticsLogger;
import app.core.media.common.audio.player.impl.AudioPlayerCallbacks;
import app.evaluation.EvaluationManager;
import app.evaluation.EvaluationPresenter;
import app.lesson.callback.SpeakingViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeakingPresenter {

    public SpeakingAudioPlayer audioPlayer;
    public SpeakingViewListener listener;
    public EvaluationManager evaluator;
    public SpeakingAdapter adapter;

    public long lessonId;
    public int currentIndex = 0;
    /**
     * Keyed by item index; saving again for the same index replaces the earlier file.
     */
    public Map<Integer, File> audioFiles = new HashMap<>();
    public Handler handler;
    /**
     * Set through setScoring; the audio player's completion handler reads it to pick the scoring
     * view and then clears it.
     */
    public boolean scoring = false;
    public boolean autoPlay = false;
    /**
     * Raised by advanceAttempt and nextAttempt, and never reset in this class.
     */
    public int attemptCount = 0;
    /**
     * Blocks only playOriginal; recording and playing the user's own recording ignore it.
     */
    public boolean playLocked = false;
    public List<EvaluationErrorRecord> errorRecords = new ArrayList<>();

    public SpeakingPresenter(SpeakingViewListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
        this.audioPlayer = new SpeakingAudioPlayer(this);
        EvaluationPresenter evaluationPresenter = new EvaluationPresenter(this);
        this.evaluator = new EvaluationManager(evaluationPresenter, handler);
    }

    /**
     * These show methods forward to the adapter at the current index, but the adapter call differs
     * from the name: scoring stops playback, playing pauses it, paused resumes it, and done resets
     * the highlight.
     */
    public void showScoring() {
        adapter.stopPlayback(getCurrentIndex());
    }

    public void showPlaying() {
        adapter.pausePlayback(getCurrentIndex());
    }

    public void showPaused() {
        adapter.resumePlayback(getCurrentIndex());
    }

    public void showDone() {
        adapter.resetHighlight(getCurrentIndex());
    }

    public void resetItemState() {
        adapter.resetItem(getCurrentIndex());
    }

    public void setAdapter(SpeakingAdapter adapter) {
        this.adapter = adapter;
    }

    public void showResult(boolean success, String description) {
        adapter.showMessage(getCurrentIndex(), success, description);
    }

    public void updateProgress(int index, int max) {
        listener.onProgressUpdate(index, max);
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setPlayLocked(boolean lock) {
        playLocked = lock;
    }

    /**
     * Example with five items and current index 2. Moving to 4 resets item 2, sets the index to 4
     * and, since 4 is the last item, calls stopRecording(4). Moving to 3 resets item 2 and then
     * item 3. Moving to the same index skips the first reset.
     */
    public void moveToIndex(int index) {
        if (getCurrentIndex() != index) {
            adapter.resetItem(getCurrentIndex());
        }
        currentIndex = index;
        if (index == adapter.getItemCount() - 1) {
            adapter.stopRecording(index);
        } else {
            adapter.resetItem(getCurrentIndex());
        }
    }

    public void setScoring(boolean flag) {
        scoring = flag;
    }

    public void saveAudioFile(File file) {
        audioFiles.put(getCurrentIndex(), file);
    }

    public void updateVolume(float level) {
        adapter.updateProgress(getCurrentIndex(), level);
    }

    public void markScored() {
        adapter.onPlayComplete(getCurrentIndex());
    }

    /**
     * Notifies the listener only when it is set, but counts the attempt either way.
     */
    public void advanceAttempt(int score) {
        if (listener != null) {
            listener.onScoreUpdate(score);
        }
        attemptCount++;
    }

    /**
     * The argument goes to adapter.setScore as the second value, next to the current index rather
     * than in place of it.
     */
    public void showScore(int index) {
        adapter.setScore(getCurrentIndex(), index);
    }

    public void setAutoPlay(boolean auto) {
        this.autoPlay = auto;
    }

    public void refreshItem() {
        adapter.showContent(getCurrentIndex());
    }

    /**
     * For example, the words cat and dog give the record text cat,dog. A record is added only when
     * both the content and the list are non-empty, but the adapter highlight runs every time, even
     * with a null list.
     */
    public void recordErrors(String content, List<EvaluationIndexEntity> indexList) {
        if (!TextUtils.isEmpty(content) && indexList != null && indexList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < indexList.size(); i++) {
                if (i == indexList.size() - 1) {
                    builder.append(indexList.get(i).getWord());
                } else {
                    builder.append(indexList.get(i).getWord()).append(",");
                }
            }
            errorRecords.add(new EvaluationErrorRecord(lessonId, content, builder.toString()));
        }
        adapter.highlightContent(getCurrentIndex(), indexList);
    }

    public void notifyListener() {
        handler.post(() -> {
            listener.onEvaluationEnd();
        });
    }

    public void playRawAudio(@RawRes int resId, AudioPlayerCallbacks.PlayerCallback callback) {
        if (isEvaluationBusy()) {
            return;
        }
        audioPlayer.playRawResource(resId, callback);
    }

    public void startRecording() {
        String filePath = adapter.getContent(currentIndex);
        // Passes the key sr_ plus the current index, the value 5000 and this item's adapter
        // content to the evaluator; unlike the playback methods, it does not check whether an
        // evaluation is running.
        evaluator.startWithPermission("sr_" + getCurrentIndex(), 5000, filePath);
        AnalyticsLogger.logEvent("点击录音按钮");
    }

    /**
     * When no file is saved for the current item, nothing plays but the analytics event is still
     * logged; a running evaluation returns before the logging.
     */
    public void playRecording() {
        if (isEvaluationBusy()) {
            return;
        }
        File file = getAudioFiles().get(getCurrentIndex());
        if (file != null) {
            audioPlayer.playFile(file.getAbsolutePath());
        }
        AnalyticsLogger.logEvent("点击播放录音按钮");
    }

    public void playOriginal() {
        if (playLocked) {
            return;
        }
        if (isEvaluationBusy()) {
            return;
        }
        audioPlayer.playFile(adapter.getFilePath(getCurrentIndex()));
    }

    public void stopPlayback() {
        audioPlayer.stopPlayer();
    }

    /**
     * With four secondary stories, index 2 adds story 3 and index 3 adds nothing, because the next
     * index must stay below the count.
     */
    public void showNextStory(int index) {
        int next = index + 1;
        if (next < getStoryCount()) {
            SpeakingStoryBean bean = adapter.getSecondaryStories().get(next);
            adapter.addStory(bean);
        }
    }

    public void stopEvaluation() {
        evaluator.stop();
    }

    public void dismissDialogLater() {
        handler.post(() -> {
            listener.dismissDialog();
        });
    }

    /**
     * Counts the attempt before startPlayback, which reruns the completion logic unless an
     * evaluation is running.
     */
    public void nextAttempt() {
        attemptCount++;
        audioPlayer.startPlayback();
    }

    public SpeakingStoryBean getCurrentStory() {
        return adapter.getData().get(getCurrentIndex());
    }

    public void evaluateText(String text) {
        String filePath = adapter.getContent(currentIndex);
        evaluator.start(filePath, text);
    }

    public List<EvaluationErrorRecord> getErrorRecords() {
        return errorRecords;
    }

    public List<LessonScoreRecord> getScoreRecords() {
        return adapter.getScoreRecords();
    }

    public int getScoredCount() {
        return adapter.getTotalScore();
    }

    public Handler getHandler() {
        return handler;
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public SpeakingAudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Map<Integer, File> getAudioFiles() {
        return audioFiles;
    }

    public int getStoryCount() {
        return adapter.getSecondaryCount();
    }

    public boolean isEvaluationBusy() {
        return evaluator.isRunning();
    }

    public boolean isScoreReady() {
        return evaluator.isNetworkReady();
    }

    public boolean isScoring() {
        return scoring;
    }

    public boolean canStart() {
        return evaluator.canStart();
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void notifyFinished() {
        listener.onComplete();
    }

    public void notifyStart() {
        if (listener != null) {
            listener.onEvaluationStart();
        }
    }

    public void create() {
        evaluator.onCreate();
    }

    public void destroy() {
        evaluator.onDestroy();
    }

    public void resume() {
        evaluator.onResume();
    }

    /**
     * Releases audio first, then forwards onStop to the evaluator, and finally stops any running
     * evaluation.
     */
    public void stop() {
        audioPlayer.release();
        evaluator.onStop();
        stopEvaluation();
    }
}
