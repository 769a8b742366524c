/*
 * Drives the shared AudioPlayer for one SpeakingPresenter, reading the presenter's evaluation-busy
 * and scoring flags before it acts. Most of the work is in playerCallback. When playback
 * completes, it shows either the scoring state, or the playing state followed by a ding whose
 * completion marks the item scored. Progress ticks walk the current story's timed records to move
 * the highlighted word, and a stop resets the highlight. playFile attaches playerCallback, while
 * playRawResource swaps it for the caller's callback, so only file playback moves the highlight.
 */
package app.lesson.course.train;

import android.util.Pair;

import androidx.annotation.RawRes;

import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.bean.SpeakingStoryBean;

import app.core.media.common.audio.player.impl.AudioPlayer;
import app.core.media.common.audio.player.impl.AudioPlayerCallbacks;
import app.lesson.callback.impl.CompletionCallback;

import java.util.List;

public class SpeakingAudioPlayer {
    public SpeakingPresenter presenter;
    public AudioPlayer player;

    public SpeakingAudioPlayer(SpeakingPresenter presenter) {
        this.presenter = presenter;
        // getInstance returns the shared player, so this object's UI updates are tied to it from
        // construction on.
        player = AudioPlayer.getInstance();
        player.addCallback(playerCallback);
    }

    private boolean isBusy() {
        return presenter.isEvaluationBusy();
    }

    private boolean isScoring() {
        return presenter.isScoring();
    }

    /**
     * Plays no audio itself: it runs playerCallback's completion logic directly, and does nothing
     * while an evaluation is running.
     */
    public void startPlayback() {
        if (isBusy()) {
            return;
        }
        playerCallback.onCompleted();
    }

    public AudioPlayerCallbacks.PlayerCallback playerCallback = new AudioPlayerCallbacks.PlayerCallback() {
        // Position of the next timed record to match; only resetState sets it back to 0.
        public int recordIndex = 0;

        @Override
        public void onCompleted() {
            if (isScoring()) {
                presenter.showScoring();
            } else {
                presenter.showPlaying();
                if (isBusy()) {
                    return;
                }
                // The ding goes through playRawResource, which detaches playerCallback, so the
                // ding's progress never moves the highlight; markScored runs when the ding
                // completes.
                playRawResource(R.raw.ding, new CompletionCallback(v -> {
                    presenter.markScored();
                }));
            }
            presenter.setScoring(false);
        }

        @Override
        public void onProgress(long progress) {
            try {
                if (isScoring()) {
                    return;
                }
                SpeakingStoryBean bean = presenter.getCurrentStory();
                List<Pair<Long, String>> records = bean.records;
                // Example with records (500, Hello) and (1200, world), content Hello world, and
                // end starting at 0. A tick at 600 sets start 0 and end 5. A tick at 1300 searches
                // from 5 and sets start 6 and end 11.
                if (recordIndex < records.size()) {
                    Pair<Long, String> pair = records.get(recordIndex);
                    if (pair != null && pair.first <= progress) {
                        recordIndex++;
                        // The search ignores case and starts at the previous end, so repeated
                        // words match in order; a word that is not found gives start -1 and end
                        // equal to its length minus 1.
                        bean.start = bean.content.toLowerCase().indexOf(pair.second.toLowerCase(), bean.end);
                        bean.end = bean.start + pair.second.length();
                        presenter.getHandler().post(() -> {
                            presenter.refreshItem();
                        });
                    }
                } else if (recordIndex == records.size()) {
                    Pair<Long, String> pair = records.get(recordIndex - 1);
                    if (pair != null && pair.first <= progress) {
                        recordIndex++;
                        bean.start = bean.content.toLowerCase().indexOf(pair.second.toLowerCase(), bean.end);
                        bean.end = bean.start + pair.second.length();
                        presenter.getHandler().postDelayed(() -> {
                            presenter.refreshItem();
                        }, 1000);
                    }
                }
            } catch (Exception e) {
                // Any exception during a tick, such as a missing story, is printed and dropped.
                e.printStackTrace();
            }
        }

        @Override
        public void onStopped() {
            resetState();
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onDuration(long totalTime) {
        }

        @Override
        public void onError(Exception exception) {
            exception.printStackTrace();
        }

        @Override
        public void onPrepared() {

        }

        public void resetState() {
            recordIndex = 0;
            presenter.showDone();
            presenter.showPaused();
        }
    };

    public void release() {
        try {
            stopPlayer();
            if (player != null) {
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while the player is already playing or when the path is null; otherwise it
     * releases the player and attaches playerCallback before the new source plays.
     */
    public void playFile(String filePath) {
        try {
            if (player != null && filePath != null && !player.isPlaying()) {
                player.release();
                player.addCallback(playerCallback);
                player.setDataSource(filePath);
                if (player != null) {
                    player.play();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playRawResource(@RawRes int resId, AudioPlayerCallbacks.PlayerCallback callback) {
        try {
            if (player != null) {
                player.removeCallback(playerCallback);
                player.release();
                player.addCallback(callback);
                player.setRawResource(resId);
                if (player != null) {
                    player.play();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayer() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }
}
