/*
 * Base RxPermissions consumer that reduces each Permission emission to one onPermissionResult
 * call. Subclasses supply that handler and the title and body for a settings dialog. A permanent
 * denial (denied with no rationale to show) first shows a confirm dialog. The result is false
 * whichever button closes it; confirming also opens the app's settings page.
 */
package app.permission;

import android.content.Context;

import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.dialog.LaConfirmDialog;
import com.fenlarix.english.common.lib.rxpermission.PermissionDialogContent;

import com.tbruyelle.rxpermissions3.Permission;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.PermissionUtils;

import io.reactivex.rxjava3.functions.Consumer;

public abstract class PermissionCallback implements Consumer<Permission> {

    /**
     * Used only to show the confirm dialog. PermissionHelper passes fragment.getActivity() here,
     * which is null for a detached fragment.
     */
    public Context context;

    public PermissionCallback(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Permission permission) {
        // There are three outcomes. Granted reports true at once. Denied with rationale available
        // reports false at once with no dialog. Denied without rationale goes through the dialog
        // below.
        if (permission.granted) {
            onPermissionResult(true);
        } else {
            if (permission.shouldShowRequestPermissionRationale) {
                onPermissionResult(false);
            } else {
                // Permanently denied: offer to open the app's settings page
                PermissionDialogContent content = createDialogContent();
                LaConfirmDialog.showWithOkText(context, content.getTitle(), content.getContent(), StringUtils.getString(R.string.en_co_TG_86), new LaConfirmDialog.LaConfirmDialogCallback() {
                    @Override
                    public void onConfirm() {
                        // False is reported before settings are opened; a grant made there is not
                        // delivered to this callback, so the caller has to check or request again
                        // afterwards.
                        onPermissionResult(false);
                        PermissionUtils.launchAppDetailsSettings();
                    }

                    @Override
                    public void cancel() {
                        onPermissionResult(false);
                    }
                });
            }
        }
    }

    public abstract void onPermissionResult(boolean granted);

    public abstract PermissionDialogContent createDialogContent();
}
