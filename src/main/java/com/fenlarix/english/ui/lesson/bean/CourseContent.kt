/*
 * Lesson record, kept Serializable so it can travel inside the serializable week and response
 * beans. Every field is nullable with a null default, so a partly filled record still builds.
 */
package com.fenlarix.english.ui.lesson.bean

import androidx.annotation.Keep
import com.fenlarix.english.common.ui.bean.UserInfoBean
import java.io.Serializable

/**
 * One lesson on the course map: what it shows, whether it is locked (lock) or locked until bought
 * (lockBuy), and the gift it carries.
 */
@Keep
data class CourseContent(
    var lessonId: Long? = null,
    var lessonName: String? = null,
    var weekName: String? = null,
    var treeName: String? = null,
    var lessonIcon: String? = null,
    var packageId: Long? = null,
    var lock: Int? = null,
    var lockBuy: Int? = null,
    var carriageType: Int? = null,
    var location: Int? = null,
    var showFreeGift: Boolean? = null,
    var giftInfo: UserInfoBean.GiftInfo? = null,
    var toastStr: String? = null,
    var pointToastStr: String? = null
) : Serializable {
    var isShowFreeGift: Boolean?
        get() = showFreeGift
        /**
         * Without this name the setter would compile to setShowFreeGift, the same JVM signature as
         * showFreeGift's own setter.
         */
        @JvmName("setIsShowFreeGift")
        set(value) {
            showFreeGift = value
        }
    val isLocation: Int?
        get() = location
}
