package com.fenlarix.english.ui.discover.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Counts a play of a discover item.
 */
@Keep
public class DiscoverPlayRequest implements Serializable {

}
