/*
 * Holds no data; @Keep stops shrinking from removing or renaming it.
 */
package com.fenlarix.english.lib.event

import androidx.annotation.Keep

@Keep
class ShareSuccessEvent
