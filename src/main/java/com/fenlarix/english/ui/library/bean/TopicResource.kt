package com.fenlarix.english.ui.library.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A topic of a library category and the resources under it. */
@Keep
data class TopicResource(
    var topic: Topic? = null,
    var resourceList: MutableList<ItemResource?>? = null
) : Serializable {

    @Keep
    data class Topic(
        var topicId: Long? = null,
        var topicName: String? = null
    ) : Serializable
}
