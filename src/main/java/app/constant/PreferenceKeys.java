/*
 * Key names for saved settings, as String constants. Each value is the storage key itself, so
 * changing a value leaves data saved under the old key out of reach. Most names carry a KEY_ or
 * SP_ prefix, and a few have neither.
 */
package app.constant;

/**
 * 配置保存的字段名
 *
 */
public interface PreferenceKeys {
    String KEEP_WORK_IS_SHOW = "KEEP_WORK_IS_SHOW";
    //更新
    String KEY_UPDATE = "KEY_UPDATE";
    //网络模式
    String KEY_HTTP_MODE = "KEY_HTTP_MODE";
    /**
     * A different key from KEY_HTTP_MODE, so a value stored under one is not read through the
     * other.
     */
    String SP_HTTP_MODE = "sp_http_mode";
    //清除缓存
    String SP_CLEAR_CACHE = "sp_clear_cache";
    String SP_WEB = "sp_web";
    String SP_COCOS = "sp_cocos";
    // google订单
    String KEY_GOOGLE_ORDER = "key_google_order";
    String SP_GOOGLE_INFO = "sp_google_info";
    String SP_SAVE = "sp_save";
    // 语言
    String LANGUAGE = "language";
    //图书馆的公告提示消息
    String KEY_LIBRARY_NOTIFY = "key_library_notify";
    //切换配置
    String KEY_DEV_WEB = "key_dev_web";
    /**
     * Pairs with KEY_DEV_WEB under the switch-config comment above.
     */
    String KEY_DEV_COCOS = "key_dev_cocos";
    /**
     * Its value is upper case, while ABOUT_US_KEY below is lower case; they are separate keys.
     */
    String ABOUT_IS_CLICK_KEY = "ABOUT_IS_CLICK_KEY";
    String ABOUT_US_KEY = "about_us_key";

    String FIRST_COURSE_ENTER_KEY = "FIRST_COURSE_ENTER_KEY";
    // 评估渠道相关存储字段名
    String EVALUATION_CHANNEL = "EVALUATION_CHANNEL";
    //首页banner弹窗
    String KEY_BANNER_HOME_DIALOG = "key_banner_home_dialog";
    //首页banner广告
    String KEY_BANNER_AD = "key_banner_ad";
    //跳转链接
    String KEY_SKIP_URL = "key_skip_url";

    String T_FILE_ANIMATOR = "t_file_animator";
    String T_GO_BUY = "t_go_buy";

    //主页面展示的布局类型
    String KEY_MAIN_SHOW_TYPE = "key_main_show_type";
    //新用户礼包
    String KEY_NEW_USER_GIFT = "key_new_user_gift";

    //注销账户说明
    String KEY_DELETE_ACCOUNT_EXPLAIN = "key_deleteAccountExplain";
    //重置密码确认密码说明
    String KEY_CONFIRM_PASSWORD_EXPLAIN = "key_confirmPasswordExplain";
    //iso码
    String KEY_ISO_CODE = "key_iso_code";
    /**
     * Paired with KEY_SINGSOUND_SECRET below; both are key names only, and the stored values are
     * not held here.
     */
    String KEY_SINGSOUND_KEY = "key_singsound_key";
    String KEY_SINGSOUND_SECRET = "key_singsound_secret";

    //游客模式，是否展示登录引导
    String KEY_SHOW_VISITOR_LOGIN_GUIDE = "key_show_visitor_login_guide";
    //游客模式，登录引导是否正在展示
    String KEY_VISITOR_LOGIN_GUIDE_SHOWING = "key_visitor_login_guide_showing";
    //是否展示图书馆引导
    String KEY_SHOW_LIBRARY_GUIDE = "key_show_library_guide";
    //图书馆引导是否正在展示
    String KEY_LIBRARY_GUIDE_SHOWING = "key_library_guide_showing";
    //等级信息
    String KEY_LEVEL_INFO = "key_level_info";
}
