/*
 * Compile-time constants for the pay module's release build: debug off, application id, version
 * name and code.
 */
package app.pay;

public final class PayBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenlarix.english.pay";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.5.3";
  public static final int VERSION_CODE = 205031;
}
