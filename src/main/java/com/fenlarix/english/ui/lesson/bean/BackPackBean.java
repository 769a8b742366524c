package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * The rewards in a level's backpack.
 */
@Keep
public class BackPackBean implements Serializable {

}
