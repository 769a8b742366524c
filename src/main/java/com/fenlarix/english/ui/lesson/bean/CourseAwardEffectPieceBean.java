/*
 * Holds one reward animation's state: a type code from the constants below, an animation flag, and
 * which reward comes first. Both codes start at NO_AWARD_EFFECT.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

/**
 * 奖励动画对象
 */
@Keep
public class CourseAwardEffectPieceBean {

    public static final int NO_AWARD_EFFECT = 0;
    public static final int AWARD_EFFECT_2 = 2;
    public static final int AWARD_EFFECT_3 = 3;
    public static final int AWARD_EFFECT_4 = 4;
    public static final int AWARD_EFFECT_5 = 5;
    public int awardType = NO_AWARD_EFFECT;

    public boolean awardAnimation = false;

    //标注哪个奖励先展示
    public int awardWhich = NO_AWARD_EFFECT;

}
