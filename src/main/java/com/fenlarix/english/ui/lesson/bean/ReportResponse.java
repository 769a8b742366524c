package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A lesson report.
 */
@Keep
public class ReportResponse implements Serializable {

}
