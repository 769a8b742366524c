/*
 * Renders a price string in a TextView with its numeric part enlarged. findNumberRange finds the
 * span from the first to the last digit or dot, and setPriceText splits the text there into three
 * SpanUtils pieces at 20, 39 and 20 pt, converted by AdaptScreenUtils.
 */
package app.gift;

import com.blankj.utilcode.util.AdaptScreenUtils;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;

/**
 * 放大文本中的数字部分
 *
 */
public class PriceSpanUtils {
    /**
     * Anything between the first and last number character is included: "Pay 12.50 now" gives (4,
     * 8) and "1 of 3" gives (0, 5). With no digit or dot, start stays at length and exceeds end,
     * giving null; an empty string gives (0, 0).
     */
    public static Pair<Integer, Integer> findNumberRange(String s) {
        char[] chars = s.toCharArray();
        int start = chars.length;
        int end = 0;
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if ((c >= '0' && c <= '9') || c == '.') {
                start = Math.min(start, i);
                end = Math.max(end, i);
            }
        }
        if (start <= end) {
            return Pair.create(start, end);
        }
        return null;
    }

    public static void clearImage(ImageView imageView) {

    }

    public static void setPriceText(TextView textView, String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                Pair<Integer, Integer> range = findNumberRange(text);
                if (range != null) {
                    // range.second is inclusive, so +1 turns it into a substring end, and min
                    // keeps it within length.
                    int end = Math.min(range.second + 1, text.length());
                    String start = text.substring(0, range.first);
                    String sub = text.substring(range.first, end);
                    String sub2 = text.substring(end);
                    SpanUtils.with(textView)
                            .append(start).setFontSize(AdaptScreenUtils.pt2Px(20.0F))
                            .append(sub).setFontSize(AdaptScreenUtils.pt2Px(39.0F))
                            .append(sub2).setFontSize(AdaptScreenUtils.pt2Px(20.0F))
                            .create();
                } else {
                    SpanUtils.with(textView).append(text).setFontSize(AdaptScreenUtils.pt2Px(20.0F)).create();
                }


            } else {
                textView.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            } else {
                textView.setText("");
            }
        }
    }
}
