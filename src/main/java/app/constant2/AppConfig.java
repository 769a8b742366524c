/*
 * Holds shared integer flags, request codes, view-type ids, string codes, tags and stored-value
 * key names as interface fields, which are implicitly public, static and final.
 */
package app.constant2;

/**
 * 配置项
 *
 */
public interface AppConfig {

    /**
     * These are compile-time constants, so code using them keeps copies of the values. After
     * changing one, every user must be recompiled.
     */
    int defaultValue = 0;

    /**
     * Several groups reuse 1 and 2, so a value alone does not tell which group it came from.
     */
    int typeFlagOne = 1;
    int typeFlagThree = 3;
    int sourceFlagOne = 1;
    int sourceFlagTwo = 2;
    int cacheFlagOne = 1;
    int cacheFlagTwo = 2;
    int cacheFlagNone = 0;
    int scopeFlagOne = 1;
    int scopeFlagTwo = 2;
    int enabledFlag = 1;
    /**
     * Request codes 1001 to 1005 and view types 20 to 27 are each distinct within their own run.
     */
    int requestCodeFirst = 1001;
    int requestCodeSecond = 1002;
    int requestCodeThird = 1003;
    int requestCodeFourth = 1004;
    int requestCodeFifth = 1005;

    int viewTypeOne = 20;
    int viewTypeTwo = 21;
    int viewTypeThree = 22;
    int viewTypeFour = 23;
    int viewTypeFive = 24;
    int viewTypeSix = 25;
    int viewTypeSeven = 26;
    int viewTypeEight = 27;

    int defaultMode = 0;

    String typeTwoCode = "2";
    String typeOneCode = "1";

    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.learning";

    String discoverTag = "Discover";
    String lessonTag = "Lesson";
    String animalTag = "Animal";
    String videoTag = "Video";
    String largeFileTag = "LargeFile";
    String glideTag = "Glide";
    String appShareTag = "AppShare";

    /**
     * Data stored under these keys is found by the string value, not the field name. Renaming a
     * field is harmless, but changing a value is not.
     */
    String eyeCareEnabledKey = "isOpenEyeCare";
    String show4gFlagKey = "show_4g_flag";
    String downloadVisitCountKey = "download_visit_count";
    String starCountKey = "star_count";
    String parentTipKey = "parent_tip";
    String libraryLockSkipUrlKey = "library_lock_skip_url";
}
