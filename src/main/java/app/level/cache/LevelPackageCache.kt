package app.level.cache

import f.g.a.c.m_2

/**
 * Level package cache.
 */
class LevelPackageCache {
    /**
     * Accessors for the cached level package id.
     */
    companion object {
        /**
         * get, 0 when the id cannot be read.
         */
        public fun getLevelPackageId(): Long {
            try {
                // The cast throws when the stored value is missing or not a Long; the catch below
                // turns that into 0.
                return m_2.c("level_package_id") as Long
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Zero stands for both "never set" and "unreadable", so callers cannot tell them
            // apart.
            return 0L
        }

        /**
         * set.
         */
        public fun setLevelPackageId(levelPackageId: Long) {
            try {
                // Failures are only printed, so a failed write leaves the previous id in place
                // silently.
                m_2.j("level_package_id", levelPackageId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * clear.
         */
        public fun clearLevelPackageId() {
            try {
                m_2.n("level_package_id")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
