/*
 * Event names for analytics tracking, one String constant per page view or user action. Interface
 * fields are implicitly public static final, so callers read them as EventNames.X. The string
 * value, not the constant name, is what gets recorded, so its case, spacing and punctuation must
 * stay exactly as written for an event to keep the same name. Several values mix cases, two use
 * underscores, and one ends in a space.
 */
package app.constant;

/**
 * 埋点事件名称常量
 * 包含页面和动作的事件名称
 *
 */
public interface EventNames {
    String ENTER_GEAR_CIRCLING_PAGE = "Enter the gear circling page";
    // 页面事件名称：家长页面
    String PARENTS_PAGE = "Parents' page";
    // 页面事件名称：课程封面展示等待页
    String COURSE_COVER_DISPLAY_WAITING_PAGE = "Course Cover Display Waiting Page";
    // 页面事件名称：进入我的收藏页面
    String ENTER_MY_COLLECTION_PAGE = "Enter my collection page";
    String OPEN_SELECT_CHILD_OR_PARENT = "Open Select child or parent";
    String USER_ATTRIBUTES = "User attributes";
    /**
     * Paired with CLICK_BACK_FROM_NEWLIBRARY_CATEGORY_DETAILS below, which is logged when the same
     * details page is left.
     */
    String ENTER_NEWLIBRARY_CATEGORY_DETAILS_PAGE = "Enter newlibrary category details page";
    /**
     * The value differs from ENTER_MODULE below, so reports count these as two separate events.
     */
    String OPEN_MODULE_PAGE = "Open module page";
    //newlibrary分类详情页离开
    String CLICK_BACK_FROM_NEWLIBRARY_CATEGORY_DETAILS = "Click Back from the Newlibrary category details page";
    // 下载课程资源
    String DOWNLOAD_COURSE_RESOURCES = "Download Course resources";
    /**
     * Click on a single content item, as opposed to CLICK_NEWLIBRARY_CATEGORY_CARD, which is the
     * click on a category card.
     */
    String CLICK_NEWLIBRARY_CONTENT = "Click newlibrary content";
    // 成功下载
    String SUCCESSFUL_DOWNLOAD = "Successful download";
    // 点击进入——分类页
    String ENTER_NEWLIBRARY_CATEGORY_PAGE = "Enter the newlibrary category page";
    /**
     * Capitalised like a title, while most click names here begin with a verb in sentence case;
     * the case is part of the recorded name.
     */
    String MODULE_CLICKS = "Module Clicks";
    String CLICK_NEWLIBRARY_CATEGORY_CARD = "Click the newlibrary category card";
    /**
     * Start of a module; LEAVE_MODULE and COMPLETED_MODULE are separate names for its exit and its
     * completion.
     */
    String ENTER_MODULE = "Enter module";
    /**
     * Start of content learning; COMPLETE_CONTENT_LEARNING and EXIT_CONTENT_LEARNING name its two
     * endings, and STAY_TIME_CONTENT_LEARNING names its duration.
     */
    String ENTER_CONTENT_LEARNING = "Enter content learning";
    // 模块完成
    String COMPLETED_MODULE = "Completed Module";
    String COMPLETE_CONTENT_LEARNING = "Complete content learning";
    // 每个模块中时长
    String TIME_SPENT_ON_EACH_MODULE = "Time spent on each module";

