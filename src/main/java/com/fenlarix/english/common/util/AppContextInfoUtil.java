/*
 * A lazily built singleton caches the language, time zone and device id on first read, while the
 * location and address arrive through setters. getAppContextInfo gathers these with build and app
 * details into one JSON object.
 */
package com.fenlarix.english.common.util;

import android.location.Address;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.TimeZone;

/**
 * What the app tells the server about the device and the user's settings: the app language
 * (saved under "language" in "sp_save"), the time zone, the device id and the last location.
 */
public class AppContextInfoUtil {

    /**
     * volatile, together with the second check inside the lock, lets getInstance create exactly
     * one instance across threads.
     */
    private static volatile AppContextInfoUtil instance;

    private String eLng;
    private String eTz;
    private String device_uuid;
    private String loc_latlng;
    private String address;

    public static AppContextInfoUtil getInstance() {
        if (instance == null) {
            synchronized (AppContextInfoUtil.class) {
                if (instance == null) {
                    instance = new AppContextInfoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Refills all three cached values at once, so calling it again also drops a language given to
     * seteLng.
     */
    public void initAppContextInfo() {
        // Without a saved choice, the device locale's language code is used, e.g. "en".
        eLng = SPUtils.getInstance("sp_save").getString("language", Locale.getDefault().getLanguage());
        eTz = TimeZone.getDefault().getID();
        device_uuid = DeviceUtils.getUniqueDeviceId();
    }

    public String geteLng() {
        // The first getter to find a null here fills all three fields, not just this one.
        if (eLng == null) {
            initAppContextInfo();
        }
        return eLng;
    }

    public void seteLng(String eLng) {
        // Held in memory only; the saved preference is not written, so a later initAppContextInfo
        // reads the saved value back.
        this.eLng = eLng;
    }

    public String geteTz() {
        if (eTz == null) {
            initAppContextInfo();
        }
        return eTz;
    }

    public String getDevice_uuid() {
        if (device_uuid == null) {
            initAppContextInfo();
        }
        return device_uuid;
    }

    public void setLoc_latlng(String loc_latlng) {
        this.loc_latlng = loc_latlng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The device, app and place, as the JSON text of the "phoneInfo" header. */
    public String getAppContextInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("os", "android");
        info.addProperty("osVersion", Build.VERSION.RELEASE);
        info.addProperty("model", Build.MODEL);
        info.addProperty("brand", Build.BRAND);
        info.addProperty("appVersion", AppUtils.getAppVersionName());
        info.addProperty("device_uuid", getDevice_uuid());
        info.addProperty("eLng", geteLng());
        info.addProperty("eTz", geteTz());
        // Location and address stay out of the JSON until their setters have given a non-null
        // value.
        if (loc_latlng != null) {
            info.addProperty("loc_latlng", loc_latlng);
        }
        if (address != null) {
            info.addProperty("address", address);
        }
        return info.toString();
    }
}
