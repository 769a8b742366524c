/*
 * Lesson-page data like LessonFragmentBean, plus a HomeCourseBean banner. It also declares
 * PageInfoBean, which LessonFragmentBean reuses. Unlike LessonFragmentBean, every getter here
 * returns its field as stored, so the banner, the paging info or either list may be null.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;

import java.util.List;

@Keep
public class LessonFragmentBeanV1 {

    public PageInfoBean pageInfo;

    public HomeCourseBean bannerInfos;

    //课程提醒 列表
    public List<CourseRemindListBean> courseRemindList;

    //课程信息列表
    public List<LessonListBean> courseInfoResultList;

    public HomeCourseBean getBannerInfos() {
        return bannerInfos;
    }

    /**
     * Returns null when the list is absent, so check it before iterating. getCourseRemindList
     * behaves the same way.
     */
    public List<LessonListBean> getCourseInfoResultList() {
        return courseInfoResultList;
    }

    public List<CourseRemindListBean> getCourseRemindList() {
        return courseRemindList;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setBannerInfos(HomeCourseBean bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    public void setCourseInfoResultList(List<LessonListBean> courseInfoResultList) {
        this.courseInfoResultList = courseInfoResultList;
    }

    public void setCourseRemindList(List<CourseRemindListBean> courseRemindList) {
        this.courseRemindList = courseRemindList;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Holds paging counters, each 0 until set. Nothing in this class derives further values from
     * them.
     */
    @Keep
    public static class PageInfoBean {

        public int pageNum;
        public int pageSize;
        public int total;

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
