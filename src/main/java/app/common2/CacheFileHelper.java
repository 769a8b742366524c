/*
 * Builds storage paths under the external-first cache or files directories from PathUtils. It also
 * keeps per-path flags and integer ids in the SharedPreferences file "sp_clear_cache". Every flag
 * and id method first passes the path through normalizeCacheKey, which returns the path unchanged
 * unless it is blank. A path's flag lives under the path itself and its id under the path plus
 * "id", so clearCache wipes both kinds at once.
 */
package app.common2;

import app.usercache.UserManager;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * <pre>
 *     desc   : 文件缓存方法
 * </pre>
 */
public class CacheFileHelper {

    /**
     * ex: {cacheDir}/Animal
     */
    public static String getAnimalDir() {
        return PathUtils.getCachePathExternalFirst() + File.separator + "Animal";
    }

    /**
     * ex: {cacheDir}/Lesson/32432
     */
    public static String getLessonDir(long lessonId) {
        return PathUtils.getCachePathExternalFirst() + File.separator + "Lesson" + File.separator + lessonId;
    }

    /**
     * ex: {filesDir}/Storage, where the web games keep what they store (TiGoStorage), a folder a user
     */
    public static String getStorageDir() {
        return PathUtils.getFilesPathExternalFirst() + File.separator + "Storage";
    }

    /**
     * ex: {cacheDir}/Discover/32432
     */
    public static String getDiscoverDir(long infoId) {
        return PathUtils.getCachePathExternalFirst() + File.separator + "Discover" + File.separator + infoId;
    }

    /**
     * ex: {cacheDir}/AppShare/{userId}_{suffix}_share.png
     */
    public static String getAppShareImagePath() {
        // The file name combines the user id and the value from TimeUtils.getNowMills(). Two calls give the same
        // path only when both parts match.
        return PathUtils.getCachePathExternalFirst() + File.separator + "AppShare"
                + File.separator + UserManager.getInstance().getUserId() + "_" + TimeUtils.getNowMills() + "_share.png";
    }

    /**
     * @param dir longId 为 -1 时返回 dir 根目录，否则返回 dir 下的 longId 目录
     */
    public static String getCategoryDir(String dir, Long longId) {
        // longId is unboxed for this comparison, so null must not be passed. Example: dir "Book"
        // with 5 gives {cacheDir}/Book/5/, and with -1 gives {cacheDir}/Book/. Both end in a
        // separator, unlike the other getters.
        if (longId == -1) {
            return PathUtils.getCachePathExternalFirst() + File.separator + dir + File.separator;
        }
        return PathUtils.getCachePathExternalFirst() + File.separator + dir + File.separator + longId + File.separator;
    }

    /**
     * 大文件专用目录
     */
    public static String getLargeFileDir() {
        return PathUtils.getFilesPathExternalFirst() + File.separator + "LargeFile";
    }

    /**
     * Glide 缓存目录
     */
    public static String getGlideDir() {
        return PathUtils.getCachePathExternalFirst() + File.separator + "Glide";
    }

    /**
     * 清数据
     */
    public static void clearCache() {
        // Clears every flag and id kept in sp_clear_cache; no files on disk are touched here.
        SPUtils.getInstance("sp_clear_cache").clear();
    }


    /**
     * 写入标识
     */
    public static void markCacheFlag(String path) {
        String key = normalizeCacheKey(path);
        SPUtils.getInstance("sp_clear_cache").put(key, true);
    }

    /**
     * 是否存在标识
     */
    public static boolean hasCacheFlag(String path) {
        String key = normalizeCacheKey(path);
        return SPUtils.getInstance("sp_clear_cache").getBoolean(key, false);
    }

    public static String normalizeCacheKey(String path) {
        // Null, empty and whitespace-only paths all collapse to "", so they share one key.
        if (StringUtils.isTrimEmpty(path)) {
            return "";
        }

        // 截取文件名（结果未使用），最终仍以完整路径作为 key
        try {
            // Example: "/a/b.zip" gives tail "b.zip" and returns the path. "/a/b" has no dot, so
            // substring(0, -1) throws, the stack trace is printed and the path is still returned
            // below.
            String tail = path.substring(path.lastIndexOf('/') + 1);
            tail.substring(0, tail.lastIndexOf('.'));
            return path;
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Throwable ignore) {

        }
        return path;
    }


    public static void saveCachePath(String path) {
        String key = normalizeCacheKey(path);
        // Removes only the flag stored by markCacheFlag; the id under key + "id" stays.
        SPUtils.getInstance("sp_clear_cache").remove(key);
    }

    public static void saveCacheIdPath(String path) {
        String key = normalizeCacheKey(path);
        // Removes the integer stored by saveCacheIdValue and leaves the flag in place.
        SPUtils.getInstance("sp_clear_cache").remove(key + "id");
    }

    public static void saveCacheIdValue(String path, int value) {
        String key = normalizeCacheKey(path);
        // Example: the path "/x/a.zip" stores its id under "/x/a.zipid".
        SPUtils.getInstance("sp_clear_cache").put(key + "id", value);
    }

    public static int getCacheId(String path) {
        String key = normalizeCacheKey(path);
        // Returns -1 when no id was stored for the path.
        return SPUtils.getInstance("sp_clear_cache").getInt(key + "id", -1);
    }

}
