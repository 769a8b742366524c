package com.fenlarix.english.ui.discover.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A page of discover items (api/discover/listV2).
 */
@Keep
public class DiscoverCommonResponse implements Serializable {

}
