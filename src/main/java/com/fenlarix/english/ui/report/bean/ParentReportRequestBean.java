package com.fenlarix.english.ui.report.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Whose parents' report.
 */
@Keep
public class ParentReportRequestBean implements Serializable {

}
