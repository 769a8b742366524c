package com.fenlarix.english.ui.main.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The levels of mastery that a child of a given age can be placed at (/api/user/mastery).
 */
@Keep
public class CollectProficiencyResponse implements Serializable {
    public List<MasteryListBean> masteryList;

    /** One level of mastery that the parent can choose. */
    @Keep
    public static class MasteryListBean implements Serializable {
        public long masteryId;
        public String masteryName;
    }
}
