/*
 * Picks the raw click sound for returning users from the current language code.
 */
package app.constant

import com.fenlarix.english.common.R
import com.fenlarix.english.common.util.AppContextInfoUtil

/**
 * 老用户点击音效资源解析器
 */
class OldUserClickResources {

    companion object {

        /**
         * 按当前语言获取老用户点击音效，未知语言时使用英文音效
         */
        fun getClickResource(): Int {
            val eLng = AppContextInfoUtil.getInstance().geteLng()
            // Only "th" and "in" have their own sounds; "en" and every other code, including an
            // unknown one, map to the English sound.
            return when (eLng) {
                "th" -> R.raw.th_olduser_click
                "in" -> R.raw.in_olduser_click
                "en" -> R.raw.en_olduser_click
                else -> R.raw.en_olduser_click
            }
        }
    }
}
