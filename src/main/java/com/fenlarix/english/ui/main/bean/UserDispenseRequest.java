package com.fenlarix.english.ui.main.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Places the user at a level: the child's age and the chosen level of mastery.
 */
@Keep
public class UserDispenseRequest implements Serializable {
    public int age;
    public long masteryId;

    public UserDispenseRequest(int age, long masteryId) {
        this.age = age;
        this.masteryId = masteryId;
    }
}
