package app.constant;

/**
 * API配置类，包含网络请求相关配置和常量
 *
 */
public class ApiConfig {

    /**
     * Timeout in seconds; 890 seconds is about fifteen minutes.
     */
    public static final int networkTimeoutSeconds = 890;
    public static final int apiVersionCode = 411;
    // 基础URL，根据当前环境获取
    public static final String baseUrl = getCurrentEnvironment().getBaseUrl();
    // 测试环境URL
    public static final String testBaseUrl = "https://test-ebuapi.learnapp.example/";

    /**
     * 获取当前应用环境
     *
     * @return 当前环境枚举值
     */
    public static Environment2 getCurrentEnvironment() {
        // Hard-wired to release, so every environment check in the app reports the release
        // environment.
        return Environment2.release;
    }

    /**
     * 环境枚举类，定义了不同的运行环境
     */
    public enum Environment2 {
        // 调试环境
        debug("https://test-ebuapi.learnapp.example/", 0),
        // 预发布环境
        profile("https://test-ebuapi.learnapp.example/", 1),
        // 发布环境
        release("https://ebu-api.learnapp.example/", 2);

        /**
         * Public and not final, so this value can be changed at runtime.
         */
        public String baseUrl;
        /**
         * The numeric code that isDebug, isProfile and isRelease compare against: 0, 1 and 2.
         */
        public int entourage;

        /**
         * 构造函数
         *
         * @param baseUrl   基础URL
         * @param entourage 环境代码
         */
        Environment2(String baseUrl, int entourage) {
            this.baseUrl = baseUrl;
            this.entourage = entourage;
        }

        /**
         * 获取基础URL
         *
         * @return 返回基础URL
         */
        public String getBaseUrl() {
            return baseUrl;
        }

        /**
         * 获取环境代码
         *
         * @return 返回环境代码
         */
        public int getCode() {
            return entourage;
        }

        /**
         * 判断当前环境是否为调试环境
         *
         * @return 如果是调试环境返回true，否则返回false
         */
        public boolean isDebug() {
            // Compares the code rather than the enum constant, so changing a code also changes
            // these checks.
            return entourage == 0;
        }

        /**
         * 判断当前环境是否为发布环境
         *
         * @return 如果是发布环境返回true，否则返回false
         */
        public boolean isRelease() {
            return entourage == 2;
        }

        public boolean isProduction() {
            return isRelease();
        }

        /**
         * 判断当前环境是否为预发布环境
         *
         * @return 如果是预发布环境返回true，否则返回false
         */
        public boolean isProfile() {
            return entourage == 1;
        }

        /**
         * Uploads from the release app go to the English category, the others to the test one.
         */
        public boolean isEnglish() {
            return isRelease();
        }

        /**
         * Debug and profile both talk to the test server.
         */
        public boolean isTest() {
            return entourage != 2;
        }

        /**
         * Logs a request that was about to go out with a missing parameter, naming the environment.
         */
        public void report() {
            com.blankj.utilcode.util.LogUtils.e("ApiConfig", "missing request parameter on " + name());
        }
    }

    /**
     * API请求头相关常量
     */
    public static class ApiHeaders {

        //通知相关
        public static final String SHOW_NOTIFICATION = "SHOW_NOTIFICATION";
        public static final String SHOW_COURSE_GUIDE = "SHOW_COURSE_GUIDE";
        public static final String USER_ID = "userId";
        public static final String PUSH_DATA = "pushData";
        //时区参数名
        public static final String E_TZ = "eTz";

        // Authorization请求头
        public static final String AUTHORIZATION = "Authorization";
        // Content-Type请求头
        public static final String CONTENT_TYPE = "Content-Type";
        // application/json类型
        public static final String APPLICATION_JSON = "application/json";
        // 调试环境标识
        public static final String DEBUG_ENV = "debug";
        // 发布环境标识
        public static final String RELEASE_ENV = "release";
        // 测试发布环境
        public static final String RELEASE_TEST_ENV = "releaseTest";
        // E_LNG请求头，用于标识语言环境
        public static final String E_LNG = "eLng";
        public static final String E_TIME_ZONE = "eTimeZone";
        // E_TZ_ALT请求头，与E_TZ相同
        public static final String E_TZ_ALT = "eTz";
        // phoneInfo请求头，用于携带手机信息
        public static final String PHONE_INFO = "phoneInfo";
        // SUCCESS_CODE表示请求成功的状态码
        public static final int SUCCESS_CODE = 200;

        //分类
        public static final String CATEGORY = "category";
        //测试视频
        public static final String TEST_VIDEO = "test_video";
        //英语
        public static final String ENGLISH = "english";
        //窗口信息
        public static final String WINDOW_INFO = "window_info";
        //成就解锁信息
        public static final String ACHIEVEMENT_UNLOCK_INFO = "ACHIEVEMENT_UNLOCK_INFO";
        //成就未解锁信息
        public static final String ACHIEVEMENT_LOCK_INFO = "ACHIEVEMENT_LOCK_INFO";

    }
}
