/*
 * Reads the settings file as JSON text, stores that text in preferences, then copies four of its
 * entries into AppConfig.
 */
package app.core.component.speech;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Map;

import app.constant.AppConfig;

/**
 * Puts the speech service's settings, from the file that CommonViewModel.checkSpeechAccess
 * wrote, where the evaluator reads them: AppConfig now, and the "flyket" preference that
 * ConfigLoader reads on the next start.
 */
public class SpeechPrefs {

    public static void saveSpeech(String path) {
        String json = FileIOUtils.readFile2String(path);
        // A missing or empty file leaves both the preference and AppConfig untouched.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Map<String, String> settings = GsonUtils.fromJson(json, GsonUtils.getMapType(String.class, String.class));
        // The raw JSON text is stored, not the parsed map. A key absent from the JSON sets its
        // AppConfig field to null.
        SPUtils.getInstance("sp_save").put("flyket", json);
        AppConfig.apiUrl = settings.get("url");
        AppConfig.appId = settings.get("appid");
        AppConfig.apiKey = settings.get("apiKey");
        AppConfig.apiSecret = settings.get("apiSecret");
    }
}
