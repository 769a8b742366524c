/*
 * Stand-in for DKPlayer's StandardVideoController (com.github.dueeeke.dkplayer:dkplayer-ui 3.2,
 * not served here): holds the control components and a lock button; a tap toggles the lock, a
 * double tap pauses or resumes.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {
    protected ImageView mLockButton;
    protected VideoView mControlWrapper;
    private final List<IControlComponent> components = new ArrayList<>();
    private boolean locked;
    private final GestureDetector gestureDetector;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLockButton = new ImageView(context);
        mLockButton.setOnClickListener(v -> {
            locked = !locked;
            onLockStateChanged(locked);
        });
        addView(mLockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        // Only double taps are handled, so a single tap never shows or hides the controls as it
        // does in DKPlayer.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return StandardVideoController.this.onDoubleTap(e);
            }
        });
    }

    public void addControlComponent(IControlComponent... controlComponents) {
        for (IControlComponent component : controlComponents) {
            components.add(component);
            addView(component.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setMediaPlayer(VideoView videoView) {
        mControlWrapper = videoView;
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
    }

    protected void onLockStateChanged(boolean isLocked) {
    }

    public boolean onDoubleTap(MotionEvent event) {
        if (!locked && mControlWrapper != null) {
            if (mControlWrapper.isPlaying()) {
                mControlWrapper.pause();
            } else {
                mControlWrapper.resume();
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
