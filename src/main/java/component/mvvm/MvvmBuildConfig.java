/*
 * Compile-time constants describing the mvvm library build: a release build type, debugging off,
 * version code 2 and its version name.
 */
package component.mvvm;

public final class MvvmBuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.example.component.mvvm";
  public static final String buildType = "release";
  public static final int versionCode = 2;
  public static final String versionName = "0.0.4";
}
