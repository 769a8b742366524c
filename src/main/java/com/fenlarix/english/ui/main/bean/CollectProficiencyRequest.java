package com.fenlarix.english.ui.main.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * The child's age, to find the levels of mastery.
 */
@Keep
public class CollectProficiencyRequest implements Serializable {
    public int age;

    public CollectProficiencyRequest(int age) {
        this.age = age;
    }
}
