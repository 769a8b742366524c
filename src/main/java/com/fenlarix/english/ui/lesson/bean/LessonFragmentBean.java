/*
 * Lesson-page data: paging info, course reminders and course entries, reusing
 * LessonFragmentBeanV1.PageInfoBean. Both list getters return a fresh empty list for null, so
 * callers can iterate without checks.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LessonFragmentBean {

    public LessonFragmentBeanV1.PageInfoBean pageInfo;

    //课程提醒 列表
    public List<CourseRemindListBean> courseRemindList;

    //课程信息列表
    public List<LessonListBean> courseInfoResultList;

    public List<LessonListBean> getCourseInfoResultList() {
        return courseInfoResultList == null ? new ArrayList<>() : courseInfoResultList;
    }

    public List<CourseRemindListBean> getCourseRemindList() {
        return courseRemindList == null ? new ArrayList<>() : courseRemindList;
    }

    /**
     * Returns null when no paging info was set. This class has no setter for it, so only a direct
     * field write fills it.
     */
    public LessonFragmentBeanV1.PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setCourseInfoResultList(List<LessonListBean> courseInfoResultList) {
        this.courseInfoResultList = courseInfoResultList;
    }

    public void setCourseRemindList(List<CourseRemindListBean> courseRemindList) {
        this.courseRemindList = courseRemindList;
    }
}
