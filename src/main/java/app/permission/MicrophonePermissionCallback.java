/*
 * Reports a microphone permission result in three steps: it logs a granted or denied event, hands
 * the result to the listener, and then, when an ItemInfo was supplied, sends a richer tracking
 * event describing where the request came from. PermissionHelper.requestWithContent builds this
 * callback and subscribes it to the RECORD_AUDIO request. PermissionCallback calls
 * onPermissionResult and uses createDialogContent for the settings prompt.
 */
package app.permission;

import android.content.Context;
import android.text.TextUtils;

import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.rxpermission.PermissionDialogContent;

import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsTracker;
import app.ui.callback.dialog.ItemInfo;
import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;

public class MicrophonePermissionCallback extends PermissionCallback {

    public final PermissionHelper helper;
    public final PermissionResultListener callback;
    /**
     * Optional source for the tracking event; null skips it. Its getters carry values: title,
     * summary, cover, url, time, icon and size feed the location, level, week, course and module
     * parameters.
     */
    public final ItemInfo analytics;

    public MicrophonePermissionCallback(PermissionHelper helper, Context context, PermissionResultListener callback, ItemInfo analytics) {
        super(context);
        this.helper = helper;
        this.callback = callback;
        this.analytics = analytics;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            AnalyticsLogger.logEvent("AEL_权限_语音_始终允许");
        } else {
            AnalyticsLogger.logEvent("AEL_权限_语音_禁止");
        }
        // The listener is notified before the tracking parameters are built, so a failure while
        // building them cannot keep the result from the caller.
        callback.onResult(granted);
        if (analytics != null) {
            // Exceptions while building or sending the tracking event are printed and not
            // propagated into the permission flow.
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("Page type", "Hardware System");
                if (granted) {
                    params.put("Select result", "允许");
                } else {
                    params.put("Select result", "拒绝");
                }
                params.put("where it appears", analytics.getTitle());
                // Optional parameters are added only for non-empty text or a positive number. For
                // example, time 0 leaves out Course_ID, while time 42 adds Course_ID "42".
                if (!TextUtils.isEmpty(analytics.getSummary())) {
                    params.put("Level_Name", analytics.getSummary());
                }
                if (!TextUtils.isEmpty(analytics.getCover())) {
                    params.put("Week_Name", analytics.getCover());
                }
                if (!TextUtils.isEmpty(analytics.getUrl())) {
                    params.put("Course_Name", analytics.getUrl());
                }
                if (analytics.getTime() > 0) {
                    params.put("Course_ID", String.valueOf(analytics.getTime()));
                }
                if (!TextUtils.isEmpty(analytics.getIcon())) {
                    params.put("Module_Name", analytics.getIcon());
                }
                if (analytics.getSize() > 0) {
                    params.put("Module_ID", String.valueOf(analytics.getSize()));
                }
                AnalyticsTracker.track("Ask for microphone permission", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public PermissionDialogContent createDialogContent() {
        // The title resource differs from the camera and storage callbacks; the body resource is
        // the shared one.
        return new PermissionDialogContent(StringUtils.getString(R.string.en_co_TG_311), StringUtils.getString(R.string.en_co_TG_277));
    }
}
