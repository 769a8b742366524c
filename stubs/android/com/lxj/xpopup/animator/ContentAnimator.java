/* Part of the XPopup stand-in: the built-in scale, slide and no-op animations of PopupAnimation. */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ContentAnimator extends PopupAnimator {

    public ContentAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        if (popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            targetView.setScaleX(0.8f);
            targetView.setScaleY(0.8f);
            targetView.setAlpha(0f);
        } else if (popupAnimation == PopupAnimation.TranslateFromBottom) {
            targetView.setTranslationY(targetView.getResources().getDisplayMetrics().heightPixels);
        } else if (popupAnimation == PopupAnimation.TranslateFromRight) {
            targetView.setTranslationX(targetView.getResources().getDisplayMetrics().widthPixels);
        }
    }

    @Override
    public void animateShow() {
        if (popupAnimation == PopupAnimation.NoAnimation) {
            return;
        }
        observerAnimator(targetView.animate().scaleX(1f).scaleY(1f).alpha(1f).translationX(0f).translationY(0f)
                .setDuration(animationDuration)).start();
    }

    @Override
    public void animateDismiss() {
        if (popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            observerAnimator(targetView.animate().scaleX(0.8f).scaleY(0.8f).alpha(0f).setDuration(animationDuration)).start();
        } else if (popupAnimation == PopupAnimation.TranslateFromBottom) {
            observerAnimator(targetView.animate().translationY(targetView.getHeight()).setDuration(animationDuration)).start();
        } else if (popupAnimation == PopupAnimation.TranslateFromRight) {
            observerAnimator(targetView.animate().translationX(targetView.getWidth()).setDuration(animationDuration)).start();
        }
    }
}
