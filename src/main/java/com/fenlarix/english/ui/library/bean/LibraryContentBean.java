package com.fenlarix.english.ui.library.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * The items of a library catalogue.
 */
@Keep
public class LibraryContentBean implements Serializable {

}
