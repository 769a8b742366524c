package com.fenlarix.english.ui.expand.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A video of the game library.
 */
@Keep
public class LibraryVideoBean implements Serializable {

}
