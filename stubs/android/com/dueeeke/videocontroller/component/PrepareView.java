/* Stand-in for DKPlayer's PrepareView: shown while the play state is 1. */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class PrepareView extends StateView {
    public PrepareView(Context context) {
        super(context, 1, "Loading");
    }
}
