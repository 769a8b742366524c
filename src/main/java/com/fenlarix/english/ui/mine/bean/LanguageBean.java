/*
 * Holds one language choice: an English name, a localized display name and a code, from which
 * LanguageChoiceDialog builds a Locale.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;

@Keep
public class LanguageBean {
    public String en;
    public String local;
    public String code;

    public LanguageBean(String en, String local, String code) {
        this.en = en;
        this.local = local;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getEn() {
        return en;
    }

    public String getLocal() {
        return local;
    }
}
