package app.result

/**
 * Back result code.
 */
enum class BackResult {
    /**
     * SUCCESS.
     */
    SUCCESS,

    /**
     * ON_BACK.
     */
    ON_BACK
}
