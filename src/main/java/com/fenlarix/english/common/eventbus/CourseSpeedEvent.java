/*
 * An EventBus message; @Keep stops code shrinking from removing or renaming it. The fields are
 * public with bean accessors, except the house URL, which is read directly.
 */
package com.fenlarix.english.common.eventbus;

import androidx.annotation.Keep;

import com.fenlarix.english.common.ui.bean.ActivityBanner;

/**
 * A lesson's progress was saved: the course map refreshes, shows the lesson's finish banner, if
 * any, and plays the collection animation when the lesson gave a reward.
 */
@Keep
public class CourseSpeedEvent {
    /**
     * Null when the lesson has no finish banner.
     */
    public ActivityBanner activityBanner;
    /**
     * False unless set, so the animation plays only when the sender asks for it.
     */
    public boolean showCollectionAnimation;
    /** Where the collection house of the lesson's toys is, when the lesson gave a reward. */
    public String showCollectionHouseURL;

    public ActivityBanner getActivityBanner() {
        return activityBanner;
    }

    public void setActivityBanner(ActivityBanner activityBanner) {
        this.activityBanner = activityBanner;
    }

    public boolean getShowCollectionAnimation() {
        return showCollectionAnimation;
    }

    public void setShowCollectionAnimation(boolean showCollectionAnimation) {
        this.showCollectionAnimation = showCollectionAnimation;
    }
}
