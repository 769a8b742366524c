package com.fenlarix.english.ui.lesson.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The child as the library and the course map show them: avatar, name, whether they subscribe,
 * and their rewards (type 1 carries the star count).
 */
@Keep
data class UserInfo(
    var id: Long? = null,
    var nickName: String? = null,
    var avatar: String? = null,
    var vipStatus: Int? = null,
    var rewards: List<Reward>? = null
) : Serializable
