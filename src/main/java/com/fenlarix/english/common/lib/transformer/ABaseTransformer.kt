/*
 * Subclasses implement only onTransform; transformPage first pins the page in place if asked, then
 * passes page and position on unchanged.
 */
package com.fenlarix.english.common.lib.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Base of the pager's page transformers: each page and its offset from the current page (0; -1
 * is one page to the left, 1 one page to the right) go to onTransform.
 */
abstract class ABaseTransformer : ViewPager2.PageTransformer {

    abstract fun onTransform(page: View, position: Float)

    /** Whether the pager slides the pages itself; a transformer that places them returns false. */
    open val isPagingEnabled: Boolean
        get() = true

    override fun transformPage(page: View, position: Float) {
        if (!isPagingEnabled) {
            // Offsetting by -width × position undoes the pager's slide: at position 1 the page
            // moves one width left, onto the current slot.
            page.translationX = -page.width * position
        }
        onTransform(page, position)
    }
}
