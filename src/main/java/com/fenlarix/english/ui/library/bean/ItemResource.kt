package com.fenlarix.english.ui.library.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A library resource: a game (type 1), a video (2) or a discover story (3). lock 0 opens skipUrl;
 * lock 1 spends a voucher and opens the resource itself. pointTopic is the topic it was listed
 * under, set by the list.
 */
@Keep
data class ItemResource(
    var resourceId: Long? = null,
    var resourceName: String? = null,
    var resourceType: Int? = null,
    var resourceUrl: String? = null,
    var resourceCoverUrl: String? = null,
    var skipUrl: String? = null,
    var lock: Int? = null,
    var pointTopic: TopicResource.Topic? = null
) : Serializable
