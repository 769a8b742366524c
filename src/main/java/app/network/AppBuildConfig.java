/*
 * Build constants for the HTTP component: a release build with debug off, plus its version code
 * and name.
 */
package app.network;

public final class AppBuildConfig {
    public static final String LIBRARY_PACKAGE = "com.fenlarix.component.http";
    public static final boolean isDebug = false;
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "0.0.4";
}
