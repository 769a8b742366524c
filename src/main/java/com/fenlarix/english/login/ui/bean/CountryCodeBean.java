/*
 * Holds one country entry parsed from JSON: its code, dial code, display name and language, plus a
 * selection flag read by the list adapter. The string getters turn null into an empty string, so
 * callers can compare or concatenate without null checks.
 */
package com.fenlarix.english.login.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CountryCodeBean {

    public String code;
    public String dial_code;
    public String name;
    public String language;

    public String getCode() {
        return null != code ? code : "";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDial_code() {
        return null != dial_code ? dial_code : "";
    }

    public void setDial_code(String dial_code) {
        this.dial_code = dial_code;
    }

    public String getName() {
        return null != name ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguage() {
        return null != language ? language : "";
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * This flag is never set from the JSON in the shown code. Gson leaves it false when the field
     * is absent, and it is set only when the entry is chosen as the default.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
