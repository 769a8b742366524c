/*
 * Collects string keys for the library module's pages as implicitly public static final constants.
 */
package app.constant2;

/**
 * 藏宝阁模块常量Keys
 **/
public interface LibraryKeys {
    /**
     * Keys are matched by exact string value, so their case and spelling must stay as they are.
     */
    String welcome = "welcome";
    /**
     * 课程详情参数key
     */
    String lessonDetailBean = "LessonDetailBean";
    /**
     * 藏宝阁一级标题
     * */
    String libraryCategoryName="LIBRARY_CATEGORY_NAME";
    /**
     * 藏宝阁二级标题
     * */
    String libraryContentTopicName="LIBRARY_CONTENT_TOPIC_NAME";
    /**
     * 藏宝阁三级标题
     * */
    String libraryContentName="LIBRARY_CONTENT_NAME";
    /***
     * 藏宝阁卡劵名
     * **/
    String libraryConsumeVoucherName="LIBRARY_CONSUME_VOUCHER_NAME";
}
