/*
 * Routes banner and link taps to the right screen, gates actions behind login, and makes the tail
 * of a TextView tappable. handleBanner picks one of two paths. Without a cocos URL it passes the
 * banner's skip URL to openUrl. With one, it saves the skip URL in preferences and hands a Record
 * describing the game to AppRouter. openUrl first checks connectivity. It then sends http(s) links
 * through WebLauncher and adds a where_to_appear query parameter to any other link.
 * openLockedSkipUrl reads a stored URL, falls back to the course purchase screen when none is
 * stored, and reports the click either way.
 */
package app.common2;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.bean.ActivityBanner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ColorUtils;
import app.gift.Router;
import app.gift.ToastHelper;
import app.level.cache.PayRouter;
import app.login.router.LoginRouter;
import app.model.Record;
import app.web.WebLauncher;
import app.usercache.UserManager;

import java.util.Map;

public class BannerNavigator {
    /**
     * Returns true when the user is logged in. Otherwise it opens the login page tagged with
     * source and returns false, so callers continue only on true.
     */
    public static boolean requireLogin(Context context, String source) {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (!isLogin) {
            LoginRouter.navigateToPage(context, source);
        }
        return isLogin;
    }

    /**
     * Uses the opposite sense to requireLogin: it returns true when it had to open the login page.
     * It judges login by user id rather than isLoggedIn, so an id of 0 or below counts as logged
     * out.
     */
    public static boolean requireLoginIfFree(Context context, String source) {
        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            return false;
        }
        LoginRouter.navigateToPage(context,source);
        return true;
    }

    /**
     * The span covers only startText, the part after customerServiceBtn. For example, "ab" + "cde"
     * gives len1 2 and len2 3, so characters 2 to 5 are clickable and colored. A null listener
     * returns before any text is set.
     */
    public static void setClickableText(String customerServiceBtn, String startText, TextView textView,
                                        SpanClickListener singleClick) {
        if (singleClick == null) {
            return;
        }
        String str = customerServiceBtn + startText;
        int len1 = customerServiceBtn.length();
        int len2 = startText.length();

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removing the underline and making the highlight transparent keep the tapped text
                // from flashing a background color.
                ds.setUnderlineText(false);
                textView.setHighlightColor(ColorUtils.getColor(android.R.color.transparent));
            }

            @Override
            public void onClick(@NonNull View view) {
                singleClick.onClick3();
            }
        };

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span outside the clickable
        // range.
        spannable.setSpan(clickableSpan,
                len1,
                len1 + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannable);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#590A96"));
        spannable.setSpan(foregroundColorSpan,
                len1,
                len1 + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
    }

    public static void handleBannerClick(ActivityBanner banner, String source) {
        handleBanner(banner, source, null);
    }

    /**
     * Returns without action for an empty banner. The cocos URL decides between opening a page and
     * the game download path.
     */
    public static void handleBanner(ActivityBanner banner, String source, Map<String, String> extraParams) {
        if (ObjectUtils.isEmpty(banner)) {
            return;
        }
        String cocosUrl = banner.getCocosUrl();
        if (TextUtils.isEmpty(cocosUrl)) {
            // The banner's nav name is shown as the page title, and the cached page is kept, so
            // Router.openUrl is used.
            openUrl(banner.getSkipUrl(), false, true, banner.getNavName(), source, false, extraParams);
        } else {//打开cocos
            String url = banner.getSkipUrl();
            // An http(s) link gets the same web parameters that openUrl would add. Any other value
            // is stored unchanged.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url = WebLauncher.buildUrl(url, false, true, banner.getNavName(), source);
            }
            // The skip URL is not set on the Record built below, so this preference entry is how
            // the URL is passed along.
            SPUtils.getInstance("sp_save").put("key_skip_url", url);
            Record record = Record.builder()
                    .setLabel("Game")
                    .setCocosId(banner.getCocosId())
                    .setCocosUrl(banner.getCocosUrl())
                    .setNavName(banner.getNavName())
                    .setBannerUrl(banner.getBannerUrl())
                    .setLevel(2)
                    .build();
            AppRouter.openCommonDownload(record);
        }
    }

    /**
     * A blank or whitespace-only stored URL sends the user to course purchase on the top activity.
     * A stored URL is opened with closeCachePage set, which selects Router.openWeb.
     */
    public static void openLockedSkipUrl(String source) {
        String skipUrl = SPUtils.getInstance("sp_clear_cache").getString("library_lock_skip_url", "");
        if (!StringUtils.isTrimEmpty(skipUrl)) {
            openUrl(skipUrl, false, false, "", source, true, null);
        } else {
            PayRouter.openCoursePurchase(ActivityUtils.getTopActivity(), source);
        }
        // Runs on both branches, but QuestionnaireTracker reports only http(s) URLs, so the
        // purchase fallback with an empty URL logs nothing.
        QuestionnaireTracker.reportQuestionnaireClick(skipUrl, source);
    }

    /**
     * When offline, it shows a toast and returns before any routing. For http(s), closeCachePage
     * chooses openWeb over openUrl.
     */
    public static void openUrl(String skipUrl, boolean inCenterScreen, boolean showTitle, String title, String source, boolean closeCachePage, Map<String, String> extraParams) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        if (skipUrl.startsWith("http://") || skipUrl.startsWith("https://")) {
            String url = WebLauncher.buildUrlWithParams(skipUrl, inCenterScreen, showTitle, title, source, extraParams);
            if (!closeCachePage) {
                Router.openUrl(url);
            } else {
                Router.openWeb(url);
            }
        } else if (skipUrl.contains("?")) {
            Router.openUrl(skipUrl.concat("&where_to_appear=" + source));
        } else {
            Router.openUrl(skipUrl.concat("?where_to_appear=" + source));
        }
    }


    /**
     * Callback that setClickableText runs when the clickable part is tapped.
     */
    public interface SpanClickListener {
        void onClick3();
    }
}
