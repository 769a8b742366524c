/*
 * Compile-time build constants for the common package: its own application id, plus build type,
 * debug flag and version values that match BuildInfo's.
 */
package app.common;

public final class CommonBuildInfo {
    public static final String applicationId = "com.learnapp.english.common";
    public static final String buildType = "release";
    public static final boolean debuggable = false;
    public static final int versionCode = 205031;
    public static final String versionName = "2.5.3";
}
