/*
 * Kotlin extension form of ButtonEffects.applyPressFeedback that calls the given lambda with the
 * pressed view.
 */
package ui.touch.effect

import android.view.View

/** The press-and-release effect with its click sound, then the action (ButtonEffects.applyPressFeedback). */
fun View.applyPressFeedback(action: (View) -> Unit) {
    ButtonEffects.applyPressFeedback(this) { action(it) }
}
