/*
 * Loads service endpoints and keys into AppConfig, first from values cached in the sp_save
 * preferences and, when those are missing, from the server. checkCachedConfig chooses which cache
 * to read by the saved EVALUATION_CHANNEL and reports the channel to the callback. On a cache miss
 * it goes through retryFetch to fetchConfigWithDialog, which blocks overlapping requests with the
 * static loading flag and can show a loading dialog. fetchRemoteConfig writes the server response
 * back into preferences so the next start can use the cache.
 */
package app.splash;

import android.text.TextUtils;

import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;
import com.fenlarix.english.common.ui.bean.ConfigResponse;
import com.fenlarix.english.common.ui.bean.WindowInfo;

import app.constant.AppConfig;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import app.network.service.UserApiService;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.EncodeUtils;

import java.util.Map;

/**
 * @Description 配置信息加载
 */
public class ConfigLoader {
    public static final String TAG = "SplashActivity";

    /**
     * Set while a fetch is running and left true after a successful one. Later
     * fetchConfigWithDialog calls therefore return at once until retryFetch or fetchConfigQuietly
     * clears it, or a fetch fails.
     */
    public static boolean loading = false;


    /**
     * 拉取缓存信息
     */
    public static void checkCachedConfig(Utils.Consumer<Integer> callback) {
        // Defaults to 1 when nothing was saved. Only 3 selects the saved key/secret pair; any
        // other value uses the JSON map stored under flyket.
        int lastChannel = SPUtils.getInstance("sp_save").getInt("EVALUATION_CHANNEL", 1);
        if (lastChannel == 3) {
            String singKey = SPUtils.getInstance("sp_save").getString("key_singsound_key");
            String singSecret = SPUtils.getInstance("sp_save").getString("key_singsound_secret");
            // Both values must be non-empty; if either is missing, the config is fetched again
            // with a dialog.
            if (!TextUtils.isEmpty(singKey) && !TextUtils.isEmpty(singSecret)) {
                AppConfig.singKey = singKey;
                AppConfig.singSecret = singSecret;
                callback.accept(3);
                return;
            }
            retryFetch(callback);
            return;
        }
        try {
            String cachedJson = SPUtils.getInstance("sp_save").getString("flyket");
            // The cached string is parsed as a String-to-String map; a null result or a parse
            // exception both lead to retryFetch.
            Map<String, String> cachedSingObjectType = (Map) GsonUtils.fromJson(cachedJson, GsonUtils.getMapType(String.class, String.class));

            // All four entries must be non-empty before any is copied, so a partial cache never
            // overwrites the values in AppConfig.
            if (cachedSingObjectType != null && !TextUtils.isEmpty(cachedSingObjectType.get("url")) && !TextUtils.isEmpty(cachedSingObjectType.get("appid")) && !TextUtils.isEmpty(cachedSingObjectType.get("apiKey")) && !TextUtils.isEmpty(cachedSingObjectType.get("apiSecret"))) {
                AppConfig.apiUrl = cachedSingObjectType.get("url");
                AppConfig.appId = cachedSingObjectType.get("appid");
                AppConfig.apiKey = cachedSingObjectType.get("apiKey");
                AppConfig.apiSecret = cachedSingObjectType.get("apiSecret");
                callback.accept(1);

            } else {
                retryFetch(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            retryFetch(callback);
        }
    }

    /**
     * 加载配置信息
     */
    public static void fetchRemoteConfig(Utils.Consumer<Integer> callback) {
        // handleResult forwards null, which fetchConfigWithDialog treats as a failure and turns
        // into -1.
        RetrofitClient.getInstance().create2(UserApiService.class).getConfig().compose(RetrofitClient.getInstance().rxTransformer()).subscribe(new ApiResultObserver<ApiResponse<ConfigResponse>>() {
            @Override
            public void handleResult(ApiResponse result) {
                if (callback != null) {
                    callback.accept(null);
                }
            }

            @Override
            public void handleSuccess(ApiResponse<ConfigResponse> baseObjectModel) {
                boolean delivered = false;
                try {
                    if (baseObjectModel.getData() != null) {
                        // The Base64-decoded value is saved before it is parsed, so
                        // checkCachedConfig can read it on the next start.
                        String flyket = new String(EncodeUtils.base64Decode(baseObjectModel.getData().getXfValue()));
                        SPUtils.getInstance("sp_save").put("flyket", flyket);
                        Map<String, String> singObjectType = (Map) GsonUtils.fromJson(flyket, GsonUtils.getMapType(String.class, String.class));
                        AppConfig.apiUrl = singObjectType.get("url");
                        AppConfig.appId = singObjectType.get("appid");
                        AppConfig.apiKey = singObjectType.get("apiKey");
                        AppConfig.apiSecret = singObjectType.get("apiSecret");

                        AppConfig.singKey = baseObjectModel.getData().getSingApp();
                        AppConfig.singSecret = baseObjectModel.getData().getSingSecret();
                        SPUtils.getInstance("sp_save").put("key_singsound_key", AppConfig.singKey);
                        SPUtils.getInstance("sp_save").put("key_singsound_secret", AppConfig.singSecret);
                        // Only an access value of 3 is saved as channel 3; any other value is
                        // saved as 1, though the callback still receives the raw value.
                        int channel = baseObjectModel.getData().getAccessValue() == 3 ? 3 : 1;
                        SPUtils.getInstance("sp_save").put("EVALUATION_CHANNEL", channel);
                        // Set before the callback so that an exception while saving the later
                        // fields does not make the catch block call the callback a second time.
                        delivered = true;
                        if (callback != null) {
                            callback.accept(baseObjectModel.getData().getAccessValue());
                        }
                        String serverAnimationUrl = baseObjectModel.getData().getAnimationUrl();
                        SPUtils appConfigSp = SPUtils.getInstance("sp_save");
                        appConfigSp.put("t_file_animator", serverAnimationUrl);

                        // Stored as true only when the control value is exactly "1"; null or any
                        // other text stores false.
                        if (TextUtils.equals(baseObjectModel.getData().getControlGoBuy(), "1")) {
                            appConfigSp.put("t_go_buy", true);
                        } else {
                            appConfigSp.put("t_go_buy", false);
                        }

                        WindowInfo windowInfo = baseObjectModel.getData().getWindowsInfo();
                        if (windowInfo != null) {
                            SPUtils.getInstance("sp_save").put("window_info", GsonUtils.toJson(windowInfo));
                        } else {
                            SPUtils.getInstance("sp_save").put("window_info", "");
                        }
                        SPUtils.getInstance("sp_save").put("key_iso_code", baseObjectModel.getData().getIsoCode());

                        // 删除账号解释语言
                        SPUtils.getInstance("sp_save").put("key_deleteAccountExplain", baseObjectModel.getData().getDeleteAccountExplain());

                        // 再次确认密码解释语言
                        SPUtils.getInstance("sp_save").put("key_confirmPasswordExplain", baseObjectModel.getData().getConfirmPasswordExplain());

                    } else {
                        delivered = true;
                        if (callback != null) {
                            callback.accept(null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Sends null only if nothing was delivered yet, for example when decoding or
                    // parsing fails before the callback runs.
                    if (!delivered && callback != null) {
                        callback.accept(null);
                    }
                }
            }
        });
    }


    /**
     * 如果接口获取异常则弹加载框
     */
    public static void retryFetch(Utils.Consumer<Integer> callback) {
        // Clears the flag first so the fetch runs even after an earlier success left loading set;
        // the dialog is always shown.
        loading = false;
        fetchConfigWithDialog(callback, true);
    }

    /**
     * 异步加载
     */
    public static void fetchConfigQuietly(Utils.Consumer<Integer> callback, boolean showDialog) {
        loading = false;
        fetchConfigWithDialog(callback, showDialog);
    }


    /**
     * 是否需要显示dialog
     */

    public static void fetchConfigWithDialog(Utils.Consumer<Integer> callback, boolean b) {
        // When a request is already in flight, this call returns without ever invoking its
        // callback.
        if (loading) {
            return;
        }
        loading = true;
        LoadingLandscapeDialog loadingDialog = LoadingLandscapeDialog.createDefault();
        if (b) {
            loadingDialog.showLoading();
        }

        fetchRemoteConfig(integer -> {
            if (b) {
                loadingDialog.dismiss();
            }
            // Both null and -1 count as failure: the flag is cleared so a later call can retry,
            // and the callback receives -1.
            if (integer == null || integer == -1) {
                loading = false;
                if (callback != null) {
                    callback.accept(-1);
                    return;
                }
                return;
            }
            loading = true;
            if (callback != null) {
                callback.accept(integer);
            }
        });
    }
}
