/*
 * Both factories build the dialog on whatever activity is on top at call time; create just calls
 * newInstance.
 */
package com.fenlarix.english.common.widget.dialog;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;

/**
 * The loading popup of the older screens, on the top screen; it can't be dismissed by the user.
 */
public class LoadingDialog extends LoadingLandscapeDialog {

    public LoadingDialog(Context context) {
        // The second argument is fixed to false for every instance.
        super(context, false);
    }

    public static LoadingDialog newInstance() {
        return new LoadingDialog(ActivityUtils.getTopActivity());
    }

    public static LoadingDialog create() {
        return newInstance();
    }
}
