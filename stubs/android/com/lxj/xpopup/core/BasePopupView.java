/*
 * Stand-in for XPopup's BasePopupView: a full-window layer that the popup adds over its activity's
 * decor view. The subclass's layout (getImplLayoutId) is inflated into the container that
 * addInnerContent builds; onCreate runs once, then onShow on each show and onDismiss on each
 * dismiss. Back and a tap outside the content dismiss it when the PopupInfo allows.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.ContentAnimator;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected PopupAnimator popupContentAnimator;
    private ViewGroup implContainer = this;
    private boolean created;
    private boolean dismissing;
    private Runnable dismissWithRunnable;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates the implementation layout into this view, or into the container that a subclass added. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), implContainer, true);
        }
    }

    /** Adds the frame that the implementation layout goes into, placed by width and gravity. */
    protected FrameLayout addContainer(int width, int gravity) {
        FrameLayout container = new FrameLayout(getContext());
        addView(container, new LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity));
        implContainer = container;
        return container;
    }

    /** The view that holds the implementation layout; a tap outside it counts as outside. */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void beforeDismiss() {
    }

    /** The popup is gone for good: after its dismissal. */
    protected void onDestroy() {
    }

    /** The popup's own animator, or null for the one its animation names. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        Activity activity = activity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        // The dim colour is set at once and leaves with the view, while XPopup fades the shadow in
        // on show and out on dismiss.
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        View content = getPopupContentView();
        if (content != null) {
            PopupAnimator own = popupInfo.customAnimator != null ? popupInfo.customAnimator : getPopupAnimator();
            popupContentAnimator = own != null ? own
                    : new ContentAnimator(content, popupInfo.animationDuration,
                    popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation());
            popupContentAnimator.targetView = content;
            popupContentAnimator.initAnimator();
            popupContentAnimator.animateShow();
        }
        dismissing = false;
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public boolean isShow() {
        return getParent() != null && !dismissing;
    }

    public void dismiss() {
        if (getParent() == null || dismissing) {
            return;
        }
        dismissing = true;
        beforeDismiss();
        if (popupContentAnimator != null && popupInfo.popupAnimation != PopupAnimation.NoAnimation) {
            popupContentAnimator.animateDismiss();
            postDelayed(this::doDismiss, popupContentAnimator.animationDuration);
        } else {
            doDismiss();
        }
    }

    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    private void doDismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        onDestroy();
        if (dismissWithRunnable != null) {
            Runnable runnable = dismissWithRunnable;
            dismissWithRunnable = null;
            runnable.run();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            View content = getPopupContentView();
            if (content == null || event.getX() < content.getLeft() || event.getX() > content.getRight()
                    || event.getY() < content.getTop() || event.getY() > content.getBottom()) {
                dismiss();
            }
        }
        return true;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
