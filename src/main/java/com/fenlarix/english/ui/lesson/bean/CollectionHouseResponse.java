package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * The stickers of the collection house.
 */
@Keep
public class CollectionHouseResponse implements Serializable {

}
