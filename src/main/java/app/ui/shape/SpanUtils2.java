/*
 * Colours parts of text in two ways. The first three methods attach ForegroundColorSpans to a
 * SpannableStringBuilder; the others wrap pieces in HTML font tags and parse the result with
 * Html.fromHtml. Colours line up with texts by index, and an index without a colour, or a range
 * outside the text, is skipped without error.
 */
package app.ui.shape;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class SpanUtils2 {


    /**
     * 返回含指定字符块的高亮显示
     *
     * @param s            文本
     * @param color        颜色
     * @param startIndex   字符块起始位置
     * @param endIndexExcl 字符块截至位置
     */
    public static SpannableStringBuilder colorRange(String s, int color, int startIndex, int endIndexExcl) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        // endIndexExcl is exclusive; an empty or out-of-range block leaves the text uncoloured.
        // Example: "Hello", 1, 3 colours "el".
        if (startIndex >= 0 && endIndexExcl > startIndex && endIndexExcl <= s.length()) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), startIndex, endIndexExcl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * 对文中出现的无序文本着色
     *
     * @param text          文本内容
     * @param keywords      要处理的关键字
     * @param keywordColors (对应keywords数组的)着色
     */
    public static SpannableStringBuilder colorMatches(String text, String[] keywords, int[] keywordColors) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        if (keywords == null) return spannableStringBuilder;

        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i];
            if (!TextUtils.isEmpty(keyword) && text.contains(keyword)) {
                if (keywordColors != null && keywordColors.length > i) {
                    // indexOf finds only the first occurrence, so "a-b-a" with keyword "a" colours
                    // just the first a.
                    int index = text.indexOf(keyword);
                    int endIndexExcl = index + keyword.length();
                    if (endIndexExcl > index && endIndexExcl <= text.length()) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(keywordColors[i]), index, endIndexExcl, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        return spannableStringBuilder;
    }

    /**
     * 着色多个字符块
     *
     * @param text       文本
     * @param textColors 文本颜色
     */
    public static SpannableStringBuilder joinColored(String[] text, int[] textColors) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (text == null) return spannableStringBuilder;

        for (int i = 0; i < text.length; i++) {
            // The start is taken before appending, so each span covers exactly its own piece.
            // Example: {"Total: ", "12"} gives spans [0,7) and [7,9).
            int index = spannableStringBuilder.length();
            spannableStringBuilder.append(text[i]);
            if (textColors != null && textColors.length > i) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(textColors[i]), index, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableStringBuilder;
    }


    /**
     * 某一关键字高亮显示
     *
     * @param s             文本内容
     * @param keyword       要处理的关键字
     * @param highlightText (对应keyword)的高亮颜色
     */
    public static Spanned highlightHtml(String s, String keyword, String highlightText) {
        // String.replace wraps every occurrence of keyword, not just the first, and s itself is
        // parsed as HTML, so markup already in it takes effect. Example: "a5b5", "5", "#FF0000"
        // turns both 5s red.
        return Html.fromHtml(s.replace(keyword, "<font color=" + highlightText + ">" + keyword + "</font>"));
    }

    /**
     * 多处需要高亮显示的文本
     *
     * @param s              字符串
     * @param keywords       要处理的关键字
     * @param highlightTexts (对应要处理的关键字)高亮颜色
     */
    public static Spanned highlightAllHtml(String s, String[] keywords, String[] highlightTexts) {
        if (keywords == null || highlightTexts == null) return Html.fromHtml(s);

        for (int i = 0; i < keywords.length; i++) {
            if (highlightTexts.length > i) {
                // Replacements run in order on the growing string, so a later keyword is also
                // searched inside tags added for earlier ones.
                s = s.replace(keywords[i], "<font color=" + highlightTexts[i] + ">" + keywords[i] + "</font>");
            }
        }

        return Html.fromHtml(s);
    }

    /**
     * 多处高亮显示指定文本
     *
     * @param text       文本数组，注意和对应的着色数组顺序应该对应
     * @param textColors 着色数组，注意和对应的文本数组顺序应该对应
     */
    public static Spanned buildHtmlColored(String[] text, String[] textColors) {
        StringBuffer buffer = new StringBuffer();
        if (text == null || textColors == null) return Html.fromHtml(buffer.toString());

        for (int i = 0; i < text.length; i++) {
            // Pieces past the end of textColors are left out entirely, not added uncoloured.
            if (textColors.length > i) {
                buffer.append("<font color=" + textColors[i] + ">" + text[i] + "</font>");
            }
        }
        return Html.fromHtml(buffer.toString());
    }


}
