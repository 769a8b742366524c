package com.fenlarix.english.ui.main.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Claims the sign-up gift.
 */
@Keep
public class RegisterRewardRequest implements Serializable {

}
