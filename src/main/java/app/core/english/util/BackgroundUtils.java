/*
 * Static helpers with no shared state. checkLogin asks UserManager and falls back to startLogin,
 * which opens login through Router. setupSignInBar builds a clickable text span, and the rest
 * forward module opening to Router or style views.
 */
package app.core.english.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;

import core.app.base.ui.util.DrawableBuilder;
import me.jessyan.autosize.utils.AutoSizeUtils;

import app.gift.Router;
import app.usercache.UserManager;

/**
 * Login checks of the older screens, their "sign in" text link, and their ways into a lesson's modules.
 */
public class BackgroundUtils {

    /** True when logged in; otherwise opens the login screen and returns false. */
    public static boolean checkLogin(Context context, String from) {
        if (UserManager.getInstance().isLoggedIn()) {
            return true;
        }
        startLogin(context, from);
        return false;
    }

    public static void startLogin(Context context, String from) {
        // The first argument is an empty target path, unlike RouteNavigator, which passes the
        // target's path. A null from becomes an empty string.
        Router.loginWithParams("", from == null ? "" : from);
    }

    /** The text followed by a link that runs the action. */
    public static void setupSignInBar(String text, String link, TextView view, Runnable action) {
        // SpanUtils appends the text plainly and the link with a coloured click span; the true
        // argument asks for the link to be underlined. create() applies the built text to view.
        SpanUtils.with(view)
                .append(text)
                .append(link)
                .setClickSpan(Color.parseColor("#1E88E5"), true, new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        action.run();
                    }
                })
                .create();
    }

    /** A module of the lesson on screen, by its file type and its place in the lesson's list. */
    public static void openLesson(Context context, int type, int position) {
        // The context is not used; Router picks the module from type and position alone.
        Router.openModule(type, position);
    }

    /** The page after a lesson's last module gets a warm background. */
    public static void applyLastLessonStyle(Activity activity, boolean last) {
        activity.findViewById(android.R.id.content).setBackgroundColor(last ? 0xFFFFF4D6 : Color.WHITE);
    }

    /** A module's mark on the older lesson page: grey until it is done (selected), then its kind's colour. */
    public static Drawable getTypeBackground(Context context, int type) {
        // The selected colour is chosen by Math.abs(type) modulo four. Type 0 takes the first
        // colour, 5 the second (5 % 4 = 1), and -2 the third.
        int[] colors = {0xFF8FB4FE, 0xFFC57FF8, 0xFFFFC233, 0xFF7ED07E};
        // The 12 dp corner radius is converted to pixels for the current screen before it is set.
        return DrawableBuilder.shape()
                .cornerRadius(AutoSizeUtils.dp2px(context, 12f))
                .solidColor(0xFFDDDDDD)
                .selectedSolidColor(colors[Math.abs(type) % colors.length])
                .build();
    }
}
