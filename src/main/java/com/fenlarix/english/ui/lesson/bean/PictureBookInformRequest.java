package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Reports a picture book as read.
 */
@Keep
public class PictureBookInformRequest implements Serializable {

}
