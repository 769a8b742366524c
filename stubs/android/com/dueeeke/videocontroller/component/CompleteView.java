/* Stand-in for DKPlayer's CompleteView: shown while the play state is 5. */
package com.dueeeke.videocontroller.component;

import android.content.Context;

public class CompleteView extends StateView {
    public CompleteView(Context context) {
        super(context, 5, "Replay");
    }
}
