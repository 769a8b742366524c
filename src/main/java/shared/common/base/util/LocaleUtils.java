/*
 * Passes the app's own language choice through to blankj's LanguageUtils. getAppLocale returns
 * what was last applied there. setAppLocale hands the locale and the consumer on unchanged, to be
 * applied to the application context.
 */
package shared.common.base.util;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.Utils;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** The locale the user chose in the app, or null while the system language applies. */
    public static Locale getAppLocale() {
        return LanguageUtils.getAppliedLanguage();
    }

    /** Puts the locale on the application context; the consumer hears whether it took. */
    public static void setAppLocale(Locale locale, Utils.Consumer<Boolean> consumer) {
        LanguageUtils.updateAppContextLanguage(locale, consumer);
    }
}
