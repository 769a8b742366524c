/*
 * Drives a read-aloud practice list in which each card shows one story's cover image. Playback,
 * recording, highlight and score events go to the audio SpeakingPresenter and the SpeakingView,
 * and the view shows the text, loading state and total score. Cards are built from stories;
 * secondaryStories is only stored and handed out. A score per position is kept in scores, and
 * setScore pushes the sum of those scores to the view. When any card's CircleProgress listener
 * fires, the presenter's current index is treated as finished.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlarix.english.R;
import com.fenlarix.english.lib.evaluation.EvaluationIndexEntity;
import com.fenlarix.english.lib.view.CircleProgress;
import com.fenlarix.english.ui.lesson.bean.LessonScoreRecord;
import com.fenlarix.english.ui.lesson.bean.SpeakingStoryBean;

import app.ui.password.DensityUtils;
import app.lesson.callback.ItemClickListener;
import app.lesson.callback.SpeakingView;
import app.feed.model.SpeakingType;
import app.lesson.course.train.SpeakingPresenter;
import app.gift.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跟读练习
 */
public class SpeakingAdapter extends RecyclerView.Adapter<SpeakingAdapter.CardViewHolder> {

    public static final int MAX_TOTAL_SCORE = 1000;

    public List<SpeakingStoryBean> stories;
    public List<SpeakingStoryBean> secondaryStories;
    public ItemClickListener itemClickListener;
    public Context context;
    /**
     * Holds one score per adapter position. setScore stores the larger of the bean's previous
     * score and the new one here, while the bean itself takes the new score. For example, a bean
     * at 80 that is set to 60 leaves 80 here and 60 on the bean.
     */
    public Map<Integer, Integer> scores = new HashMap<>();
    public SpeakingPresenter audioController;
    /**
     * One instance is shared by every card holder. It reads the presenter's current index when it
     * fires, not the tapped card's position, and it does nothing when no presenter was given.
     */
    public CircleProgress.ProgressListener progressListener = () -> {
        SpeakingPresenter controller = this.audioController;
        if (controller != null) {
            onPlayComplete(controller.getCurrentIndex());
        }
    };
    /**
     * Maps each position to the holder last bound there. An entry is replaced when its position is
     * bound again, and this class never removes entries.
     */
    public Map<Integer, CardViewHolder> holders = new HashMap<>();
    public SpeakingView lessonView;
    public SpeakingType contentType;

    public SpeakingAdapter(Context context, SpeakingPresenter audioController, List<SpeakingStoryBean> stories, List<SpeakingStoryBean> secondaryStories, SpeakingView lessonView, SpeakingType contentType) {
        this.context = context;
        this.audioController = audioController;
        // A null list is replaced by an empty ArrayList, so getItemCount, getSecondaryCount and
        // addStory work without null checks. A non-null list is kept by reference, so changes made
        // by the caller appear in the adapter.
        this.stories = stories == null ? new ArrayList<>() : stories;
        this.secondaryStories = secondaryStories == null ? new ArrayList<>() : secondaryStories;
        this.lessonView = lessonView;
        this.contentType = contentType;
    }

    public void addStory(SpeakingStoryBean bean) {
        // Null beans are ignored. A bean appended to a list of 3 stories takes index 3, and only
        // that position is announced as inserted.
        if (bean != null) {
            stories.add(bean);
            notifyItemInserted(stories.size() - 1);
        }
    }

    /**
     * 开始录音
     */
    public void startRecording(int position) {
        // Runs the pause-then-resume pair without the final stopPlayback that resetItem adds.
        // Auto-play is therefore left on and loading is shown when showPlaybackStart runs.
        resetHighlight(position);
        pausePlayback(position);
        resumePlayback(position);
        lessonView.showPlaybackStart();
    }

    /**
     * 停止录音
     */
    public void stopRecording(int position) {
        // Order matters here. resumePlayback turns auto-play on and shows loading, then
        // stopPlayback stops the presenter and puts the view into its recording-start state before
        // showRecordingStop.
        resetHighlight(position);
        resumePlayback(position);
        stopPlayback(position);
        lessonView.showRecordingStop();
    }

    public void onPlayComplete(int pos) {
        // Auto-play is turned off before the stop calls. pos is passed on, but pausePlayback and
        // stopPlayback ignore it.
        audioController.setAutoPlay(false);
        pausePlayback(pos);
        stopPlayback(pos);
        lessonView.showPlaybackStop();
    }

    public int getDuration(int pos) {
        // Requires a valid position whose bean is non-null; otherwise the list lookup or the field
        // read throws.
        return stories.get(pos).duringTime;
    }

    public String getContent(int pos) {
        return stories.get(pos).content;
    }

    public int getTotalScore() {
        // Sums the values held in scores, not the beans' score fields, and returns 0 before any
        // setScore call.
        int totalScore = 0;
        for (Map.Entry<Integer, Integer> entry : scores.entrySet()) {
            totalScore += entry.getValue();
        }
        return totalScore;
    }

