/*
 * Parameter keys, and fixed values for those keys, attached to the events in EventNames, held as
 * String constants on an interface. Some are keys, such as USER_AGE and COURSE_ID. Others are
 * values a key can take, such as ALLOW and REJECT for SELECT_RESULT. Strings are recorded
 * verbatim, so their mixed styles (underscores, spaces, Chinese text) must be kept.
 */
package app.constant;

/**
 * 埋点参数名称常量
 * 包含用户属性、事件参数等
 *
 */
public interface EventParams {
    // 购买用户参数
    String PURCHASED_USERS = "Purchased users";
    // 用户年龄参数
    String USER_AGE = "User age";
    // 页面类型参数
    String PAGE_TYPE = "Page type";
    // 出现位置参数
    String WHERE_IT_APPEARS = "where it appears";
    // 硬件系统参数
    String HARDWARE_SYSTEM = "Hardware System";
    // 课程名称参数
    String COURSE_NAME = "Course_Name";
    // 课程ID参数
    String COURSE_ID = "Course_ID";
    // 周名称参数
    String WEEK_NAME = "Week_Name";
    // 等级名称参数
    String LEVEL_NAME = "Level_Name";
    // 模块ID参数
    String MODULE_ID = "Module_ID";
    // 模块名称参数
    String MODULE_NAME = "Module_Name";
    // 支付货币参数
    String PAYMENT_CURRENCY = "Payment currency";
    //产品id参数
    String PRODUCT_ID = "productId";
    // 注册用户参数
    String REGISTERED_USER = "Registered user";
    // 分类名称参数
    String CATEGORY_NAME = "Category name";
    // 主题名称参数
    String TOPIC_NAME = "Topic name";
    // 内容名称参数
    String CONTENT_NAME = "Content name";
    // 视频名称参数
    String VIDEO_NAME = "Video_Name";
    /**
     * The capitalised key; LIBRARY_VALUE below is the lowercase form, so the two strings are not
     * equal.
     */
    String LIBRARY_NAME = "Library";
    //Selectresult
    String SELECT_RESULT = "Select result";
    //Selectresult的取值
    String ALLOW = "允许";
    /**
     * Second value of SELECT_RESULT next to ALLOW; both are Chinese text and are recorded exactly
     * so.
     */
    String REJECT = "拒绝";
    //游戏名称参数
    String GAME_NAME = "Game_Name";
    //选择的程度
    String SELECT_DEGREE = "Select degree";
    /**
     * The value is none followed by a space, and NONE_SPACED_ALT holds the same text, so the two
     * compare equal.
     */
    String NONE_SPACED = "none ";
    // 位置参数
    String LOCATION = "Location";
    String NONE_SPACED_ALT = "none ";
    String CREATE_NEW_VISITOR_PAGE = "create a new visitor page";
    String CHILD = "child";
    String PARENT = "parent";
    String VISITOR = "visitor";
    String COURSE = "course";
    String LIBRARY_VALUE = "library";
    String MY_PROFILE = "My profile";
    String LIBRARY_BANNER = "Library Banner";
    String FROM_WHICH_INTERFACE_TO_BACK = "From which interface to back";
    String LITTLE_TRAIN_BANNER = "Little Train Banner";
    String DOWNLOAD_TIME = "download time";
    String BANNER = "banner";
    String LITTLE_TRAIN = "Little train";
    // 视频播放时长
    String VIDEO_PLAYBACK_TIME = "Video playback time";
    String GIFT_CONTENT = "Gift content";
    String GIFT_BOX = "Gift box";
    String SPEECH_RECOGNITION_RESULT = "speech recognition result";
    String SPEECH_RECOGNITION_SCORE = "Score of speech recognition";
    String RESERVATION_LANDING_PAGE = "Reservation landing page";
    String USER_RESEARCH_PAGE = "User research page";
    String REWARD_CONTENT = "Reward content";
    String NOT_APPEAR_REGISTRATION = "Not appear registration";
    String OPEN_REWARDS_TYPE = "Open rewards type";
    String COMPLETE_COURSE_POPUP = "Complete course popup";
    /**
     * Same text as EventNames.GET_COURSE_POINT_REWARDS, which uses it as an event name rather than
     * a parameter.
     */
    String GET_COURSE_POINT_REWARDS = "Get course point rewards";
    /**
     * Also the value of EventNames.COURSE_COVER_DISPLAY_WAITING_PAGE;
     * COURSE_SPECIFICATION_SELECTION_PAGE here likewise repeats an EventNames value.
     */
    String COURSE_COVER_DISPLAY_WAITING_PAGE = "Course Cover Display Waiting Page";
    /**
     * Same text as LITTLE_TRAIN above, so either constant works wherever only the string matters.
     */
    String LITTLE_TRAIN_SOURCE = "Little train";
    //课程规格选择页面
    String COURSE_SPECIFICATION_SELECTION_PAGE = "Course Specification Selection Page";
    // 绘本名字参数
    String PICTUREBOOK_NAME = "Picturebook_Name";
    String FIRST_GET_LEVEL = "First get level";
    //newlibrary参数
    String NEWLIBRARY = "Newlibrary";

    // 支付方式
    String PAYMENT_METHOD = "payment method";
    // 支付总金额
    String PAYMENT_TOTAL_AMOUNT = "Payment  total amount";
    //注册模式
    String REGISTRATION_MODE = "Registration mode";
    //注册墙
    String REGISTRATION_WALL = "Registration wall";
    //注册提醒
    String REMINDER_TO_REGISTER = "Reminder to register";
    //新用户指引页面
    String NEW_USER_GUIDE = "New user guide";
    String COMPLETE_ALL_COURSES = "Complete all courses";
    String HOMEPAGE_POPUP = "Homepage popup";
    //停留时长
    String STAY_TIME = "Stay time";
    // 在哪里显示
    String WHERE_TO_APPEAR = "where_to_appear";
    String YES = "yes";
    //触发位置
    String WHERE_TO_TRIGGER = "Where to trigger";
    //广告名字
    String AD_NAME = "Ad_name";
    //Toast内容
    String TOAST_CONTENT = "Toast content";
}
