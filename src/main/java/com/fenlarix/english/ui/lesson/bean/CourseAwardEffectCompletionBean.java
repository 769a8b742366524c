/*
 * Pairs a visibility flag with one LessonDetailBean reward; both are plain public fields.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

/**
 * 是否展示奖励弹窗及对应的奖励信息
 */
@Keep
public class CourseAwardEffectCompletionBean {

    /**
     * 关卡奖励信息
     */
    public LessonDetailBean.RewardInfoBean rewardInfoBean;
    public boolean awardVisible;

}
