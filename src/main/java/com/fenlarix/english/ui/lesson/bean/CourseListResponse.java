package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;
import java.util.List;

/**
 * A level's course map: its lessons, the last page and where the user is.
 */
@Keep
public class CourseListResponse implements Serializable {
    public List<Object> courseList;
    public Object lastPage;
    public int localIndex;

    public List<Object> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<Object> courseList) {
        this.courseList = courseList;
    }

    public Object getLastPage() {
        return lastPage;
    }

    public void setLastPage(Object lastPage) {
        this.lastPage = lastPage;
    }

    public int getLocalIndex() {
        return localIndex;
    }

    public void setLocalIndex(int localIndex) {
        this.localIndex = localIndex;
    }
}
