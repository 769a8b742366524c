/* Stand-in for DKPlayer's ErrorView: shown while the play state is -1. */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class ErrorView extends StateView {
    public ErrorView(Context context) {
        super(context, -1, "Error");
    }
}
