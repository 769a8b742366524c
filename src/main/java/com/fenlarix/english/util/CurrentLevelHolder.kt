/*
 * A single process-wide holder. setLevelInfo stores the level together with the user id that is
 * current at that moment. Every getter compares that stored id with UserManager's current id
 * before returning the level.
 */
package com.fenlarix.english.util

import app.usercache.UserManager
import com.fenlarix.english.ui.lesson.bean.LevelInfo

/**
 * The level that the course map shows now; the map's top cell sets it, the other screens read it.
 * It goes with the user who chose it: for another user nothing is held.
 */
object CurrentLevelHolder {
    private var current: LevelInfo? = null
    private var userId: Long? = null

    val instance: CurrentLevelHolder
        get() = this

    val currentLevelInfo: LevelInfo?
        get() = getLevelInfo()

    fun currentLevelInfo(): LevelInfo? = getLevelInfo()

    /**
     * Example: the level is set while user 5 is signed in and read after user 7 signs in. The
     * result is null, although current still holds the level.
     */
    fun getLevelInfo(): LevelInfo? = if (userId == UserManager.getInstance().userId) current else null

    fun setLevelInfo(levelInfo: LevelInfo?) {
        current = levelInfo
        userId = UserManager.getInstance().userId
    }
}
