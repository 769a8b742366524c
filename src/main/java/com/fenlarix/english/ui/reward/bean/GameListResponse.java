package com.fenlarix.english.ui.reward.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * The games.
 */
@Keep
public class GameListResponse implements Serializable {

}
