/*
 * Public fields filled from the service's reply; the word list starts empty rather than null.
 */
package com.fenlarix.english.lib.evaluation.flytek.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation service's verdict on one read sentence: its total score (0 to 5) and the words
 * that were read as written.
 */
public class ReadSentenceResult {
    public float total_score;
    public List<String> readWords = new ArrayList<>();

    /** The words the child read as written, in order, separated by spaces. */
    public String getSelfText() {
        return String.join(" ", readWords);
    }
}
