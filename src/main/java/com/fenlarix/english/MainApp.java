/*
 * Application entry that initialises picture-selector services only in the main process and, on
 * every configuration change, re-applies the stored app locale, or a locale built from the
 * language code held by AppContextInfoUtil when none is stored.
 */
package com.fenlarix.english;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.fenlarix.english.common.util.AppContextInfoUtil;

import app.push.PictureSelectorApp;
import shared.common.base.util.AppUtils;
import shared.common.base.util.LocaleUtils;

import java.util.Locale;

public class MainApp extends Application {

    private void initServices() {
        if (AppUtils.isMainProcess()) {
            new PictureSelectorApp(this).initAll();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            Locale appLocale = LocaleUtils.getAppLocale();
            if (appLocale != null) {
                // The completion callback ignores its boolean result.
                LocaleUtils.setAppLocale(appLocale, aBoolean -> {
                });
            } else {
                String lng = AppContextInfoUtil.getInstance().geteLng();
                LocaleUtils.setAppLocale(new Locale(lng), aBoolean -> {
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initServices();
    }

}
