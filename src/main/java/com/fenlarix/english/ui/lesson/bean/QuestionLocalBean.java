/*
 * Questionnaire model kept in memory and Serializable. The constructor copies the given options
 * into its own ArrayList, and answerBean starts as an empty AnswerBean that callers fill through
 * its setters. OptionItem tracks each option's selected flag, and Bean is the subclass that option
 * lists are written with. AnswerItem holds one answer's content and, for rated questions, its
 * score as a string.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of the parents' questionnaire: its kind (rating, text, single or multiple choice),
 * title, hint, options, and the answer given so far.
 */
@Keep
public class QuestionLocalBean implements Serializable {
    public int type;
    public String title;
    public String description;
    /**
     * Declared as List<OptionItem>, while the constructor takes List<? extends OptionItem>. That
     * lets a list of Bean be passed in, and the copy turns it into a list of OptionItem.
     */
    public List<OptionItem> qustionBeans;
    /**
     * Never null at construction, but its answers list stays null until setAnswers is called.
     */
    public AnswerBean answerBean = new AnswerBean();

    public QuestionLocalBean(int type, String title, String description, List<? extends OptionItem> options) {
        this.type = type;
        this.title = title;
        this.description = description;
        // A null options list becomes an empty list, so getQustionBeans returns null only if the
        // public field is reassigned. The copy is shallow: the OptionItem objects are shared, so
        // setSelected on one also shows through the caller's list.
        this.qustionBeans = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<OptionItem> getQustionBeans() {
        return qustionBeans;
    }

    public AnswerBean getAnswerBean() {
        return answerBean;
    }

    /** An option, and whether it is chosen. */
    @Keep
    public static class OptionItem implements Serializable {
        public String content;
        public boolean selected;

        public OptionItem(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /** An option as the question lists are written. */
    @Keep
    public static class Bean extends OptionItem {
        public Bean(String content) {
            super(content);
        }
    }

    /** The answer to one question: the chosen or typed items (with a score when rated) and a comment. */
    @Keep
    public static class AnswerBean implements Serializable {
        public String title;
        public List<AnswerItem> answers;
        public String comment;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAnswers(List<AnswerItem> answers) {
            this.answers = answers;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        @Keep
        public static class AnswerItem implements Serializable {
            public String content;
            /**
             * A String, not a number. The constructors that take only content leave it null.
             */
            public String score;

            public AnswerItem() {
            }

            public AnswerItem(String content) {
                this.content = content;
            }

            public AnswerItem(String content, String score) {
                this.content = content;
                this.score = score;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
