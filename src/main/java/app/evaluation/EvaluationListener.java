/*
 * Callbacks an engine reports through: a score or score error, a recorded file or record error,
 * volume and readiness, plus a recording flag that the owner sets and reads.
 */
package app.evaluation;

import com.fenlarix.english.lib.evaluation.EvaluationIndexEntity;

import java.io.File;
import java.util.List;

public interface EvaluationListener {
    void onScoreResult(int score, String text,
                       List<EvaluationIndexEntity> indexes);

    void onScoreError(int errorCode, String errorDesc);

    boolean isRecording();

    void setRecording(boolean isRecording);

    void onRecordFinished(File file);

    void onRecordError(int errorCode, String errorDesc);

    void onReady();

    void onVolumeChanged(float degree);
}
