/*
 * Logs a camera permission grant or denial as an analytics event, then forwards the boolean to the
 * caller's listener. PermissionHelper.requestCamera subscribes it to the CAMERA request, and
 * PermissionCallback decides when onPermissionResult runs.
 */
package app.permission;

import android.content.Context;

import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.rxpermission.PermissionDialogContent;

import app.analytics.AnalyticsLogger;
import com.blankj.utilcode.util.StringUtils;

public class CameraPermissionCallback extends PermissionCallback {

    public final PermissionHelper helper;
    public final PermissionResultListener callback;


    public CameraPermissionCallback(PermissionHelper helper, Context context, PermissionResultListener callback) {
        super(context);
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            // The event is logged before the listener is called, so the event is recorded even if
            // the listener then throws.
            AnalyticsLogger.logEvent("AEL_权限_相机_始终允许");
        } else {
            AnalyticsLogger.logEvent("AEL_权限_相机_禁止");
        }
        callback.onResult(granted);
    }

    @Override
    public PermissionDialogContent createDialogContent() {
        // Text for the settings prompt shown after a permanent denial. The body resource is shared
        // with the other permission callbacks; only the title differs.
        return new PermissionDialogContent(StringUtils.getString(R.string.en_co_TG_276), StringUtils.getString(R.string.en_co_TG_277));
    }
}
