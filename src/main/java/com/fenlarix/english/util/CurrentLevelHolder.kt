package com.fenlarix.english.util

import com.fenlarix.english.ui.lesson.bean.LevelInfo

/**
 * The level that the course map shows now; the map's top cell sets it, the other screens read it.
 */
object CurrentLevelHolder {
    private var current: LevelInfo? = null

    val instance: CurrentLevelHolder
        get() = this

    val currentLevelInfo: LevelInfo?
        get() = current

    fun currentLevelInfo(): LevelInfo? = current

    fun getLevelInfo(): LevelInfo? = current

    fun setLevelInfo(levelInfo: LevelInfo?) {
        current = levelInfo
    }
}
