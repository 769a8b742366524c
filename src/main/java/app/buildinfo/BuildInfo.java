/*
 * Compile-time constants that identify this app build: application id, build type, debug flag,
 * version code and version name.
 */
package app.buildinfo;

/**
 * 应用构建信息常量
 */
public final class BuildInfo {
    public static final String applicationId = "com.learnapp.english";
    public static final String buildType = "release";
    public static final boolean debuggable = false;
    public static final int versionCode = 205031;
    public static final String versionName = "2.5.3";
}
