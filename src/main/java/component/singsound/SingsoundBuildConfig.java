/*
 * Compile-time constants for the singsound library build, marking a release build with debugging
 * off and version code 1.
 */
package component.singsound;

public final class SingsoundBuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.example.component.singsound";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String versionName = "0.0.1";
}
