/*
 * Defines integer codes 1 to 3, ranking registration from not needed to forced.
 */
package com.fenlarix.english.common.bean

import androidx.annotation.Keep

@Keep
class RegisterStrategy {
    companion object {
        const val NO_NEED_REGISTER = 1 //无需注册
        const val SUGGEST_REGISTER = 2 //建议注册
        const val FORCE_REGISTER = 3 //强制注册
    }
}
