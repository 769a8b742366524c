/*
 * Implementers override only the callbacks they need and inherit empty bodies for the rest.
 * Because all four methods have defaults, the interface has no abstract method, so a lambda cannot
 * implement it; use an anonymous class.
 */
package app.common.ui.lesson.widget.listener;

import android.animation.Animator;

/**
 * An animator listener whose callbacks do nothing unless overridden, for listeners that only
 * care about one of them (mostly the end).
 */
public interface SimpleAnimatorListener extends Animator.AnimatorListener {
    @Override
    default void onAnimationStart(Animator animation) {
    }

    @Override
    default void onAnimationEnd(Animator animation) {
    }

    @Override
    default void onAnimationCancel(Animator animation) {
    }

    @Override
    default void onAnimationRepeat(Animator animation) {
    }
}
