/*
 * Wraps a list of empty music items as a discover entity whose itemType is always 0.
 */
package com.fenlarix.english.ui.discover.bean

import androidx.annotation.Keep

@Keep
class DiscoverListenMusicResponse : ArrayList<DiscoverListenMusicResponse.RealDiscoverListenMusicResponse>(), DiscoverBaseEntity {
    @Keep
    class RealDiscoverListenMusicResponse

    override val itemType: Int
        get() = 0

}
