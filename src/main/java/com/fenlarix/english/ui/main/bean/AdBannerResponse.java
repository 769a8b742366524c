package com.fenlarix.english.ui.main.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * The banners to show.
 */
@Keep
public class AdBannerResponse implements Serializable {

}
