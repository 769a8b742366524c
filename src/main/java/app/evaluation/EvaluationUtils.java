/*
 * Word-level helpers for comparing two sentences. countWords and splitWordsWithOffsets both
 * lowercase the text, turn , . ! ? into spaces and split on single spaces. findMismatchedIndexes
 * combines them to mark, by character range, the words of text that other lacks. computeMatchLevel
 * grades substring overlap from 0 to 3, and the two star functions map a float score to 0 to 3
 * stars with different thresholds.
 */
package app.evaluation;

import android.text.TextUtils;
import android.util.Pair;

import com.fenlarix.english.lib.evaluation.EvaluationIndexEntity;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EvaluationUtils {
    public static final float SCORE_LEVEL_HIGH = 2.5F;
    public static final float SCORE_LEVEL_MAX = 3.0F;

    public static List<EvaluationIndexEntity> findMismatchedIndexes(String text,
                                                                    String other) {
        List<EvaluationIndexEntity> mismatch = new ArrayList<>();

        Map<String, Integer> thisWordMap = countWords(text);
        Map<String, Integer> otherWordMap = countWords(other);

        for (Map.Entry<String, Integer> entry : otherWordMap.entrySet()) {
            if (thisWordMap.containsKey(entry.getKey())) {
                Integer value = thisWordMap.get(entry.getKey());
                if (value != null) {
                    if (value == 1) {
                        thisWordMap.remove(entry.getKey());
                    } else {
                        thisWordMap.put(entry.getKey(), value - 1);
                    }
                } else {
                    thisWordMap.remove(entry.getKey());
                }
            }
        }

        // thisWordMap 在other中无或多（仅一次）的单词
        mismatch.addAll(findMatchedIndexes(text, thisWordMap));

        return mismatch;
    }

    /**
     * Only key presence matters here, not the counts in wordMap. Offsets line up with source
     * because each stripped punctuation mark became exactly one space, so searching from a word's
     * offset finds that word rather than an earlier copy.
     */
    public static List<EvaluationIndexEntity> findMatchedIndexes(String text,
                                                                 Map<String, Integer> wordMap) {
        List<EvaluationIndexEntity> indexes = new ArrayList<>();

        if (TextUtils.isEmpty(text)) {
            return indexes;
        }

        List<Pair<String, Integer>> textWords = splitWordsWithOffsets(text);

        String source = text.toLowerCase();
        // textWords 有序（从左到右），indexOf解决子串多次出现情况
        for (int i = 0; i < textWords.size(); i++) {
            Pair<String, Integer> word = textWords.get(i);
            if (wordMap.containsKey((word.first))) {
                int start = source.indexOf((word.first), word.second);
                if (start != -1) {
                    int end = start + word.first.length();
                    indexes.add(new EvaluationIndexEntity(word.first, start, end));
                }
            }
        }

        return indexes;
    }

    /**
     * The LinkedHashMap keeps words in first-seen order. "Go, go!" gives {go=2}, and blank tokens
     * from doubled spaces are skipped.
     */
    public static Map<String, Integer> countWords(String text) {
        Map<String, Integer> map = new LinkedHashMap<>();

        if (TextUtils.isEmpty(text)) return map;

        text = text.replaceAll(",", " ");
        text = text.replaceAll("\\.", " ");
        text = text.replaceAll("!", " ");
        text = text.replaceAll("\\?", " ");
        String[] arr = text.toLowerCase().split(" ");

        for (String word : arr) {
            if (StringUtils.isTrimEmpty(word)) continue;

            Integer count = map.get(word);
            if (count == null) {
                // 未出现的字符在map中添加，值设为1
                map.put(word, 1);
            } else {
                // 已出现的字符在map中覆盖，值增加1
                map.put(word, count + 1);
            }
        }

        return map;
    }

    public static List<Pair<String, Integer>> splitWordsWithOffsets(String sentence) {
        List<Pair<String, Integer>> words = new ArrayList<>();

        if (TextUtils.isEmpty(sentence)) {
            return words;
        }

        sentence = sentence.replaceAll(",", " ");
        sentence = sentence.replaceAll("\\.", " ");
        sentence = sentence.replaceAll("!", " ");
        sentence = sentence.replaceAll("\\?", " ");

        String[] arr = sentence.toLowerCase().split(" ");
        int length = 0;

        // Blank tokens still advance the offset, so separators keep their width. "Hi, you" becomes
        // "hi  you", giving hi at 0 and you at 4, which is where you sits in the original.
        for (String word : arr) {
            if (StringUtils.isTrimEmpty(word)) {
                // 计算 偏移量（含分隔空格）
                length += word.length() + 1;
                continue;
            }

            words.add(Pair.create(word, length));

            length += word.length() + 1;
        }

        return words;
    }

    /**
     * 计算匹配等级
     *
     * @param entityText 内容
     * @param other      答案
     */
    public static int scoreOverlap(String entityText, String other) {
        return computeMatchLevel(entityText, other);
    }

    public static int computeMatchLevel(String entityText, String other) {
        if (TextUtils.isEmpty(other) || TextUtils.isEmpty(entityText)) {
            return 0;
        }

        try {
            String entityLower = entityText.toLowerCase();
            int inputWordCount = entityLower.split(" ").length;
            String[] matchWords = other.split(" ");
            int matchWordCount = matchWords.length;

            if (matchWordCount == 0) {
                return 0;
            }

            int count = 0;
            for (int i = 0; i < matchWords.length; i++) {
                String temp = matchWords[i].toLowerCase();
                if (entityLower.contains(temp)) {
                    count++;
                }
            }

            // If entityText is only spaces, split yields no words and the ratio is taken as 1.0.
            double percent = inputWordCount != 0 ? count * 1.0f / inputWordCount : 1.0f;
            if (percent >= 0.55) {
                return 3;
            } else if (percent >= 0.25) {
                return 2;
            } else if (percent >= 0.01) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Thresholds are 2.5, 1.5 and 0.5, so a score of 2.7 gives 3 stars here but 2 in
     * toStarLevelLenient.
     */
    public static int toStarLevelStrict(float score) {
        if (score >= SCORE_LEVEL_HIGH) {
            return 3;
        } else if (score >= SCORE_LEVEL_HIGH - 1) {
            return 2;
        } else if (score >= SCORE_LEVEL_HIGH - 2) {
            return 1;
        } else {
            return 0;
        }
    }
    /**
     * Needs a full 3.0 for 3 stars and 2.0 for 2, but only 0.4 for 1, so 0.45 gives 1 star here
     * and 0 in the strict version.
     */
    public static int toStarLevelLenient(float score) {
        if (score >= SCORE_LEVEL_MAX) {
            return 3;
        } else if (score >= SCORE_LEVEL_MAX - 1) {
            return 2;
        } else if (score >= 0.4F) {
            return 1;
        } else {
            return 0;
        }
    }
}
