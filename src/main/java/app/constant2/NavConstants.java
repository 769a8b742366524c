/*
 * Groups page route strings, and the extra keys passed along with page launches, into two nested
 * interfaces. Their fields are implicitly public, static and final compile-time constants. Callers
 * refer to them by name, so a path or key can be changed here in one place. Code compiled against
 * the old value must be rebuilt.
 */
package app.constant2;

public interface NavConstants {
    /**
     * 存放路由常量(格式: /<module>/<path>)
     */
    interface RoutePaths {
        /**
         * 主模块路由常量
         */
        String appPath = "/app";
        /**
         * Most routes sit under /app. Several nest under another route's path, such as the reset
         * page under /app/sing, the word page under /app/speaking and the picture book page under
         * /app/story.
         */
        String singResetPath = "/app/sing/reset";
        String guidePagePath = "/app/guidepage";
        String mainPath = "/app/main";
        String lessonDetailPath = "/app/lessondetail";
        String lessonReportPath = "/app/lessonreport";
        String videoPath = "/app/video";
        String singPath = "/app/sing";
        String storyPath = "/app/story";
        String storyPictureBookPath = "/app/story/picture/book";
        String speakingPath = "/app/speaking";
        String speakingWordPath = "/app/speaking/word";
        String mineSettingPath = "/app/mine/setting";
        String mineEditPath = "/app/mine/edit";
        String reportPath = "/app/report";
        String sharePath = "/app/share";
        String lessonTransitionPath = "/app/lesson/transition";
        String discoverPath = "/app/discover";
        String discoverTranslationPath = "/app/discover_translation";
        String feedbackPath = "/app/feedback";
        String backpackPath = "/app/backpack";
        String courseDetailPath = "/app/course/detail";
        String pictureBookPath = "/app/picture_book";
        String cocosPath = "/app/cocos";
        String teachersCallPath = "/app/teachersCall";
        String lessonDownloadPath = "/app/lesson/download";
        /*学情查询页面*/
        String collectRolePath = "/app/collect/role";
        /**
         * Each path string here is distinct. Two fields sharing one string could not be told apart
         * by any code keyed on the path.
         */
        String adPath = "/app/ad";


        String commonDownloadPath = "/app/common_download";


        String rewardGameListPath = "/app/reward/game_list";

        /**
         * 分发模块路由常量
         */
        String dispensePath = "/appcollect/dispense";

        /**
         * Unlike the routes around it, the dispense route above and the proficiency and about
         * routes below use the module segments appcollect and appabout rather than app.
         */
        String voucherCodePath = "/app/voucher/code";
        /***
         * 注销账号声明
         * **/
        String deleteAccountStatementPath = "/app/delete/account/statement";
        /***
         * 注销账号确认
         * **/
        String deleteAccountConfirmPath = "/app/delete/account/confirm";
        /**
         * 课程分发模块路由常量
         */
        String distributePlanResultPath = "/app/distribute/plan/result";
        String distributeVideoResultPath = "/app/distribute/video/result";
        /**
         * 熟练度查询页面
         */
        String proficiencyPath = "/appcollect/proficiency";
        /**
         * 关于 Ace 页面
         */
        String aboutAcePath = "/appabout/ace";
        /**
         * 下载中心
         */
        String collectionHousePath = "/app/collection/house";
        /**
         * 下载密码解锁页面
         */
        String collectionHouseUnlockPath = "/app/collection/house/unlock";
        String studentReportPath = "/app/lesson/student_report";
        /**
         * 课程
         */
        String courseLevelPath = "/app/course/level";
        /**
         *api支付
         */
        String coursePurchasePath = "/app/course/purchase";


    }

    /**
     * 存放跳转页面Intent携带key
     */
    interface ExtraKeys {
        /**
         * The value, not the field name, is what travels with a launch, and it is case-sensitive.
         * For example, lessonDetail carries lessdetail, and TO_CONTENT, GAME_ID and PROP_ID are
         * upper case.
         */
        String roleKey = "role";
        String nameKey = "name";
        String select_mastery_data = "select_mastery_data";
        String push_data = "push_data";
        /**
         * 封面图key
         */
        String lesson_cover = "lesson_cover";
        String course_from = "course_from";
        String icon_url = "icon_url";
        String pictureBookId = "picture_book_id";
        String commonId = "common_id";
        /**
         * cocos播放界面返回界面类型key
         */
        String cocos_from = "cocos_from";
        String titleKey = "title";
        String positionKey = "position";
        String urlKey = "url";
        String typeKey = "type";
        String questionActivity = "question_activity";
        String markId = "markId";
        String lessonDetail = "lessdetail";
        String extra = "EXTRA";

        /**
         * The download and lesson keys are plain strings with no shared prefix, so each must
         * differ from every other key used in the same launch.
         */
        String package_id = "package_id";
        String lesson_id = "lesson_id";

        String lesson_name = "lesson_name";

        String levelName = "level_name";
        String weekName = "weekName";

        String TO_CONTENT = "TO_CONTENT";
        String tabIndex = "tabIndex";

        String content = "content";
        String path = "path";

        String from = "from";

        String awardAnimation = "isAwardAnimation";

        String GAME_ID = "GAME_ID";

        String download_id = "download_id";
        String download_url = "download_url";
        String download_sub_id = "download_sub_id";
        String lesson_desc = "lesson_desc";
        /**
         * user age key
         */
        String age = "age";

        String PROP_ID = "PROP_ID";

    }
}
