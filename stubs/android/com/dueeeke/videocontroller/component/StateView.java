/* Part of the DKPlayer stand-in: a full-size layer with a message that shows in one play state. */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The library's views have their own layouts and buttons; here each is only a dimmed text layer.
 */
class StateView extends FrameLayout implements IControlComponent {
    private final int shownIn;

    StateView(Context context, int shownIn, String message) {
        super(context);
        this.shownIn = shownIn;
        setBackgroundColor(Color.parseColor("#99000000"));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == shownIn ? VISIBLE : GONE);
    }
}
