package app.feed.model

/**
 * Speaking type.
 */
enum class SpeakingType {
    /**
     * SPEAKING.
     */
    SPEAKING,
    /**
     * SPEAKING_WORD
     */
    SPEAKING_WORD
}
