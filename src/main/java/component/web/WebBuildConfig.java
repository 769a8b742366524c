/*
 * Compile-time constants for the web library build: a release build with debugging off and version
 * code 1.
 */
package component.web;

public final class WebBuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.example.component.web";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String versionName = "0.0.0.1";
}
