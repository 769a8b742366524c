package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A page of model cards.
 */
@Keep
public class ModelCardResponse implements Serializable {

}
