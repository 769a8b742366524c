/*
 * Carries a user id and a page number and size; @Keep keeps its member names through shrinking.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CourseHistoryRequest {

    public int pageNum;
    public int pageSize;
    public long userId;

    public CourseHistoryRequest(long userId, int pageNum, int pageSize) {
        this.userId = userId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * Leaves all three fields at zero until they are assigned.
     */
    public CourseHistoryRequest() {
    }

}
