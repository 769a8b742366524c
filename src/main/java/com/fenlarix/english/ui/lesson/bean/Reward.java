/*
 * Reward entry whose type and scount are boxed, so either may be null. UserInfo's rewards list
 * holds these entries.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A reward that a module gives: its type and how many.
 */
@Keep
public class Reward implements Serializable {
    public Integer type;
    public Integer scount;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getScount() {
        return scount;
    }

    public void setScount(Integer scount) {
        this.scount = scount;
    }
}
