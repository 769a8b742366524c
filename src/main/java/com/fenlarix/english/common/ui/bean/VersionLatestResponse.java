/*
 * Public fields with matching getters; @Keep keeps the names that a JSON parser maps onto.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The newest app version on the server: its number, the upgrade type (2 asks for nothing), the
 * texts of the update dialog and where to get it.
 */
@Keep
public class VersionLatestResponse {
    /**
     * Kept as text, so comparing versions is up to the caller.
     */
    public String versionNo;
    /**
     * A primitive, so an unset upgrade type reads as 0, not null, unlike every other field here.
     */
    public int upgradeType;
    public String upgradeExplain;
    /** The dialog's buttons; type 1 opens the store. */
    public List<VersionLatestButtonResponse> buttonExplain;
    public String apkUrl;

    public String getVersionNo() {
        return versionNo;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public String getUpgradeExplain() {
        return upgradeExplain;
    }

    public List<VersionLatestButtonResponse> getButtonExplain() {
        return buttonExplain;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
