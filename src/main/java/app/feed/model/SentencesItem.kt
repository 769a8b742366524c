/*
 * Bundles a nullable title, a nullable sentence list and two flags into one row whose type is
 * SENTENCES_CONTENT. All four values are fixed at construction and only read back through the
 * getters. The getters hand out the same list reference they were given, and return null when no
 * list was passed.
 */
package app.feed.model

import com.fenlarix.english.ui.lesson.bean.Sentence

/**
 * Sentence item.
 */
class SentencesItem(title: String?, sentences: List<Sentence>?, playable: Boolean, expanded: Boolean) : LearningItemBase() {
    /**
     * title.
     */
    private val title: String?
    /**
     * sentences.
     */
    private val sentences: List<Sentence>?
    /**
     * playable.
     */
    private val playable: Boolean
    /**
     * expanded.
     */
    private val expanded: Boolean

    /**
     * Init.
     */
    init {
        this.title = title
        this.sentences = sentences
        this.playable = playable
        this.expanded = expanded
    }

    /**
     * Item type.
     */
    override val itemType: Int get() {
        // Value 4 in LearningItemBase, one above WORDS_CONTENT.
        return LearningItemBase.SENTENCES_CONTENT
    }

    /**
     * Get title.
     */
    public fun getTitle(): String? {
        return title
    }

    /**
     * Get sentences.
     */
    public fun getSentences(): List<Sentence>? {
        return sentences
    }

    /**
     * Is playable?
     */
    public fun isPlayable(): Boolean {
        return playable
    }

    /**
     * Is expanded?
     */
    public fun isExpanded(): Boolean {
        return expanded
    }
}
