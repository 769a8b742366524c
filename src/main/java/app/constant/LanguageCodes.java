package app.constant;

/**
 * 语言代码定义常量
 * 提供标准化的语言代码标识符，便于国际化和一致性处理
 */
public interface LanguageCodes {
    /**
     * 中文语言代码
     * 标识中文
     */
    String LANG_ZH = "zh";

    /**
     * 英文语言代码
     * 标识英语
     */
    String LANG_EN = "en";

    /**
     * 印尼语语言代码
     * 标识印度尼西亚语，注意 ISO 639-1 标准中印尼语代码为 id，这里使用旧代码 in
     */
    String LANG_IN = "in";

    /**
     * 泰语语言代码
     * 标识泰语，ISO 639-1 标准代码
     */
    String LANG_TH = "th";

    /**
     * 俄语语言代码
     * 标识俄语，ISO 639-1 标准代码
     */
    String LANG_RU = "ru";

    /**
     * 德语 语言代码
     * 标识德语，ISO 639-1 标准代码
     */
    String LANG_DE = "de";

    /**
     * 西班牙语 语言代码
     * 标识西班牙语，ISO 639-1 标准代码
     */
    String LANG_ES = "es";

    /**
     * 日语语言代码
     * 标识日语，ISO 639-1 标准代码
     */
    String LANG_JA = "ja";

    /**
     * 韩语语言代码
     * 标识韩语，ISO 639-1 标准代码
     */
    String LANG_KO = "ko";
    /**
     *     土耳其语代码
     * 标识土耳其语，ISO 639-1 标准代码
     */
    String LANG_TR = "tr";
    /**
     *     法语代码
     * 标识法语，ISO 639-1 标准代码
     */
    String LANG_FR = "fr";
}
