package app.feed.model

import com.fenlarix.english.ui.lesson.bean.CourseListBaseEntity

/**
 * Course feed item.
 */
class CourseFeedItem : CourseListBaseEntity() {
    /**
     * Item type.
     */
    override val itemType: Int get() {
        // Hard-coded 3, the same number used by SUBSCRIBE_ITEM and WORDS_CONTENT elsewhere.
        return 3
    }
}
