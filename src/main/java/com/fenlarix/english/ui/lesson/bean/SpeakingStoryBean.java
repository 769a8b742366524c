/*
 * Page model of a story lesson, not Serializable. The constructor sets text, picture, audio and
 * timings. start, end and score keep their defaults until callers change them.
 */
package com.fenlarix.english.ui.lesson.bean;

import android.util.Pair;

import androidx.annotation.Keep;

import java.io.File;
import java.util.List;

/**
 * One page of a story or speaking lesson: its text, picture and audio, the audio's word timings
 * (records, in milliseconds), the highlighted span of the text (start/end, -1 for none) and the
 * child's best score.
 */
@Keep
public class SpeakingStoryBean {
    public String content;
    public String url;
    public File file;
    public List<Pair<Long, String>> records;
    public int duringTime;
    public int start = -1;
    public int end = -1;
    public int score;

    public SpeakingStoryBean(String content, String url, String audioPath, List<Pair<Long, String>> records, int duringTime) {
        this.content = content;
        this.url = url;
        // new File throws NullPointerException for a null audioPath, and does not check that the
        // file exists.
        this.file = new File(audioPath);
        this.records = records;
        this.duringTime = duringTime;
    }
}
