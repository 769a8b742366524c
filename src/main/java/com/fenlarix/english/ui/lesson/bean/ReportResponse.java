/*
 * Read-only report response: the fields are public, but only getters are given. starType is a
 * plain int, so an absent value reads as 0, outside the 1 to 3 range. Each StatInfos keeps its
 * value as text, to be shown as it is.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;
import java.util.List;

/**
 * A lesson report: the lesson's picture, title and sub name, its stars (1 to 3) and a row a
 * figure.
 */
@Keep
public class ReportResponse implements Serializable {
    public String icon;
    public String title;
    public String name;
    public int starType;
    public List<StatInfos> statInfos;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getStarType() {
        return starType;
    }

    public List<StatInfos> getStatInfos() {
        return statInfos;
    }

    /** A figure of the report, as its name and its value's text. */
    @Keep
    public static class StatInfos implements Serializable {
        public String name;
        public String val;

        public String getName() {
            return name;
        }

        public String getVal() {
            return val;
        }
    }
}
