/*
 * Shows one subtitle line at a time and colours its words as playback moves through them.
 * startTracking() starts a java.util.Timer that reads the PositionProvider every refreshPeriod
 * milliseconds on the Timer's own thread. Each tick compares the position with lastPosition: a
 * restart or backward seek resets the word cursors, and any other position goes to applyHighlight.
 * applyHighlight moves each active line's cursor on and posts a coloured SpannableString to the
 * view's thread. The word cursors live on the LineEntity objects, so they outlast stopTimer() and
 * any later startTracking().
 */
package com.fenlarix.english.common.lib.player;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenlarix.english.common.ui.bean.LineEntity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * des：歌词
 */
public class LaVideoSubtitleView extends AppCompatTextView {

    /**
     * Created in the constructor and again by each startTracking(), which cancels the one before,
     * so tracking can restart after stopTimer().
     */
    public Timer timer;
    /**
     * A TimerTask can be scheduled only once, so initTimer() builds a fresh task together with
     * each new Timer.
     */
    public TimerTask timerTask;
    /**
     * Lines are checked in list order, and ticks change each LineEntity's wordIndex, wordStart and
     * wordEnd in place.
     */
    public List<LineEntity> lyricList;
    /**
     * Milliseconds between ticks. It is read only when startTracking() schedules the task, so a
     * change takes effect at the next startTracking().
     */
    public int refreshPeriod = 40;
    /**
     * Read on the Timer thread at every tick; while it is null, every tick returns early.
     */
    public PositionProvider positionProvider;
    /** The position of the last tick, to tell a backward seek. */
    private int lastPosition;

    public LaVideoSubtitleView(Context context) {
        this(context, null);
    }

