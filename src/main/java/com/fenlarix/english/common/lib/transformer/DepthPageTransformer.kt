/*
 * Fades and scales pages entering from the right while keeping the outgoing page still, by
 * cancelling the pager's horizontal slide.
 */
package com.fenlarix.english.common.lib.transformer

import android.view.View
import kotlin.math.abs

/**
 * 当前页保持原位，右侧进入的页面淡入并从 MIN_SCALE 放大到原始大小
 */
@Suppress("unused")
open class DepthPageTransformer : ABaseTransformer() {

    override fun onTransform(page: View, position: Float) {
        when {
            position <= 0f -> {
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            position <= 1f -> {
                // At position 0.5 the scale is 0.75 + 0.5 × 0.25 = 0.875 and alpha is 0.5. The
                // negative translationX holds the page in place, and pages beyond 1 are left as
                // they are.
                val scaleFactor = (MIN_SCALE + (1 - abs(position)) * (1 - MIN_SCALE))

                page.alpha = 1 - position
                page.pivotY = 0.5f * page.height
                page.translationX = page.width * -position
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
        }
    }

    override val isPagingEnabled: Boolean
        get() = true

    companion object {
        const val MIN_SCALE = 0.75f
    }
}