    // Content learning中停留时长
    String STAY_TIME_CONTENT_LEARNING = "Stay time for content learning";
    // 模块中视频观看总时长
    String TOTAL_MODULE_VIDEO_WATCH_TIME = "Total module video watch time";
    // 退出content learning
    String EXIT_CONTENT_LEARNING = "Exit content Learning";
    /**
     * Counterpart of ENTER_MODULE, and a different value from COMPLETED_MODULE.
     */
    String LEAVE_MODULE = "Leave module";
    // 点击 - level switch图标
    String CLICK_LEVEL_SWITCH_ICON = "Click level switch icon";
    // 点击 - my collection图标
    String CLICK_MY_COLLECTION_ICON = "Click my collection icon";
    // 点击 - report图标
    String CLICK_REPORT_ICON = "Click report icon";
    // 点击lesson mode图标
    String CLICK_LESSON_MODE_ICON = "Click the lesson Mode icon";
    /**
     * Course-level completion, kept separate from the module and content completion names above.
     */
    String COURSE_COMPLETED = "Course completed";
    // 点击avatar图标
    String CLICK_AVATAR_ICON = "Click the avatar icon";
    // 点击pay now
    String PAY_NOW = "Pay now";
    // 用户购买成功
    String SUCCESSFUL_PAYMENTS = "Successful payments";
    // 点击— ‘word card’ 封面
    String CLICK_WORD_CARD_COVER = "Click the 'word card' cover";
    /**
     * The word-card page view has a different name from the CLICK_WORD_CARD_COVER click, so the
     * two are counted apart.
     */
    String ENTER_WORD_CARDS_PAGE = "Enter word cards page";
    // 点击游戏封面
    String CLICK_GAME_COVER = "Click the 'game' cover";
    String OPEN_APP = "Open App";
    // 进入游戏页
    String ENTER_GAME_PAGE = "Enter game page";
    /**
     * PRESS_SWITCH_TO_SIGN_UP_PAGE is a separate name that begins with a different verb, so the
     * two never merge in reports.
     */
    String OPEN_SIGN_UP_PAGE = "Open sign up page";
    /**
     * The value ends in a space, and that space is part of the recorded name; a name built or
     * compared without it will not match.
     */
    String CLICK_PICTURE_BOOK_COVER = "Click the 'picture book' cover ";
    /**
     * Starts lowercase, unlike SMS_SENT_SUCCESS, which records a successful send under its own
     * name.
     */
    String SEND_SMS_ATTEMPTS = "send SMS attempts";
    String ENTER_PICTURE_BOOK_PAGE = "Enter picture book page";
    // 短信发送成功
    String SMS_SENT_SUCCESS = "Successfully sent SMS";
    // 完成picture book
    String COMPLETED_PICTURE_BOOK = "Completed picture book";
    // 点击注册
    String CLICK_SIGN_UP = "Click to sign up";
    String ENTER_REPORT_PAGE = "Enter report page";
    // 注册成功
    String SIGN_UP_SUCCESS = "Successful sign ups";
    // 进入about页面
    String ENTER_ABOUT_PAGE = "Enter about page";
    // 切换到sign in页
    String SWITCH_TO_SIGN_IN_PAGE = "Switch to sign in page";
    // 进入my profile页面
    String ENTER_MY_PROFILE_PAGE = "Enter my profile page";
    /**
     * SKIP_LOGIN_IN and SIGN_IN_SUCCESS record the skip and the successful sign-in under their own
     * names.
     */
    String OPEN_LOGIN_IN = "Open login in";
    // 点击Go to the learning page按钮
    String CLICK_GO_LEARNING = "Click 'go learning'";
    // 点击— sign in登录
    String CLICK_SIGN_IN = "Click to sign in";
    // 点击返回首页
    String CLICK_BACK_TO_HOMEPAGE = "Click Back to homepage";
    // 登录成功
    String SIGN_IN_SUCCESS = "Successful sign in";
    // Toast提示
    String TOAST_PROMPT = "Toast prompt";
    /**
     * Begins with Press rather than Click, as does PRESS_FORGOT_PASSWORD; the verb is part of the
     * value.
     */
    String PRESS_SWITCH_TO_SIGN_UP_PAGE = "Press switch to sign up page";
    String ENTER_LEVEL_SWITCH_PAGE = "Enter level switch page";
    // 点击忘记密码
    String PRESS_FORGOT_PASSWORD = "Press forgot Password";
    // 点击Level switch卡片
    String CLICK_LEVEL_SWITCH_CARD = "Click level switch card";
    String SKIP_LOGIN_IN = "Skip login in";
    //语音识别
    String SPEECH_RECOGNITION = "Speech recognition";
    /**
     * CLICK_BUY_NOW_1 is declared further down; the two values are lowercase and differ only in
     * the trailing digit.
     */
    String CLICK_BUY_NOW_2 = "click buy now2";
    //跳过注册
    String SKIP_SIGN_UPS = "Skip sign ups";
    //打开选择级别页面
    String OPEN_SELECT_LEVEL_PAGE = "Open Select level page";
    //点击buy now按钮
    String CLICK_BUY_NOW_1 = "click buy now1";
    //打开选择年龄页面
    String OPEN_SELECT_AGE_PAGE = "Open Select age page";
    // 完成年龄和级别收集
    String COMPLETE_AGE_LEVEL_COLLECT = "Complete age&level collect";
    //打开course specification页时
    String COURSE_SPECIFICATION_SELECTION_PAGE = "Course Specification Selection Page";
    // 选择支付方式页面
    String CHOOSE_PAYMENT_METHOD_PAGE = "Choose payment method page";
    //打开新用户引导页面
    String OPEN_NEW_USER_GUIDANCE_PAGE = "Open new user guidance page";
    //进入创建新访客页面
    String ENTER_CREATE_NEW_VISITOR_PAGE = "Enter 'create a new visitor' page";
    String OPEN_LITTLE_TRAIN_HOME = "Open little train home";
    //点击创建新访客按钮
    String CLICK_CREATE_NEW_VISITOR_BUTTON = "Click 'create a new visitor' button";
    //选择课程
    String SELECT_A_COURSE = "Select a course";
    String CLICK_I_HAVE_ACCOUNT_BUTTON = "Click 'I have an account' button";
    //点击 Word cards 的图标
    String CLICK_WORD_CARDS_ICON = "Click word cards icon";
    //进入视频页面
    String ENTER_VIDEO_PAGE = "Enter video page";
    // 点击game cards图标
    String CLICK_GAME_CARDS_ICON = "Click game cards icon";
    //完成游戏
    String COMPLETED_GAME = "Completed game";
    // 点击 picture book 的图标
    String CLICK_PICTURE_BOOK_ICON = "Click picture book icon";
    // 完成video book
    String COMPLETED_VIDEO_BOOK = "Completed video book";
    // 点击 store 的图标
    String CLICK_STORE_ICON = "Click store icon";
    // 点击'video'封面
    String CLICK_VIDEO_COVER = "Click the 'video' cover";
    // 点击反馈图标
    String CLICK_FEEDBACK_ICON = "Click feedback icon";
    // 点击家长图标
    String CLICK_PARENTS_ICON = "Click parents icon";
    /**
     * Uses underscores and no spaces, unlike the other values; CLICK_LANDINGPAGE below has the
     * same form.
     */
    String CLICK_RESEARCH_QUESTIONNAIRE = "Click_researchquestionnaire";
    String CLICK_LANDINGPAGE = "Click_landingpage";
    //新用户礼包
    String NEW_USER_GIFT = "New user gift";
    //点击newlibrary图标
    String CLICK_NEWLIBRARY_ICON = "Click the newlibrary icon";

