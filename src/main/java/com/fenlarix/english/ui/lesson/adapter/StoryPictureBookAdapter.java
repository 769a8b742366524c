/*
 * Shows picture-book pages as cards, each with a cover, a play/pause button, highlighted text and
 * a page counter. One playing flag is shared by all cards. Tapping any play button flips the flag,
 * calls the PlaybackStateListener and redraws every remembered holder's icon. The tv_speed view
 * here holds "current/total" page text. setCurrentPage stores a 1-based page number and refreshes
 * only the holder remembered at that position.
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

public class StoryPictureBookAdapter extends RecyclerView.Adapter<StoryPictureBookAdapter.CardViewHolder> {

    public List<SpeakingStoryBean> stories;
    public ItemClickListener itemClickListener;
    public PlaybackStateListener playbackListener;
    public Context context;

    public Map<Integer, CardViewHolder> holders = new HashMap<>();
    /**
     * Starts true, so cards are first bound with icon_stop.
     */
    public boolean playing = true;   // 播放状态
    /**
     * A 1-based page number, derived from a 0-based position in setCurrentPage.
     */
    public int currentPage = 1;         // 当前页

    public boolean isPlaying() {
        return playing;
    }

    public StoryPictureBookAdapter(Context context, List<SpeakingStoryBean> stories, PlaybackStateListener playbackListener) {
        this.context = context;
        this.stories = stories;
        this.playbackListener = playbackListener;
    }

    // 播放/暂停切换
    public void togglePlay() {
        // Pausing calls onPlayEnd and logs an analytics event; resuming calls onRecordEnd.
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

        // Every remembered holder's icon is updated, since the flag is shared.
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

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holders.put(position, holder);
        ImageLoader.loadImage(context, new File(stories.get(position).url), holder.ivCover);
        if (playing) {
            holder.ivPlay.setImageResource(R.drawable.icon_stop);
        } else {
            holder.ivPlay.setImageResource(R.drawable.icon_play);
        }

        // Must follow the put above, because updateContent reads the holder back from holders.
        updateContent(position);
        // Writes the shared currentPage, not this card's own number. A card bound ahead of time
        // shows the current page until setCurrentPage reaches its position.
        updatePageText(holder);

        holder.ivPlay.setOnClickListener(v -> {
            togglePlay();
        });
    }

    @NonNull
    @Override
    public StoryPictureBookAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picturebook_story, parent, false);
        return new CardViewHolder(view);
    }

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

            tvContent.setBackground(SelectorBuilder.create().cornerRadius(DensityUtils.dp2px(25.0F)).solidColor(Color.parseColor("#ffffffff")).build());
        }
    }

    public void updateContent(int pos) {
        // An out-of-range position throws here. A missing holder or a null bean leaves the text
        // untouched. A -1 start or end shows plain text; otherwise that range is colored green.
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

    public void setCurrentPage(int pos) {
        // Takes a 0-based position. With 5 stories, setCurrentPage(2) shows "3/5" on the holder at
        // position 2. If no holder is remembered there, only the stored page changes.
        currentPage = pos + 1;

        CardViewHolder holder = holders.get(pos);

        updatePageText(holder);
    }

    private void updatePageText(CardViewHolder holder) {
        // A null holder is skipped, but tvSpeed is assumed bound. The total is the current size of
        // stories.
        if (holder != null) {
            holder.tvSpeed.setText(String.format("%d/%d", currentPage, stories.size()));
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
