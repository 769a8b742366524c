package com.fenlarix.english.ui.main.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The levels of mastery that a child of a given age can be placed at (/api/user/mastery).
 */
@Keep
public class CollectProficiencyResponse implements Serializable {

    /** One level of mastery that the parent can choose. */
    @Keep
    public static class MasteryListBean implements Serializable {
    }
}
