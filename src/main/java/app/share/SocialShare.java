/*
 * Shares text and an image through an ACTION_SEND intent, either open to every matching app or
 * limited to one app's package. Each platform method first checks that app is installed and
 * otherwise shows a toast naming it; the system method skips that check. The common sendShare
 * checks connectivity, builds the intent, opens a chooser and then reports through the callback.
 */
package app.share;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.fenlarix.english.R;

import app.gift.ToastHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.UriUtils;
import lib.tools.core.util.ResourceUtils;

import java.io.File;

/**
 * Social media sharing utility class
 * @description This class provides methods to share content (text and images) to various social media platforms
 */
public class SocialShare {

    /**
     * Callback interface for share operations
     * @description This interface provides callback methods to notify the result of share operations
     */
    public interface ShareCallback {
        // Callback triggered after the share chooser has been launched
        void onComplete();

        // Callback triggered when launching the share fails
        void onError();

        void onCancel();
    }

    /*
    分享到社交媒体平台
     */
    private void sendShare(String packageName, String className, String text, File imagePath, ShareCallback callback) {
        // When offline it shows a toast and returns without calling any callback, so a caller
        // waiting on one hears nothing.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_TEXT, text);

            // The file is turned into a Uri through UriUtils so the receiving app can open it.
            shareIntent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(imagePath));

            // The image MIME type limits the chooser to apps that accept images; the text goes
            // along as an extra.
            shareIntent.setType("image/*");

            // An empty package, as shareToSystem passes, leaves every matching app in the chooser;
            // a non-empty one restricts it to that app.
            if (!TextUtils.isEmpty(packageName)) {
                shareIntent.setPackage(packageName);
            }

            // Needed so the chooser can start even when the context used to launch it is not an
            // activity.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent chooser = Intent.createChooser(shareIntent, "");

            ActivityUtils.startActivity(chooser);

            // onComplete means only that the chooser was launched, not that the user picked a
            // target or finished sharing.
            if (callback != null) {
                callback.onComplete();
            }
        } catch (Exception e) {
            // Any exception while building or starting the intent, such as a failed Uri
            // conversion, ends up as onError.
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /*
    系统分享
     */
    public void shareToSystem(String text, File imagePath, final ShareCallback callback) {
        // Empty package and class names give the open, unrestricted chooser.
        sendShare("", "", text, imagePath, callback);
    }

    /*
    分享到whatsApp
     */
    public void shareToWhatsApp(String text, File imagePath, final ShareCallback callback) {
        String pkgName = "com.whatsapp";
        String className = "com.whatsapp.ContactPicker";
        // The install check uses only the package name; for a missing app, no callback is invoked,
        // only the toast.
        if (AppUtils.isAppInstalled(pkgName)) {
            sendShare(pkgName, className, text, imagePath, callback);
        } else {
            // The shared string resource is formatted with the platform's display name, for
            // example "WhatsApp".
            ToastHelper.showOtherToastText(ResourceUtils.getStringFormat(R.string.en_co_TG_395, "WhatsApp"));
        }
    }

    /*
    分享到line
     */
    public void shareToLine(String text, File imagePath, final ShareCallback callback) {
        String pkgName = "jp.naver.line.android";
        String className = "com.linecorp.line.share.common.view.FullPickerLaunchActivity";
        if (AppUtils.isAppInstalled(pkgName)) {
            sendShare(pkgName, className, text, imagePath, callback);
        } else {
            ToastHelper.showOtherToastText(ResourceUtils.getStringFormat(R.string.en_co_TG_395, "Line"));
        }
    }

    /*
    分享到instagram
     */
    public void shareToInstagram(File imagePath, final ShareCallback callback) {
        String pkgName = "com.instagram.android";
        String className = "com.instagram.share.handleractivity.ShareHandlerActivity";
        // Instagram receives an empty text extra, so only the image is shared.
        String text = "";
        if (AppUtils.isAppInstalled(pkgName)) {
            sendShare(pkgName, className, text, imagePath, callback);
        } else {
            ToastHelper.showOtherToastText(ResourceUtils.getStringFormat(R.string.en_co_TG_395, "Instagram"));
        }
    }

    /*
    分享到twitter
     */
    public void shareToTwitter(String text, File imagePath, final ShareCallback callback) {
        String pkgName = "com.twitter.android";
        String className = "com.twitter.composer.ComposerActivity";
        if (AppUtils.isAppInstalled(pkgName)) {
            sendShare(pkgName, className, text, imagePath, callback);
        } else {
            ToastHelper.showOtherToastText(ResourceUtils.getStringFormat(R.string.en_co_TG_395, "Twitter"));
        }
    }

    /*
    分享到facebook
     */
    public void shareToFacebook(String text, File imagePath, final ShareCallback callback) {
        String pkgName = "com.facebook.katana";
        String className = "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias";
        if (AppUtils.isAppInstalled(pkgName)) {
            sendShare(pkgName, className, text, imagePath, callback);
        } else {
            ToastHelper.showOtherToastText(ResourceUtils.getStringFormat(R.string.en_co_TG_395, "Facebook"));
        }
    }

}
