/*
 * Shows story cards, each with a cover, a play/pause button, highlighted text and a speed label.
 * One playing flag and one speed value are shared by all cards. Tapping any card's play button
 * flips the flag, notifies the PlaybackStateListener and redraws every remembered card's icon.
 * Tapping the speed label calls the listener's onPlayStart. Bound holders are kept by position so
 * that updateContent and updateSpeedText can redraw cards without rebinding.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.bean.SpeakingStoryBean;

import app.ui.password.DensityUtils;
import app.lesson.callback.ItemClickListener;
import app.lesson.callback.PlaybackStateListener;
import app.gift.ImageLoader;
import app.ui.shape.SelectorBuilder;
import app.analytics.AnalyticsLogger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.CardViewHolder> {

    /**
     * Kept by reference and never null-checked, so a null list makes getItemCount throw.
     */
    public List<SpeakingStoryBean> stories;
    public ItemClickListener itemClickListener;
    public PlaybackStateListener playbackListener;
    public Context context;

    public Map<Integer, CardViewHolder> holders = new HashMap<>();
    /**
     * Starts true, so newly bound cards first show icon_stop.
     */
    public boolean playing = true;   // 播放状态
    /**
     * Shown by concatenation, so 1f appears as "1.0x". setSpeed does not refresh the labels;
     * updateSpeedText has to run after it.
     */
    public float speed = 1f;         // 播放速度

    public boolean isPlaying() {
        return playing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float value)  {
        speed = value;
    }

    public StoryAdapter(Context context, List<SpeakingStoryBean> stories, PlaybackStateListener playbackListener) {
        this.context = context;
        this.stories = stories;
        this.playbackListener = playbackListener;
    }

    // 播放/暂停切换
    public void togglePlay() {
        // Pausing calls onPlayEnd and logs an analytics event; resuming calls onRecordEnd. The
        // icon is icon_stop while playing and icon_play while paused.
        if (playing) {
            playing = false;
            if (playbackListener != null) {
                playbackListener.onPlayEnd();
            }
            AnalyticsLogger.logEvent("点击暂停按钮");
        } else {
            playing = true;
            if (playbackListener != null) {
                playbackListener.onRecordEnd();
            }
        }

        // Every remembered holder is redrawn, not just the tapped one, because the flag is shared.
        for (Map.Entry<Integer, CardViewHolder> entry : holders.entrySet()) {
            CardViewHolder holder = entry.getValue();
            if (holder != null && holder.ivPlay != null) {
                if (playing) {
                    holder.ivPlay.setImageResource(R.drawable.icon_stop);
                } else {
                    holder.ivPlay.setImageResource(R.drawable.icon_play);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holders.put(position, holder);
        ImageLoader.loadImage(context, new File(stories.get(position).url), holder.ivCover);
        if (playing) {
            holder.ivPlay.setImageResource(R.drawable.icon_stop);
        } else {
            holder.ivPlay.setImageResource(R.drawable.icon_play);
        }

        // updateContent finds the holder through holders, so it must run after the put above.
        updateContent(position);
        // The position is ignored here; every remembered holder's speed label is refreshed.
        updateSpeedText(position);

        // Listeners are set again on each bind and replace those from earlier binds of the same
        // holder.
        holder.ivPlay.setOnClickListener(v -> {
            togglePlay();
        });

        holder.tvSpeed.setOnClickListener( v -> {
            if (playbackListener != null) {
                playbackListener.onPlayStart();
            }
        });
    }

    @NonNull
    @Override
    public StoryAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story, parent, false);
        return new CardViewHolder(view);
    }

    /**
     * An inner class, so the click handler reads itemClickListener when clicked. A later
     * setOnItemClickListener therefore also applies to holders that already exist.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        public ImageView ivCover;

        @BindView(R.id.iv_play)
        public ImageView ivPlay;

        @BindView(com.fenlarix.english.pay.R.id.tv_content)
        public TextView tvContent;

        @BindView(R.id.tv_speed)
        public TextView tvSpeed;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });

            // A white pill background with a 25 dp corner radius is set once, when the holder is
            // created.
            tvContent.setBackground(SelectorBuilder.create().cornerRadius(DensityUtils.dp2px(25.0F)).solidColor(Color.parseColor("#ffffffff")).build());
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateSpeedText(int pos) {
        // pos is unused; with speed 1.5f every label reads "1.5x".
        for (Map.Entry<Integer, CardViewHolder> entry : holders.entrySet()) {
            CardViewHolder holder = entry.getValue();
            if (holder != null && holder.tvSpeed != null) {
                holder.tvSpeed.setText(speed + "x");
            }
        }
    }

    public void updateContent(int pos) {
        // An out-of-range position throws here. A position with no remembered holder, or a null
        // bean, changes nothing. A start or end of -1 shows plain text; otherwise that range is
        // colored green.
        SpeakingStoryBean story = stories.get(pos);
        CardViewHolder holder = holders.get(pos);

        if (holder != null && holder.tvContent != null && story != null) {
            if (story.start != -1 && story.end != -1) {
                SpannableString content = new SpannableString(story.content);
                content.setSpan(new ForegroundColorSpan(Color.parseColor("#21C17C")), story.start, story.end, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tvContent.setText(content);
            } else {
                holder.tvContent.setText(story.content);
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
