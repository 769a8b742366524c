package app.login.constant;

/**
 * The path strings must match the routes registered for each page, or navigation finds no target.
 */
public interface RouteConstants {

    /**
     * Route path constants
     * Contains all navigation paths for the login module pages
     */
    interface RoutePaths {
        // Main login page route path
        String LOGIN_PATH = "/login";

        // Login page route path
        String LOGIN_LOGIN_PATH = "/login/login";

        // Register page route path
        String REGIST_PATH = "/login/regist";

        // Alternative route path for login page
        String LOGIN_LOGIN_ALT_PATH = "/login/login";

        // Password update page route path
        String UPDATE_PASSWORD_PATH = "/login/updatepassword";

        // Password verification page route path
        String UPDATE_PASSWORD_VERIFY_PATH = "/login/updatepasswordVerify";

        // Password submission page route path
        String UPDATE_PASSWORD_SUBMIT_PATH = "/login/updatepasswordsubmit";

        // Registered verification code page route path
        String REGISTERED_VERIFICATION_CODE_PATH = "/login/registeredVerificationCode";
    }

    /**
     * Parameter keys constants
     * Contains all Intent parameter keys used for passing data between pages
     */
    interface ParamKeys {
        // Username/Account parameter key for various operations
        String USERNAME = "username";

        // Title parameter key for UI display
        String TITLE_KEY = "updatepasswordverify_title";

        // Verification code parameter key
        String VERIFY_CODE = "verifycode";

        // Verification token parameter key
        String VERIFY_TOKEN = "verifyToken";

        // Phone verification flag parameter key
        String IS_PHONE_VERIFY = "isPhoneVerify";
    }
}
