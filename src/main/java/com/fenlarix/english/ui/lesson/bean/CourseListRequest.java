/*
 * Request naming the course package whose map is loaded. It is built empty and then given
 * setPackageId; packageId stays 0 if the setter is skipped.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Which level's course map to load.
 */
@Keep
public class CourseListRequest implements Serializable {
    public long packageId;

    public CourseListRequest() {
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }
}
