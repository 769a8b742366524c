/*
 * Wraps every about-section entry in one list row of type ITEM_COURSE_ABOUT; getData returns a
 * fresh empty list when data is null.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class AboutBean extends HomeBean {
    public List<AboutInfo> data;

    public AboutBean(List<AboutInfo> data) {
        super(ITEM_COURSE_ABOUT);
        this.data = data;
    }

    public List<AboutInfo> getData() {
        return data == null ? new ArrayList<>() : data;
    }

}
