/*
 * Exposes one way to get a LevelInfo, which may be null.
 */
package app.lesson.callback

import com.fenlarix.english.ui.lesson.bean.LevelInfo

interface LevelInfoProvider {
    fun getLevelInfo(): LevelInfo?
}
