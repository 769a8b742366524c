package com.fenlarix.english.ui.report.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Which level of the parents' report.
 */
@Keep
public class ParentReportLevelRequestBean implements Serializable {

}
