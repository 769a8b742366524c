package app.feed.model

/**
 * ExtraProvider used to provide extra key-value pairs.
 */
public interface ExtraProvider {
    /**
     * getExtras.
     */
    public fun getExtras(): Map<String, String>
}
