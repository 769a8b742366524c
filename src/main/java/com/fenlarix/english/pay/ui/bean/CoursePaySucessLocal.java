/*
 * One key/value row with null-safe getters. It always reports type_one, which is the only type its
 * adapter binds.
 */
package com.fenlarix.english.pay.ui.bean;

import androidx.annotation.Keep;

@Keep
public class CoursePaySucessLocal extends CoursePaySucessBaseEntity {
    public String key;
    public String value;

    public CoursePaySucessLocal(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Fixed to type_one whatever the key and value hold.
     */
    @Override
    public int getItemType() {
        return type_one;
    }

    /**
     * Both getters give "" for a null field, so the adapter never sets null text.
     */
    public String getKey() {
        return key == null ? "" : key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
