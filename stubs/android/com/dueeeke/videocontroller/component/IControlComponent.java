/* Stand-in for DKPlayer's IControlComponent (dkplayer-java/ui 3.2, not served here): a part of the controls that follows the play state. */
package com.dueeeke.videocontroller.component;

import android.view.View;

public interface IControlComponent {
    View getView();

    void onPlayStateChanged(int playState);
}
