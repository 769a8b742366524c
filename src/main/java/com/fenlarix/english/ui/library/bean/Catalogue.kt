package com.fenlarix.english.ui.library.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A category card of the library hub. */
@Keep
data class Catalogue(
    var catalogueId: Long = 0,
    var catalogueName: String = "",
    var iconUrl: String? = null
) : Serializable
