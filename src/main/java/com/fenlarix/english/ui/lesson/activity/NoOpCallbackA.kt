/*
 * Empty function object, for calls that need a callback but no action.
 */
package com.fenlarix.english.ui.lesson.activity

object NoOpCallbackA : ()-> Unit {
    override fun invoke() {

    }
}
