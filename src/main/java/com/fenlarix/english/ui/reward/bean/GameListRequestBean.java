package com.fenlarix.english.ui.reward.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Which games to list.
 */
@Keep
public class GameListRequestBean implements Serializable {

}
