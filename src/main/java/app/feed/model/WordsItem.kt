/*
 * Holds a nullable title, a nullable word list and a playable flag as one row of type
 * WORDS_CONTENT, value 3. The values are fixed at construction and only read back.
 */
package app.feed.model

import com.fenlarix.english.ui.lesson.bean.Word

/**
 * Word Item.
 */
class WordsItem(title: String?, words: List<Word>?, playable: Boolean) : LearningItemBase() {
    /**
     * title.
     */
    private val title: String?
    /**
     * words.
     */
    private val words: List<Word>?
    /**
     * playable.
     */
    private val playable: Boolean

    /**
     * Init.
     */
    init {
        this.title = title
        this.words = words
        this.playable = playable
    }

    /**
     * Item type.
     */
    override val itemType: Int get() {
        return LearningItemBase.WORDS_CONTENT
    }

    /**
     * Get title.
     */
    public fun getTitle(): String? {
        return title
    }

    /**
     * Get words.
     */
    public fun getWords(): List<Word>? {
        // Returns the same list reference passed in, or null if none was given.
        return words
    }

    /**
     * Is playable?
     */
    public fun isPlayable(): Boolean {
        return playable
    }
}
