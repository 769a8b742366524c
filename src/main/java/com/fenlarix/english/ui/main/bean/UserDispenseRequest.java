package com.fenlarix.english.ui.main.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Places the user at a level.
 */
@Keep
public class UserDispenseRequest implements Serializable {

}
