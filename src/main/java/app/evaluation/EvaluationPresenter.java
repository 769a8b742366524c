/*
 * Turns scoring and recording events into page actions on a SpeakingPresenter. A finished
 * recording is copied to a per-item cache file and also sent for scoring. Each score is then
 * mapped to a progress step and an encouragement clip. Low scores are counted per item index in
 * attemptCounts, so the third low score on the same item still lets it pass. Page actions after
 * scoring are posted to the view's handler. The isRecording flag, set through setRecording,
 * decides whether the progress indicator is shown or dismissed at all.
 */
package app.evaluation;

import com.fenlarix.english.R;
import com.fenlarix.english.lib.evaluation.EvaluationIndexEntity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import app.lesson.callback.impl.CompletionCallback;
import app.lesson.course.train.SpeakingPresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationPresenter implements EvaluationListener{
    public SpeakingPresenter view;
    /**
     * Low-score attempts keyed by item index; reset to 0 when the third low score lets the item
     * pass, so a later visit to that item starts counting again.
     */
    public Map<Integer, Integer> attemptCounts = new HashMap<>();
    /**
     * When false, showProgress and hideProgress do nothing.
     */
    public boolean isRecording;
    public EvaluationPresenter(SpeakingPresenter view) {
        this.view = view;
    }

    /**
     * 隐藏进度
     */
    private void hideProgress(){
        if(isRecording){
            view.dismissDialogLater();
        }
    }

    /**
     * 显示进度
     */
    private void showProgress(){
        if(isRecording){
            view.notifyListener();
        }
    }

    @Override
    public void onReady() {
        if(view != null){
            view.notifyStart();
        }
    }

    @Override
    public void onScoreResult(final int score, final String selfTxt, final List<EvaluationIndexEntity> indexEntities) {
        hideProgress();
        // Results that arrive while the view is not ready for a score are dropped, after the
        // progress indicator has been hidden.
        if(!view.isScoreReady()){
            return;
        }
        if(score == 0 ||  score == 1){
            // 低分：累计当前题的尝试次数，满三次按一分通过
            int currentIndex = view.getCurrentIndex();
            // A missing entry counts as zero. Example: scores 1, 0, 1 on item 4 store 1, 2, 3, and
            // the third posts a pass that advances with a score of 1.
            Integer integer = attemptCounts.get(currentIndex);
            if(integer != null){
                integer += 1;
            }else{
                integer = 1;
            }
            final int index = currentIndex;
            attemptCounts.put(index, integer);
            // The counter is raised on the calling thread, while its reset to 0 happens later
            // inside the posted task.
            if(integer.intValue() >= 3){
                view.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        attemptCounts.put(index, 0);
                        view.advanceAttempt(1);
                        view.recordErrors(selfTxt, indexEntities);
                        view.playRawAudio(R.raw.good_job, null);
                    }
                });
            }else{
                view.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        view.recordErrors(selfTxt, indexEntities);
                        // The retry only begins once the prompt clip has finished, through the
                        // completion callback.
                        view.playRawAudio(R.raw.one_more_time, new CompletionCallback(mp -> {
                            view.nextAttempt();
                        }));
                    }
                });
            }
        }else {
            view.getHandler().post(() -> {
                // Score 2 plays the good-job clip and any other score above 1 plays the super-job
                // clip; both pass the score itself to advanceAttempt.
                if(score == 2){
                    view.advanceAttempt(score);
                    view.recordErrors(selfTxt, indexEntities);
                    view.playRawAudio(R.raw.good_job, null);
                }else{
                    view.advanceAttempt(score);
                    view.recordErrors(selfTxt, indexEntities);
                    view.playRawAudio(R.raw.super_job, null);
                }
            });
        }
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void onRecordFinished(final File recordFile) {
        // In auto-play mode the recording is neither saved nor scored.
        if(view.isAutoPlay()){
            return;
        }
        view.showPaused();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
            @Override
            public File doInBackground() {
                // The copy goes in the Evaluation cache folder, named by the current item index,
                // so a new recording of the same item replaces the old copy.
                File file = new File(PathUtils.join(PathUtils.join(PathUtils.getCachePathExternalFirst(),"Evaluation"),
                        String.valueOf(view.getCurrentIndex())));
                FileUtils.createFileByDeleteOldFile(file);
                FileUtils.copy(recordFile,file);
                return file;
            }

            @Override
            public void onSuccess(File result) {
                view.saveAudioFile(result);
            }
        });
        // Scoring starts only while the page runs (its engine is not paused). Otherwise only the
        // saved copy is kept.
        if(view.isEvaluationBusy()) return;
        // Scoring starts right away on the original recording, alongside the background copy.
        view.showResult(true,"");
        showProgress();
        view.evaluateText(recordFile.getAbsolutePath());
    }


    @Override
    public void onVolumeChanged(float volume) {
        view.updateVolume(volume);
    }

    @Override
    public void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    @Override
    public void onScoreError(final int code, final String error) {
        LogUtils.e("handleVoiceEvaluationFailure code=" + code + "   error=" + error);
        // The failure is shown through the handler, while progress is hidden on the calling
        // thread.
        view.getHandler().post(() -> view.showResult(false,error));
        hideProgress();
    }

    @Override
    public void onRecordError(final int code, final String error) {

    }
}
