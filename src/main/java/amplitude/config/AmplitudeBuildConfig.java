/*
 * Compile-time build constants: debug off, release build type, application id, version code and
 * name, plus a separate library version string.
 */
package amplitude.config;

public final class AmplitudeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.android.component.amplitude";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.0.1";
  public static final String LIBRARY_VERSION = "2.32.3";
}
