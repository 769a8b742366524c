/*
 * Holds two nullable read-only strings, mainProcessStrategy and jwtToken.
 */
package com.fenlarix.english.ui.main.bean

import androidx.annotation.Keep

@Keep
class VisitorGiftRequest(val mainProcessStrategy: String?, val jwtToken: String?) {
}
