package com.fenlarix.english.lib.evaluation;

import androidx.annotation.Keep;

/**
 * A word of the evaluated text and where it stands in it: from start up to, not including, end.
 */
@Keep
public class EvaluationIndexEntity {
    public String word;
    public int start;
    public int end;

    public EvaluationIndexEntity(String word, int start, int end) {
        this.word = word;
        this.start = start;
        this.end = end;
    }

    public String getWord() {
        return word;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
