/*
 * Keeps the level package id in the blankj in-memory static cache under one fixed key, and reads,
 * writes or removes it there.
 */
package app.level.cache

import com.blankj.utilcode.util.CacheMemoryStaticUtils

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
                // The cast throws when the key is missing or holds something other than a Long,
                // and the catch then makes the method return 0.
                return CacheMemoryStaticUtils.get("level_package_id") as Long
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0L
        }

        /**
         * set.
         */
        public fun setLevelPackageId(levelPackageId: Long) {
            try {
                // Errors are printed and swallowed, so callers never see a failure.
                CacheMemoryStaticUtils.put("level_package_id", levelPackageId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * clear.
         */
        public fun clearLevelPackageId() {
            try {
                CacheMemoryStaticUtils.remove("level_package_id")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
