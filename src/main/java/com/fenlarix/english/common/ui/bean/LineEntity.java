/*
 * Models one line of text with its own start and end time and a list of WordEntity items, each
 * pairing a word with its own start time. The constructor fills the content, times and word list.
 * The three index fields have no setters and are not set by the constructor, so they stay 0 until
 * assigned directly.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LineEntity {

    //单行开始结束索引
    public int wordStart;
    public int wordEnd;
    public int wordIndex;

    //单行文本、开始时间、结束时间
    public String content;

    public long startTime;

    public long endTime;
    public List<WordEntity> wordList;

    /**
     * Keeps the given list reference rather than a copy, so later changes the caller makes to that
     * list show up here. A null list is allowed, and getWordList then returns an empty one.
     */
    public LineEntity(String content, long startTime, long endTime, List<WordEntity> wordList) {
        this.content = content;
        this.startTime = startTime;
        this.endTime = endTime;
        this.wordList = wordList;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<WordEntity> getWordList() {
        return wordList == null ? new ArrayList<>() : wordList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setWordList(List<WordEntity> wordList) {
        this.wordList = wordList;
    }

    @Keep
    public static class WordEntity {
        public String word;
        public long startTime;

        public WordEntity(String word, long startTime) {

            this.word = word;
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getWord() {
            return word == null ? "" : word;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