    public List<SpeakingStoryBean> getData() {
        return stories;
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    public List<LessonScoreRecord> getScoreRecords() {
        // Record numbers are 1-based list positions and take the beans' current scores. Null beans
        // are skipped but still use up a number, so [a, null, c] gives records 1 and 3.
        List<LessonScoreRecord> records = new ArrayList<>();
        if (stories != null) {
            for (int i = 0; i < stories.size(); i++) {
                SpeakingStoryBean bean = stories.get(i);
                if (bean != null) {
                    records.add(new LessonScoreRecord(i + 1, bean.score));
                }
            }
        }

        return records;
    }

    public List<SpeakingStoryBean> getSecondaryStories() {
        return secondaryStories;
    }

    public int getSecondaryCount() {
        return secondaryStories.size();
    }

    public String getFilePath(int position) {
        // Requires a non-null bean with a non-null file at that position.
        return stories.get(position).file.getAbsolutePath();
    }

    @Override
    public void onBindViewHolder(@NonNull SpeakingAdapter.CardViewHolder holder, int position) {
        holders.put(position, holder);
        SpeakingStoryBean story = stories.get(position);
        // SPEAKING content loads the cover plainly, matching the item_speaking layout. Any other
        // type uses item_speaking_word and rounds the cover by 15 dp. A null bean skips image
        // loading.
        if (story != null && contentType == SpeakingType.SPEAKING) {
            ImageLoader.loadImage(context, new File(stories.get(position).url), holder.ivCover);
        } else if (story != null) {
            ImageLoader.loadRoundedImage(context, new File(stories.get(position).url), holder.ivCover, DensityUtils.dp2px(15.0F));
        }

        // The text goes to the shared lessonView rather than into the holder, so the card bound
        // last sets the text shown.
        showContent(position);

        // Re-applying the bean's own score keeps scores in step with it. For a null entry,
        // setScore leaves scores unchanged but still refreshes the displayed total.
        if (story == null) {
            setScore(position, 0);
        } else {
            setScore(position, story.score);
        }
    }

    @NonNull
    @Override
    public SpeakingAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The layout choice must match the image call in onBindViewHolder, which rounds covers for
        // every type except SPEAKING.
        if (contentType == SpeakingType.SPEAKING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speaking, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speaking_word, parent, false);
        }
        return new SpeakingAdapter.CardViewHolder(view, itemClickListener, progressListener, contentType);
    }

    /**
     * Being static, the holder cannot read adapter fields. The click listener is captured when the
     * holder is created, so setOnItemClickListener affects only holders created after the call.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        public ImageView ivCover;

        public CardViewHolder(@NonNull View itemView, ItemClickListener onItemClickListener, final CircleProgress.ProgressListener progressListener, SpeakingType type) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while updates
                    // are pending, and that value is passed on unchanged.
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public void stopPlayback(int position) {
        // The position is ignored. The view is switched to its recording-start state even when
        // there is no presenter.
        if (audioController != null) {
            audioController.stopPlayback();
        }
        lessonView.showRecordingStart();
    }

    public void pausePlayback(int position) {
        // Makes the same presenter call as stopPlayback, but the view only hides its loading
        // indicator.
        if (audioController != null) {
            audioController.stopPlayback();
        }
        lessonView.hideLoading();
    }

    public void resumePlayback(int position) {
        // Enables auto-play and stops any running evaluation on the presenter, then shows loading
        // whether or not a presenter exists.
        if (audioController != null) {
            audioController.setAutoPlay(true);
            audioController.stopEvaluation();
        }
        lessonView.showLoading();
    }

    public void resetHighlight(int position) {
        // Sets start and end to -1, the value highlightContent reads as no range, and shows the
        // plain text. A bad position or a null bean is caught and only printed.
        try {
            SpeakingStoryBean story = stories.get(position);
            story.start = -1;
            story.end = -1;
            lessonView.showMessage(story.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetItem(int position) {
        // The sequence ends with stopPlayback's recording-start view state, with auto-play left on
        // and loading shown.
        resetHighlight(position);
        pausePlayback(position);
        resumePlayback(position);
        stopPlayback(position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


    public void showMessage(int pos, boolean limitTime, String message) {
        // pos is ignored; only the time-limit flag and the message reach the view.
        lessonView.showResult(limitTime, message);
    }

    public void updateProgress(int pos, float value) {
        lessonView.showVolume(pos, value);
    }

    public void setScore(int pos, int score) {
        // This lookup sits outside the try block, so an out-of-range position throws to the
        // caller.
        SpeakingStoryBean story = stories.get(pos);

        if (story != null) {
            scores.put(pos, Math.max(story.score, score));
            story.score = score;
        }

        // The total is rebuilt from scores on every call, so replacing one position's value is
        // counted once. With {0:80, 1:60}, calling setScore(1, 90) stores 90 and shows 80 + 90 =
        // 170.
        int totalScore = 0;

        try {
            for (Map.Entry<Integer, Integer> entry : scores.entrySet()) {
                totalScore = totalScore + entry.getValue();
            }

            lessonView.showScore(totalScore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showContent(int pos) {
        highlightContent(pos, null);
    }

    public void highlightContent(int pos, List<EvaluationIndexEntity> indexEntities) {
        // Evaluation ranges win when the list is non-empty, and each one is colored red. Otherwise
        // the bean's own start/end range is colored green, and if neither exists the plain text is
        // shown. An index outside the text makes setSpan throw; the exception is caught and
        // printed, and no text is pushed.
        try {
            SpeakingStoryBean story = stories.get(pos);

            if (story != null) {
                if (indexEntities != null && indexEntities.size() > 0) {
                    SpannableString content = new SpannableString(story.content);

                    for (int i = 0; i < indexEntities.size(); i++) {
                        content.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3052")), indexEntities.get(i).getStart(), indexEntities.get(i).getEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    lessonView.showHighlightText(content);
                } else if (story.start != -1 && story.end != -1) {
                    SpannableString content = new SpannableString(story.content);
                    content.setSpan(new ForegroundColorSpan(Color.parseColor("#21C17C")), story.start, story.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    lessonView.showHighlightText(content);
                } else {
                    lessonView.showMessage(story.content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
