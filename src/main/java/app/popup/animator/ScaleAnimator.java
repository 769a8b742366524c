/*
 * Pops a popup in from a shrunken state and shrinks it away on dismiss, using the XPopup animator
 * hooks. initAnimator sets the starting scale and pivot, animateShow grows the view to full size,
 * and animateDismiss shrinks it back to hiddenScale. hiddenScale is shared by the start state and
 * the dismiss target, so changing it changes both ends.
 */
package app.popup.animator;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.lxj.xpopup.animator.PopupAnimator;

import com.blankj.utilcode.util.AdaptScreenUtils;

public class ScaleAnimator extends PopupAnimator {
   
    /**
     * Scale used both before showing and at the end of dismissing; 0 makes the popup collapse to a
     * point at the pivot.
     */
    public float hiddenScale = 0f;

    public ScaleAnimator(int duration) {
        super();
        animationDuration = duration;
    }

    @Override
    public void animateShow() {
        // Posting defers the grow animation until the view has been laid out, so it starts from
        // the scale set in initAnimator.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                targetView.animate().scaleX(1f).scaleY(1f)
                        .setDuration(animationDuration)
                        .setInterpolator(new DecelerateInterpolator(1f)).start();
            }
        });

    }

    @Override
    public void animateDismiss() {

        // Skips a dismiss request while an animation is still running, so repeated dismiss calls
        // do not restart the shrink.
        if (animating) {
            return;
        }
        // observerAnimator wraps the animator so the base class can track the running state that
        // the check above reads.
        observerAnimator(targetView.animate().
                scaleX(hiddenScale).scaleY(hiddenScale)
                .setDuration(animationDuration)
                .setInterpolator(new AccelerateDecelerateInterpolator()))
                .start();

    }



    @Override
    public void initAnimator() {
        // The view must start at hiddenScale, or animateShow would have nothing to grow from.
        targetView.setScaleX(hiddenScale);
        targetView.setScaleY(hiddenScale);
        // Set the scale pivot once the view has been laid out
        targetView.post(() -> {
            // The pivot is given in screen-adapted points and converted to pixels, so the anchor
            // point scales with the device density.
            targetView.setPivotX(AdaptScreenUtils.pt2Px(65f));
            targetView.setPivotY(AdaptScreenUtils.pt2Px(45f));
        });
    }
}