    public LaVideoSubtitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaVideoSubtitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initTimer() only creates the Timer and task here without scheduling them, so nothing
        // ticks until startTracking().
        initTimer();
    }


    /**
     * 复位逐字进度
     */
    private void resetWordProgress() {
        // Does nothing when CollectionUtils.isEmpty rejects the list. Otherwise it zeroes every line's word cursor
        // so the next pass highlights from the first word again.
        if (CollectionUtils.isEmpty(lyricList)) return;
        for (int i = 0; i < lyricList.size(); i++) {
            LineEntity lineEntity = lyricList.get(i);
            if (lineEntity == null) continue;
            lineEntity.wordStart = 0;
            lineEntity.wordEnd = 0;
            lineEntity.wordIndex = 0;
        }
    }

    /**
     * 初始化
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // This early return also leaves lastPosition unchanged, so no backward seek is
                // detected until a list and a provider are both present.
                if (CollectionUtils.isEmpty(lyricList) || positionProvider == null) {
                    return;
                }
                //当前进度
                int currentPosition = positionProvider.getPosition();
                // Example: after a tick at 62000 a seek to 30000 counts as rewound and clears the
                // cursors, and the next tick at about 30040 is no longer rewound.
                boolean rewound = currentPosition < lastPosition;
                lastPosition = currentPosition;
                // A position of exactly 0, or one before the last tick's, is taken as a restart or
                // a backward seek. It clears all word progress instead of highlighting, so the
                // lines played again highlight from their first word.
                if (currentPosition == 0 || rewound) {
                    resetWordProgress();
                    return;
                }
                //开始刷新标签
                applyHighlight(currentPosition);
                LogUtils.e("----当前进度:" + currentPosition);
            }
        };
    }

    /**
     * Every line whose window holds playPosition counts as playing, and each tick moves its word
     * cursor forward by at most one word. The text is cleared only when no line matches.
     */
    private void applyHighlight(int playPosition) {
        boolean isPlay = false;
        for (int i = 0; i < lyricList.size(); i++) {
            //每一行歌词
            LineEntity line = lyricList.get(i);
            if (line == null) continue;
            //从开始到结束包含该行的就高亮
            if (line.getStartTime() <= playPosition && playPosition <= line.getEndTime()) {
                List<LineEntity.WordEntity> wordList = line.getWordList();
                if (!CollectionUtils.isEmpty(wordList)) {
                    // Once wordIndex has passed the last word, the line keeps its last drawn text
                    // until the position leaves its window.
                    if (line.wordIndex <= wordList.size() - 1) {
                        LineEntity.WordEntity word = wordList.get(line.wordIndex);
                        // Only one word advances per tick, so after a forward jump past several
                        // words the highlight catches up one word every refreshPeriod.
                        if (word != null && playPosition >= word.getStartTime()) { //如果当前进度位于当前字起始时间
                            //强制设置起始字为这个字
                            line.wordIndex++;
                            // The search starts at the previous wordEnd so a repeated word such as
                            // "I" matches its next occurrence, and both sides are lowercased.
                            // Example in "I Love You forever 。": "I" gives wordStart 0, wordEnd 1,
                            // then "Love" searched from 1 is found at 2, giving wordEnd 6.
                            int wordStart = line.getContent().toLowerCase().indexOf(word.getWord().toLowerCase(), line.wordEnd);
                            line.wordStart = wordStart;
                            line.wordEnd = line.wordStart + word.getWord().length();
                            setTextUi(line);
                        }
                    }
                }
                // This is set even when no word advanced on this tick, so the current text stays
                // on screen.
                isPlay = true;
            }
        }
        if (!isPlay) {
            // Clears the view in gaps between lines, for example in the sample data from 68000 to
            // 118000.
            post(() -> setText(""));
        }
    }

    private void setTextUi(LineEntity line) {
        //过滤
        if (StringUtils.isTrimEmpty(line.getContent())) return;
        SpannableString spannableString = new SpannableString(line.getContent());
        //高亮
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, line.wordEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The tick runs on the Timer's thread; the text is set on the view's own.
        post(() -> setText(spannableString));
    }

    /**
     * Cancelling discards this Timer; a later startTracking() makes a new one.
     */
    public void stopTimer() {
        // The word cursors and lastPosition are kept, so a later startTracking() continues from
        // them unless the first position is 0 or earlier.
        if (timer != null) {
            timer.cancel();
        }
    }

    //示例歌词
    public void loadSampleLyrics() {
        // Replaces any list already set. Each line's end time is its begin time plus a fixed span
        // of 1000 to 2100.
        lyricList = new ArrayList<>();
        String content = "这 是 一 分 钟";
        long beginTime = 59000L;
        List<LineEntity.WordEntity> data = Arrays.asList(
                new LineEntity.WordEntity("这", 59000L),
                new LineEntity.WordEntity("是", 59500L),
                new LineEntity.WordEntity("一", 60000L),
                new LineEntity.WordEntity("分", 60500L),
                new LineEntity.WordEntity("钟", 61000L)

        );
        // This line ends at 61100 and the next starts at 61000. Between them both lines match, and
        // the second line's post runs last, so its text is what stays.
        LineEntity lineEntity = new LineEntity(content, beginTime, beginTime + 2100, data);
        lyricList.add(lineEntity);
        content = "I Love You forever 。";
        beginTime = 61000L;
        List<LineEntity.WordEntity> data1 = Arrays.asList(
                new LineEntity.WordEntity("I", 61000L),
                new LineEntity.WordEntity("Love", 61500L),
                new LineEntity.WordEntity("You", 62000L),
                new LineEntity.WordEntity("forever", 62500L),
                new LineEntity.WordEntity("。", 63000L)
        );
        lineEntity = new LineEntity(content, beginTime, beginTime + 2100, data1);
        lyricList.add(lineEntity);
        content = "I am working and you ?";
        beginTime = 63100L;
        List<LineEntity.WordEntity> data11 = Arrays.asList(
                new LineEntity.WordEntity("I", 63100L),
                new LineEntity.WordEntity("am", 63500L),
                new LineEntity.WordEntity("working", 64000L),
                new LineEntity.WordEntity("and", 64200L),
                new LineEntity.WordEntity("you", 64600L),
                new LineEntity.WordEntity("?", 64800L)
        );
        lineEntity = new LineEntity(content, beginTime, beginTime + 2000, data11);
        lyricList.add(lineEntity);
        content = "I will eat cream 。";
        beginTime = 65000L;
        List<LineEntity.WordEntity> data12 = Arrays.asList(
                new LineEntity.WordEntity("I", 65000L),
                new LineEntity.WordEntity("will", 65500L),
                new LineEntity.WordEntity("eat", 65700L),
                new LineEntity.WordEntity("cream", 66000L),
                new LineEntity.WordEntity("。", 66500L)
        );
        lineEntity = new LineEntity(content, beginTime, beginTime + 2000, data12);
        lyricList.add(lineEntity);
        content = "I meet you";
        beginTime = 67000L;
        List<LineEntity.WordEntity> data13 = Arrays.asList(
                new LineEntity.WordEntity("I", 67000L),
                new LineEntity.WordEntity("meet", 67200L),
                new LineEntity.WordEntity("you", 67400L)
        );
        lineEntity = new LineEntity(content, beginTime, beginTime + 1000, data13);
        lyricList.add(lineEntity);


        content = "这 是 二 分 钟";
        beginTime = 118000L;
        List<LineEntity.WordEntity> data2 = Arrays.asList(
                new LineEntity.WordEntity("这", 118000L),
                new LineEntity.WordEntity("是", 118500L),
                new LineEntity.WordEntity("二", 119000L),
                new LineEntity.WordEntity("分", 119500L),
                new LineEntity.WordEntity("钟", 120000L)

        );
        lineEntity = new LineEntity(content, beginTime, beginTime + 2100, data2);
        lyricList.add(lineEntity);
        content = "这 是 三 分 钟";
        beginTime = 177000L;
        List<LineEntity.WordEntity> data3 = Arrays.asList(
                new LineEntity.WordEntity("这", 177000L),
                new LineEntity.WordEntity("是", 177500L),
                new LineEntity.WordEntity("三", 178000L),
                new LineEntity.WordEntity("分", 178500L),
                new LineEntity.WordEntity("钟", 179000L)
        );
        lineEntity = new LineEntity(content, beginTime, beginTime + 2100, data3);
        lyricList.add(lineEntity);
        content = "这 是 四 分 钟";
        beginTime = 236000L;
        List<LineEntity.WordEntity> data4 = Arrays.asList(
                new LineEntity.WordEntity("这", 236000L),
                new LineEntity.WordEntity("是", 236500L),
                new LineEntity.WordEntity("四", 237000L),
                new LineEntity.WordEntity("分", 237500L),
                new LineEntity.WordEntity("钟", 238000L)
        );
        lineEntity = new LineEntity(content, beginTime, beginTime + 2100, data4);
        lyricList.add(lineEntity);
        content = "这 是 五 分 钟";
        beginTime = 295000L;
        List<LineEntity.WordEntity> data5 = Arrays.asList(
                new LineEntity.WordEntity("这", 295000L),
                new LineEntity.WordEntity("是", 295500L),
                new LineEntity.WordEntity("五", 296000L),
                new LineEntity.WordEntity("分", 296500L),
                new LineEntity.WordEntity("钟", 297000L)
        );
        lineEntity = new LineEntity(content, beginTime, beginTime + 2100, data5);
        lyricList.add(lineEntity);
        content = "这 是 五 分 半 了";
        beginTime = 325000L;
        List<LineEntity.WordEntity> data6 = Arrays.asList(
                new LineEntity.WordEntity("这", 325500L),
                new LineEntity.WordEntity("是", 326000L),
                new LineEntity.WordEntity("五", 326250L),
                new LineEntity.WordEntity("分", 326500L),
                new LineEntity.WordEntity("半", 326750L),
                new LineEntity.WordEntity("了", 327000L)
        );
        // Its window starts at 325000 but its first word at 325500. For those 500 ms the line
        // counts as playing, so the view is not cleared, but no new text is drawn.
        lineEntity = new LineEntity(content, beginTime, beginTime + 2100, data6);
        lyricList.add(lineEntity);
    }

    //开始追踪进度
    public void startTracking(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
        // The old Timer is cancelled before a new Timer and task are built, because neither a
        // cancelled Timer nor an already scheduled task can be scheduled again.
        stopTimer();
        initTimer();
        if (timer != null) {
            // This is fixed-delay scheduling with the first tick at once.
            timer.schedule(timerTask, 0L, refreshPeriod);
        }
    }

    public void setLyricList(List<LineEntity> lineEntityList) {
        // Only the reference is stored. The entities' word cursors and lastPosition are not reset
        // here.
        lyricList = lineEntityList;
    }

    /**
     * Called on the Timer thread each tick. The value is compared with line and word times in the
     * same units, and 0 is taken as a restart.
     */
    public interface PositionProvider {
        int getPosition();
    }
}
