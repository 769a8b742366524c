package com.fenlarix.english.ui.lesson.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/**
 * Base of the award popups (the puzzle pieces, the garland): a centred popup that closes itself
 * once its animation is over.
 */
open class CourseAwardBaseDialog(context: Context) : CenterPopupView(context) {

    /** The award has been shown to its end; the popup goes away. */
    fun closeAward() = dismiss()
}
