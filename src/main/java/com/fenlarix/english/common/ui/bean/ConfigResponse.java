/*
 * Bundles configuration values as public fields with getters and setters, plus two String
 * constants. Most String getters and both list getters replace null with an empty value.
 * getIsoCode and getWindowsInfo return the field as is, so their callers must handle null. Reading
 * a field directly skips the null defaulting that the getters apply.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ConfigResponse {
    /**
     * Compile-time constants are copied as literals into the classes that use them, so changing a
     * value means rebuilding those classes too.
     */
    public static final String SPEECH_FILE = "speech";
    public static final String FLYKET_FILE = "flyket";
    public int payValue;
    public int adressValue;
    public String googleUrl;
    public int accessValue;
    public String xfValue;

    public String isoCode;
    /**
     * Nested config object that stays null when not set; getWindowsInfo does not replace it.
     */
    public WindowInfo windowsInfo;
    public String deleteAccountExplain;
    public String controlGoBuy;
    public String singApp;
    public String singSecret;

    //密码强度说明
    public String confirmPasswordExplain;

    public String animationUrl;
    /**
     * Both flag lists may be null. Their getters then return a new empty ArrayList, so items added
     * to that returned list are lost unless it is passed back through the setter.
     */
    public List<String> lightFlagList;
    public List<String> darkFLagList;

    public int getAccessValue() {
        return accessValue;
    }

    public int getAdressValue() {
        return adressValue;
    }

    public String getAnimationUrl() {
        return animationUrl == null ? "" : animationUrl;
    }

    public String getConfirmPasswordExplain() {
        return confirmPasswordExplain == null ? "" : confirmPasswordExplain;
    }

    public String getControlGoBuy() {
        return controlGoBuy == null ? "" : controlGoBuy;
    }

    /**
     * Each call while the field is null creates another list, so two calls give two distinct
     * objects.
     */
    public List<String> getDarkFLagList() {
        return darkFLagList == null ? new ArrayList<>() : darkFLagList;
    }

    public String getDeleteAccountExplain() {
        return deleteAccountExplain == null ? "" : deleteAccountExplain;
    }

    public String getGoogleUrl() {
        return googleUrl == null ? "" : googleUrl;
    }

    /**
     * Returns null when isoCode is unset, unlike the getters around it.
     */
    public String getIsoCode() {
        return isoCode;
    }

    public List<String> getLightFlagList() {
        return lightFlagList == null ? new ArrayList<>() : lightFlagList;
    }

    public int getPayValue() {
        return payValue;
    }

    public String getSingApp() {
        return singApp == null ? "" : singApp;
    }

    public String getSingSecret() {
        return singSecret == null ? "" : singSecret;
    }

    public WindowInfo getWindowsInfo() {
        return windowsInfo;
    }

    public String getXfValue() {
        return xfValue == null ? "" : xfValue;
    }

    public void setAccessValue(int accessValue) {
        this.accessValue = accessValue;
    }

    public void setAdressValue(int adressValue) {
        this.adressValue = adressValue;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setConfirmPasswordExplain(String confirmPasswordExplain) {
        this.confirmPasswordExplain = confirmPasswordExplain;
    }

    public void setControlGoBuy(String controlGoBuy) {
        this.controlGoBuy = controlGoBuy;
    }

    public void setDarkFLagList(List<String> darkFLagList) {
        this.darkFLagList = darkFLagList;
    }

    public void setDeleteAccountExplain(String deleteAccountExplain) {
        this.deleteAccountExplain = deleteAccountExplain;
    }

    public void setGoogleUrl(String googleUrl) {
        this.googleUrl = googleUrl;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setLightFlagList(List<String> lightFlagList) {
        this.lightFlagList = lightFlagList;
    }

    public void setPayValue(int payValue) {
        this.payValue = payValue;
    }

    public void setSingApp(String singApp) {
        this.singApp = singApp;
    }

    public void setSingSecret(String singSecret) {
        this.singSecret = singSecret;
    }

    public void setWindowsInfo(WindowInfo windowsInfo) {
        this.windowsInfo = windowsInfo;
    }

    public void setXfValue(String xfValue) {
        this.xfValue = xfValue;
    }
}
