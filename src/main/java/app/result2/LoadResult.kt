package app.result2

/**
 * The constructor value is not stored as a property, so only ordinal and name are readable.
 */
enum class LoadResult(value: Int) {
    /**
     * Successfully loaded.
     */
    SUCCESS(0),

    /**
     * Load successfully without data.
     */
    EMPTY(1),

    /**
     * An error occurred on loading.
     */
    ERROR(2),
}
