/*
 * Request that carries a user, a lesson, a lesson model, an int type and free-form detail text.
 * Each of the three constructors fills a different subset and leaves the rest at 0 or null. All
 * fields stay public and can also change through the setters.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

@Keep
public class OperateInfoRequest {

    /**
     * This is the only type code named here; the type field itself accepts any int.
     */
    public static final int EVALUATION_ERROR_TYPE = 10;   //评测错误记录

    public long userId;

    public String userName;

    public long lessonId;

    public long lessonModelId;

    public int type;   //类型

    public String operateInfo; //详细信息

    public long getLessonId() {
        return lessonId;
    }

    public long getLessonModelId() {
        return lessonModelId;
    }

    public String getOperateInfo() {
        return operateInfo;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonModelId(long lessonModelId) {
        this.lessonModelId = lessonModelId;
    }

    public void setOperateInfo(String operateInfo) {
        this.operateInfo = operateInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * @param lessonModelId 关卡id
     * @param lessonId      课节id
     */
    public OperateInfoRequest(long lessonModelId, long userId, String userName, long lessonId) {
        this.userId = userId;
        this.userName = userName;
        this.lessonId = lessonId;
        this.lessonModelId = lessonModelId;
    }

    public OperateInfoRequest(long lessonModelId, long userId, String userName, long lessonId, int type) {
        this.userId = userId;
        this.userName = userName;
        this.lessonId = lessonId;
        this.type = type;
        this.lessonModelId = lessonModelId;
    }

    /**
     * Starts with userId rather than lessonModelId and leaves lessonModelId at 0, so the first
     * long means something different than in the other constructors. For example, (5, name, 9,
     * EVALUATION_ERROR_TYPE, info) gives userId 5, lessonId 9 and type 10.
     */
    public OperateInfoRequest(long userId, String userName, long lessonId, int type, String operateInfo) {
        this.userId = userId;
        this.userName = userName;
        this.lessonId = lessonId;
        this.type = type;
        this.operateInfo = operateInfo;
    }
}