    // 显示讲义引导
    String SHOW_LESSON_PLANS = "Show Lesson Plans";
    /**
     * Goes with SHOW_LESSON_PLANS above: that name records the guide being shown, and this one
     * records the click that dismisses it.
     */
    String CLICK_LESSON_PLANS_GOT_IT = "Click Lesson Plans got it";
    String CLICK_BACK_TO_PARENTS_PAGE = "Click Back to Parents' page";
    String SHOW_INTRODUCTORY_VIDEO = "Show introductory video";
    String PARENTS_VERIFY_INFO_SUCCESS = "Parents verify their info successfully";
    /**
     * Starts lowercase, while SHOW_INTRODUCTORY_VIDEO starts uppercase; each is recorded exactly
     * as written.
     */
    String SKIP_INTRODUCTORY_VIDEO = "skip introductory video";
    String CLICK_A_TOY = "Click a toy";
    /**
     * Same text as EventParams.GET_COURSE_POINT_REWARDS, but the two constants are independent, so
     * editing one leaves the other unchanged.
     */
    String GET_COURSE_POINT_REWARDS = "Get course point rewards";
    String CLICK_LETS_GO = "Click let's go";

    //请求麦克风权限
    String ASK_MICROPHONE_PERMISSION = "Ask for microphone permission";
}
