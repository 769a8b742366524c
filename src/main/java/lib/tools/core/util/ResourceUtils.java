/*
 * Static pass-throughs to blankj's StringUtils. The three formatting methods behave the same: each
 * fills the resource's placeholders from args. isEmpty is true only for null or zero length, so
 * whitespace counts as text. isEqual is true for two nulls.
 */
package lib.tools.core.util;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.StringUtils;

/**
 * The app's texts by id, formatted, and text checks (blankj's StringUtils does the work).
 */
public class ResourceUtils {

    public static String getString(@StringRes int id) {
        return StringUtils.getString(id);
    }

    public static String getString(@StringRes int id, Object... args) {
        return StringUtils.getString(id, args);
    }

    public static String getFormattedString(@StringRes int id, Object... args) {
        return StringUtils.getString(id, args);
    }

    public static String getStringFormat(@StringRes int id, Object... args) {
        return StringUtils.getString(id, args);
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return StringUtils.equals(a, b);
    }
}
