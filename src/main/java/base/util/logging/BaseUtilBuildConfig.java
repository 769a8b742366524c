/*
 * Compile-time build constants: debug off, release build type, application id, version code 2 and
 * name 0.0.4, and a tag string.
 */
package base.util.logging;

public final class BaseUtilBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.base.util";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "0.0.4";
  public static final String TAG = "LogUtil";
}
