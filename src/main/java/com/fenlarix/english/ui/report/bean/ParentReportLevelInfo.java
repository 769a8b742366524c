package com.fenlarix.english.ui.report.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A level in the parents' report.
 */
@Keep
public class ParentReportLevelInfo implements Serializable {

}
