/*
 * Shrinks a view on press, grows it back on release, plays a click sound and then calls the click
 * listener. On DOWN, ScaleDownAnimator plays; its end sets pressAnimated, and UP or CANCEL records
 * the release and sets released. handleRelease runs from both events but starts ScaleUpAnimator
 * only when both flags are set, so whichever comes second starts it. For a tap lifted at 50 ms,
 * the scale-up waits for the 150 ms shrink. The scale-up's end resets ready, which gates the next
 * press, and fires the click if the release was not cancelled and was inside the view.
 */
package ui.touch.effect;

import android.view.MotionEvent;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;
import com.fenlarix.english.common.R;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import app.sound.SoundEffects;

public class TouchScaleListener implements View.OnTouchListener {
    
    public static final String TAG = "TouchScaleOnTouchListener";
    public static final long PRESS_DURATION = 150L;
    public static final long RELEASE_DURATION = 150L;
    /**
     * False from a DOWN until the scale-up ends, so presses during an animation are ignored.
     */
    public boolean ready = true;
    public boolean released;
    public boolean pressAnimated;
    private float releaseX;
    private float releaseY;
    private boolean releaseCancelled;
    /**
     * Pixel sizes computed once at class load from pt values through AdaptScreenUtils.
     */
    public static final long INSET_LARGE = AdaptScreenUtils.pt2Px(12);
    public static final long INSET_SMALL = AdaptScreenUtils.pt2Px(6);
    public static final long SMALL_WIDTH_THRESHOLD = AdaptScreenUtils.pt2Px(60);
    public View.OnClickListener clickListener;

    public static TouchScaleListener create() {
        return new TouchScaleListener();
    }

    public static TouchScaleListener withListener(View.OnClickListener listener) {
        return new TouchScaleListener(listener);
    }

    public TouchScaleListener() {}

    public TouchScaleListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (!view.isClickable()) {
                    return false;
                }
                // 上一次动画未结束时忽略新的按下
                if (!ready) {
                    return false;
                }
                // Clears the previous gesture's flags so a stale release can't start the scale-up
                // early.
                ready = false;
                pressAnimated = false;
                released = false;
                YoYo.with(ScaleDownAnimator.create()).onEnd(animator -> {
                    pressAnimated = true;
                    handleRelease(view);
                }).playOn(view);
                // 播放点击声音
                SoundEffects.getInstance().playClick(R.raw.en_co_click);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (!view.isClickable()) {
                    return false;
                }
                // Raw screen coordinates, compared later with getLocationOnScreen.
                releaseX = motionEvent.getRawX();
                releaseY = motionEvent.getRawY();
                releaseCancelled = motionEvent.getAction() == MotionEvent.ACTION_CANCEL;
                released = true;
                handleRelease(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always false, so the view still gets the touch for its pressed state and its own click
        // handling.
        return false;
    }

    private void handleRelease(View view) {
        if (pressAnimated && released) {
            YoYo.with(ScaleUpAnimator.create())
                    .onEnd(animator -> {
                        ready = true;
                        if (clickListener != null) {
                            try {
                                int[] location = new int[2];
                                view.getLocationOnScreen(location);
                                // Example: a 300×80 view at (100, 200) rejects a release at x =
                                // 450, since 450 > 400.
                                int startX = location[0];
                                int startY = location[1];
                                float x = releaseX;
                                float y = releaseY;
                                // A cancelled gesture or a release outside the view's bounds on
                                // screen cancels the click, but ready is still reset.
                                if (releaseCancelled || x < startX || y < startY || x > startX + view.getMeasuredWidth() || y > startY + view.getMeasuredHeight()) {
                                    return;
                                }
                                // Drops a click if another click with this key passed within 500
                                // ms.
                                if (DebouncingUtils.isValid(TouchScaleListener.TAG,500)) {
                                    clickListener.onClick(view);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If the bounds check throws, the click still fires, without the
                                // debounce.
                                clickListener.onClick(view);
                            }
                        }
                    }).playOn(view);
        }
    }

}
