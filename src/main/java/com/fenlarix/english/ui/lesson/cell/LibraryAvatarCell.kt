/*
 * Compound view that inflates its layout into itself on construction. setData fills the level name
 * and avatar, then calls updateState. updateState can also be called alone to change the mark
 * without reloading the avatar.
 */
package com.fenlarix.english.ui.lesson.cell

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.gift.ImageLoader
import com.fenlarix.english.R
import com.fenlarix.english.ui.lesson.bean.LevelInfo
import com.fenlarix.english.ui.lesson.bean.UserInfo

/** The child's avatar and level on the library hub; the avatar is marked while they subscribe. */
class LibraryAvatarCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.cell_library_avatar, this)
    }

    fun setData(level: LevelInfo?, user: UserInfo?) {
        // A null level or name shows empty text rather than leaving the previous name.
        findViewById<TextView>(R.id.tv_level_name).text = level?.levelName ?: ""
        ImageLoader.loadAvatar(context, user?.avatar, findViewById(R.id.iv_avatar))
        // Only a vipStatus of 1 marks the avatar; null, 0 or any other value clears the mark.
        updateState(user?.vipStatus == 1)
    }

    fun updateState(isVip: Boolean) {
        findViewById<ImageView>(R.id.iv_avatar).isSelected = isVip
    }
}
