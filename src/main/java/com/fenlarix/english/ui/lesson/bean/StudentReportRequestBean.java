package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Whose student report.
 */
@Keep
public class StudentReportRequestBean implements Serializable {

}
