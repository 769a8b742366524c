/*
 * Route strings for in-app navigation. SCHEME plus a host forms BASE_URL, the PATH constants name
 * target pages, and ExtraKeys names the extras passed along with a navigation. REGISTER_URL spells
 * out the scheme and host in full instead of building on BASE_URL, so a change to SCHEME does not
 * reach it.
 */
package app.constant;

/**
 * Url Activity额外数据常量
 *
 */
public interface UrlConstants {

    //scheme
    String SCHEME = "learnapp://";
    /**
     * Concatenated from SCHEME when the interface initialises; since every PATH value starts with
     * a slash, appending one gives a full route.
     */
    String BASE_URL = SCHEME + "en.learnapp.example";

    //注册地址
    String REGISTER_URL = "learnapp://en.learnapp.example/login/regist?isPhoneVerify=true";

    // 跳转目标页面常量
    String LOGIN_PATH = "/login/login";
    String START_PATH = "/login/start";
    /**
     * Same text as the string returned by WebUrls.getMainUrl.
     */
    String MAIN_PATH = "/app/main";
    String PAY_ORDER_DETAIL_PATH = "/pay/order/detail";
    String COURSE_PATH = "/app/course";
    String PARENT_CONTROLLER_PATH = "/app/parent/controller";
    String COLLECT_PATH = "/app/collect";
    String SET_PASSWORD_PATH = "/login/setpassword";
    String LIBRARY_V1_PATH = "/app/library/v1";
    String LIBRARY_CONTENT_PATH = "/app/library/content";
    String DAILY_ACTIVITY_LIMIT_PATH = "/app/daily/activity/limit";
    String CLOUD_CLOSE_PATH = "/common/cloudclose";
    String LIBRARY_MENU_PATH = "/app/libraryMenu";

    //跳转页面的key
    class ExtraKeys {

        //目标路径关键字
        public static final String TARGET_URL = "targetUrl";
        public static final String IS_LANDSCAPE = "isLandscape";
        public static final String SHOW_CLOUD = "show_cloud";
        public static final String REGISTER_GIFT_INFO = "registerGiftInfo";
        //跳转支付页面支付方式
        public static final String PAY_MODE = "pay_mode";
        //登录注册关键字
        public static final String IS_LOGIN = "IS_LOGIN";
        public static final String IS_SWITCH_LOGIN_OR_REGIST = "IS_SWITCH_LOGIN_OR_REGIST";
        public static final String IS_IP_EFFECTS = "IS_IP_EFFECTS";
        public static final String IP_TITLE = "IP_TITLE";
        public static final String IP_AUDIO = "IP_AUDIO";
        public static final String WHERE_ARE_FROM = "WHERE_ARE_FROM";
        public static final String IS_NAV_BACK_VISIBLE = "IS_NAV_BACK_VISIBLE";
        //设置密码关键字
        public static final String IS_SKIP = "IS_SKIP";//是否跳过
        public static final String LOGIN_USERNAME = "login_username";
        public static final String LOGIN_VERIFY_CODE = "login_verify_code";
        public static final String LOGIN_VERIFY_TOKEN = "login_verify_token";
        // 跳转页面关键字key值
        public static String PAGE_KEY = "page_key";
        // 原生页面关键字key值
        public static String NATIVE_KEY = "native_key";
        // 页面跳转参数
        public static String PAGE_PARAMS = "page_params";
        //课程列表关键字
        public static final String LESSON_TYPE = "lesson_type";
        public static final String POSITION = "position";
        public static final String SUB_TYPE = "sub_type";
        /**
         * A mutable static with no initial value, so it reads null until something assigns it, and
         * every caller shares this one slot.
         */
        public static String extraKey;
        /**
         * The path that the login screen returns to, set when it is opened.
         */
        public static String currentPath;
    }
}
