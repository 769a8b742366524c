/*
 * Holds the extra key under which a level package ID is passed.
 */
package app.level.cache;

public interface PayExtras {
    String levelPackageIdKey = "level_package_id";
}
