/*
 * Collects the analytics event names as string constants, so code that uses a constant logs the
 * same text for the same action. The names come in three shapes. Fixed names are used as they
 * stand. Some names hold %1$s or %1$s and %2$s placeholders in java.util.Formatter syntax, which
 * String.format fills by argument position. Prefixes carry no placeholder and are completed by
 * concatenation. Interface fields are implicitly public, static and final. Because each is a
 * constant string expression, the compiler copies its value into the classes that use it, so a
 * changed value reaches them only when they are recompiled.
 */
package app.constant;

/**
 * @描述 event统计的名字，方便统一管理
 */
public interface EventNames2 {
    String emailLoginClickPhone = "邮箱登录_点击手机";
    String reportShare = "report_分享";
    String updateDialogClickClose = "AEL_更新弹窗_点击关闭";
    /**
     * One placeholder: String.format(pictureBookFinished, 7) gives AEL_picturebook_7_完成. Called
     * with no argument, String.format throws MissingFormatArgumentException.
     */
    String pictureBookFinished = "AEL_picturebook_%1$s_完成";
    String emailRegisterClickPhone = "邮箱注册_点击手机";
    String discoverPage = "发现页";
    String keepLearningDialog = "AEL_坚持上课弹窗";
    String pictureBookExit = "AEL_picturebook_%1$s_退出";
    String phoneLoginClickEmail = "手机登录_点击邮箱";
    String discoverPictureBookClick = "发现__绘本点击";
    String keepLearningDialogClickOk = "AEL_坚持上课弹窗_点击OK";
    String courseLimitTip = "AEL_课程上限提示";
    String emailLoginPageClickPhone = "邮箱登录_点击手机";
    String reportPageChannelButtonClick = "report页渠道按钮点击";
    /**
     * Has no placeholder, so it is completed by concatenation: singPrefix + 3 gives AEL_Sing_3.
     * Passed to String.format, it would come back unchanged and any arguments would be ignored.
     */
    String singPrefix = "AEL_Sing_";
    /**
     * ccError1 to ccError5 are fixed names that differ only in their trailing digit, and none of
     * them takes an argument.
     */
    String ccError1 = "AEL_CC_ERROR_1";
    String phoneLoginClickRegister = "手机登录_点击注册";
    /**
     * Each specifier names its argument index, so String.format(ccUnitModule, 2, 5) gives
     * CC单元模块_2_5, while swapping the arguments swaps their places in the name.
     */
    String ccUnitModule = "CC单元模块_%1$s_%2$s";
    /**
     * The SING module names from here on share the AEL_SING模块页_%1$s_%2$s stem and differ only in
     * the suffix. The events of one page line up only when the same two arguments are passed in
     * the same order.
     */
    String singModuleCameraPermissionDenied = "AEL_SING模块页_%1$s_%2$s_相机权限拒绝";
    String ccError2 = "AEL_CC_ERROR_2";
    String emailLoginClickRegister = "邮箱登录_点击注册";
    String welcomeClickRegister = "欢迎页_点击注册";
    String singModuleRecordPermissionDenied = "AEL_SING模块页_%1$s_%2$s_录音权限拒绝";
    String ccError3 = "AEL_CC_ERROR_3";
    String forgotPasswordPage = "忘记密码页";
    String welcomeClickLogin = "欢迎页_点击登录";
    String singModuleAllPermissionsGranted = "AEL_SING模块页_%1$s_%2$s_所有权限允许";
    String ccError4 = "AEL_CC_ERROR_4";
    String forgotPasswordCodePage = "忘记密码_验证码页";
    String welcomeClickSkip = "欢迎页_点击Skip";
    String singModuleResing = "AEL_SING模块页_%1$s_%2$s_重唱";
    String ccError5 = "AEL_CC_ERROR_5";
    String forgotPasswordResetPage = "忘记密码_重置密码页";
    String freeMonthCourseDialogClickOk = "送月课弹窗_点击ok";
    String singModuleClickFinish = "AEL_SING模块页_%1$s_%2$s_点击完成";
    String successfulSignUps = "Successful_sign_ups";
    String payPage = "支付页";
    String registerClickSkip = "注册页_点击Skip";
    String singModulePlayFinished = "AEL_SING模块页_%1$s_%2$s_播放完成";
    String completeAgeLevelCollect = "Complete_age_level_collect";
    String aelPayPage = "AEL_支付页";
    String myCoursesClickLoginEntry = "我的课程_点击登录入口";
    /**
     * Bare replay page name; the resing and next-lesson events append their suffix after the same
     * two placeholders.
     */
    String singReplayModule = "AEL_SING回放模块页_%1$s_%2$s";
    String completedModule = "Completed_Module";
    String aelPayBack = "AEL_支付返回";
    String loginPage = "AEL_登录页";
    String singReplayModuleResing = "AEL_SING回放模块页_%1$s_%2$s_重唱";
    String courseCompleted = "Course_completed";
    String paySuccessPage = "支付成功页";
    String loginPageLoginSuccess = "AEL_登录页_登录成功";
    String singReplayModuleNextLesson = "AEL_SING回放模块页_%1$s_%2$s_下一课";
    String openApp = "Open_App";
    String feedbackPage = "意见反馈页";
    String loginPageBack = "AEL_登录页_返回";
    String clickAgeButton = "AEL_点击年龄按钮";
    String phoneRegisterClickSendCode = "手机注册_点击发送验证码";
    String registerPage = "AEL_注册页";
    String agePageBrowse = "AEL_年龄页_随便逛逛";
    String emailRegisterClickSendCode = "邮箱注册_点击发送验证码";
    String registerPagePhoneFillNumber = "AEL_注册页_手机_填写手机号";
    String agePageExploreNow = "AEL_年龄页_立即探索";
    String buyPageClickBuyButton = "购买页_点击去购买按钮";
    String registerPageEmailFillEmail = "AEL_注册页_邮箱_填写邮箱";
    String infoCollectPage = "AEL_信息收集页";
    String payPageClickBack = "支付页_点击返回";
    String registerPagePhoneSendCode = "AEL_注册页_手机_发送验证码";
    String orderPage = "AEL_订单页";
    String payPageClickPayButton = "支付页_点击支付按钮";
    String registerPageEmailSendCode = "AEL_注册页_邮箱_发送验证码";
    String orderPageBuy = "AEL_订单页_购买";
    String payPageClickCardInfoButton = "支付页_点击cardinfo按钮";
    String registerPagePhoneFillCode = "AEL_注册页_手机_填写验证码";
    String aelPaySuccessPage = "AEL_支付成功页";
    String payMethodPrefix = "AEL_支付方式_";//用真实参数拼接
    String registerPageEmailFillCode = "AEL_注册页_邮箱_填写验证码";
    String payFailed = "AEL_支付失败";
    String clickBuyCourse = "点击购买课程";
    String registerPagePhoneCheckAgreement = "AEL_注册页_手机_勾选协议";
    String payProcessing = "AEL_支付处理中";
    String clickFeedback = "点击意见反馈";
    String registerPageEmailCheckAgreement = "AEL_注册页_邮箱_勾选协议";
    String payReturn = "AEL_支付返回";
    String clickSettings = "点击设置";
    String registerPageRegisterSuccess = "AEL_注册页_注册成功";
    String launchPage = "AEL_启动页";
    String settingsRateUs = "设置_给我们评论";
    String registerPageBack = "AEL_注册页_返回";
    String parentGate = "AEL_家长门";
    String settingsAbout = "设置_关于Ace Early Learning";
    String welcomePage = "AEL_欢迎页";
    String parentGateClose = "AEL_家长门_关闭";
    String clickPauseButton = "点击暂停按钮";
    String settingsClearCache = "设置_清缓存";
    String welcomePageBack = "AEL_欢迎页_返回";
    String parentGateSubmit = "AEL_家长门_提交";
    String clickRecordButton = "点击录音按钮";
    String settingsEyeProtectionMode = "设置_护眼模式";
    String aelCourseListPage = "AEL_课程列表页";
    String worldViewClose = "AEL_世界观_关闭";
    String clickPlayRecordingButton = "点击播放录音按钮";
    String howToBuyClickBottomButton = "如何购买_点击底部按钮";
    String buyCourseList = "AEL_购买_课程列表";
    String worldViewPage = "AEL_世界观页";
    String switchPreviousPage = "切换上一页";
    String howToAttendClickBottomButton = "如何上课_点击底部按钮";
    /**
     * Ends in an underscore and has no placeholder, so the joined value follows the underscore
     * directly: a value of 12 gives AEL_课程详情页_12.
     */
    String courseDetailPagePrefix = "AEL_课程详情页_";
    String switchLevel = "AEL_切换Level";
    String courseListPage = "课程列表页";
    String freeCourseClickBottomButton = "0元课_点击底部按钮";
    /**
     * The finished variant keeps this stem, so arguments 1 and 4 give the pair AEL_课程模块页_1_4 and
     * AEL_课程模块页_1_4_完成.
     */
    String courseModulePage = "AEL_课程模块页_%1$s_%2$s";
    String levelBack = "AEL_Level_返回";
    String setLanguagePage = "设置语言页";
    String systemCourseClickBottomButton = "系统课_点击底部按钮";
    String courseModulePageFinished = "AEL_课程模块页_%1$s_%2$s_完成";
    String levelSwitchPage = "AEL_Level切换页";
    String freeCourseDetailPage = "0元课详情页";
    String profileEditPage = "个人资料编辑页";
    String freeMonthCourse = "AEL_免费月课";
    String courseBuyDialogBuy = "AEL_课程购买弹窗_购买课程";
    String systemCourseDetailPage = "系统课详情页";
    String generalSettingsPage = "常规设置页";
    String personalCenterHomePage = "AEL_个人中心_home页";
    String courseBuyDialogCancel = "AEL_课程购买弹窗_取消购买课程";
    String systemCourseDetailSubPage = "系统课详情页_二级页";
    String clickPbl = "点击PBL";
    String mine = "AEL_我的";
    String courseListBuyDialog = "AEL_课程列表_购买弹窗";
    String howToAttendPage = "如何上课页";
    String clickAdventure = "点击adventure";
    String mineClickShare = "AEL_我的_点击分享";
    String loadFailedPageBack = "AEL_加载失败页面_返回";
    String howToBuyPage = "如何购买页";
    String listeningSwitchSpeedButton = "listening_切换速度按钮";
    String mineClickDiscover = "AEL_我的_点击发现";
    String loadFailedPage = "AEL_加载失败页面";
    String aboutPage = "关于Ace Early Learning页";
    String listeningSwitch075Button = "listening_切换075按钮";
    String aelSharePage = "AEL_分享页";
    String background = "AEL_后台";
    String clickFreeCourseModule = "点击0元课模块";
    String listeningSwitch100Button = "listening_切换100按钮";
    String levelSwitchButton = "AEL_Level切换按钮";
    String courseBuy = "AEL_课程购买";
    String clickSystemCourseModule = "点击系统课模块";
    String listeningSwitch125Button = "listening_切换125按钮";
    String worldView = "AEL_世界观";
    String permissionVoiceDenied = "AEL_权限_语音_禁止";
    String clickHowToAttendModule = "点击如何上课模块";
    String questionnaireHomePage = "问卷首页";
    String banner = "AEL_banner";
    String permissionCameraDenied = "AEL_权限_相机_禁止";
    String clickProfileArea = "点击个人资料区域";
    String guideHomePage = "新手引导_首页";
    /**
     * Single placeholder: String.format(courseFormat, 3) gives AEL_Course_3. A null argument is
     * printed as the text null by the %s conversion.
     */
    String courseFormat = "AEL_Course_%1$s";
    String permissionAlbumDenied = "AEL_权限_相册_禁止";
    String clickQuestionnaire = "点击问卷";
    String guideTrialCourseDetail = "新手引导_体验课详情";
    String homeClickHowToAttend = "AEL_home_点击如何上课";
    String permissionVoiceAlwaysAllowed = "AEL_权限_语音_始终允许";
    String clickSetLanguage = "点击设置语言";
    String guideMyCourses = "新手引导_我的课程";
    String homeClickHowToBuy = "AEL_home_点击如何购买";
    String permissionCameraAlwaysAllowed = "AEL_权限_相机_始终允许";
    String settingsLogout = "设置_退出登录";
    String questionnaireHomeStartNow = "问卷首页_现在开始";
    String homeClickAbout = "AEL_home_点击关于";
    String permissionAlbumAlwaysAllowed = "AEL_权限_相册_始终允许";
    String clickConfirmLanguageSwitchCount = "点击确认成功切换语言次数";
    String sharePage = "分享页";
    /**
     * Formatted counterpart of aelCourseListPage that always yields a longer, different name:
     * argument 2 gives AEL_课程列表页_2.
     */
    String courseListPageFormat = "AEL_课程列表页_%1$s";
    String pictureBookButton = "AEL_picturebook按钮";
    String emailLogin = "邮箱登录";
    String myCoursesShareDialog = "我的课程_分享弹窗";
    /**
     * The four download events each put their one placeholder at the end, so one argument yields
     * names with the AEL_我的课程页_ stem. For example, 9 gives AEL_我的课程页_下载课程_9 and AEL_我的课程页_下载完成_9.
     */
    String myCoursesDownloadCourse = "AEL_我的课程页_下载课程_%1$s";
    String gameButton = "AEL_Game按钮";
    String emailRegister = "邮箱注册";
    String myCoursesLockedCourses = "我的课程_带解锁课程";
    String myCoursesDownloadFinished = "AEL_我的课程页_下载完成_%1$s";
    String collectionHouseButton = "AEL_Collectionhouse按钮";
    String phoneRegister = "手机号注册";
    String channelButtonClick = "渠道按钮点击";
    String myCoursesDownloadBack = "AEL_我的课程页_下载课程_返回_%1$s";
    String feedbackButton = "AEL_feedback按钮";
    String phoneLogin = "手机号登录";
    String shareContentSelect = "分享图文选择";
    String myCoursesDownloadError = "AEL_我的课程页_下载课程_错误_%1$s";
    String backpackButton = "AEL_backpack按钮";
    String guidePageClickRegister = "引导页_点击注册";
    /**
     * Unlike the other prefixes this one has no AEL_ start, and its letter case differs from the
     * picturebook format names, so names built from it share no stem with pictureBookFormat.
     */
    String pictureBookPrefix = "pictureBook_";
    String updateDialog = "AEL_更新弹窗";
    String parentsButton = "AEL_parents按钮";
    String guidePageClickStart = "引导页_点击开始";
    String transitionPage = "过渡页";
    String updateDialogClickGoogle = "AEL_更新弹窗_点击Google";
    /**
     * Bare form of the picturebook names. Given the same argument it is the stem of
     * pictureBookFinished and pictureBookExit: 5 gives AEL_picturebook_5.
     */
    String pictureBookFormat = "AEL_picturebook_%1$s";
}
