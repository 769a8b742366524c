package com.fenlarix.english.ui.discover.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Which discover list to load.
 */
@Keep
public class DiscoverListRequest implements Serializable {

}
