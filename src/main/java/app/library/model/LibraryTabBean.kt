package app.library.model

/**
 * Library tab bean.
 */
data class LibraryTabBean(
    /**
     * title.
     */
    private val title: String,
    /**
     * imgP.
     */
    private val imgP: Int,
    /**
     * imgN.
     */
    private val imgN: Int
) {
    /**
     * Get normal image.
     */
    public fun getNormalImageRes(): Int {
        // Returns imgN, the normal image; the pressed one is imgP, so the two are easy to swap by
        // mistake.
        return imgN
    }

    /**
     * get image pressed.
     */
    public fun getPressedImageRes(): Int {
        // Returns imgP, the pressed-state image resource.
        return imgP
    }

    /**
     * get title.
     */
    public fun getTitleText(): String {
        return title
    }

    /**
     * to String.
     */
    override fun toString(): String {
        return "LibraryTabBean(title=$title, imgP=$imgP, imgN=$imgN)"
    }
}
