/*
 * Both methods keep only the target Uri's path and do not use the context. navigateToRegister also
 * does not use isPhone, and it passes a null from as an empty string.
 */
package app.core.english.login.route;

import android.content.Context;
import android.net.Uri;

import app.gift.Router;

/**
 * Sends the user to log in, or to sign up, and on to the given page afterwards.
 */
public class RouteNavigator {

    public static void navigateTo(Context context, Uri target) {
        Router.login(target.getPath());
    }

    public static void navigateToRegister(Context context, String from, boolean isPhone, Uri target) {
        Router.loginWithEmail(target.getPath(), from == null ? "" : from);
    }
}
