/*
 * Wraps the Amplitude Experiment client so the app can assign users to A/B variants.
 * initExperiment stores the platform key and client, then waits 1.5 s and, on an IO thread, builds
 * an ExperimentUser and blocks until the client's fetch finishes. updateExperiments repeats that
 * fetch at once for whoever is logged in now. fetchNewGift and fetchMainProcess read one flag's
 * variant on an IO thread and hand it to a callback. The static experimentKey and the userInfo
 * client are shared by all of these, so updates and variant requests do nothing (or report null)
 * until initExperiment has set both.
 */
package app.abtest;

import android.app.Application;
import android.text.TextUtils;

import com.fenlarix.english.common.util.AppContextInfoUtil;

import app.constant.ApiConfig;
import app.usercache.UserManager;

import com.amplitude.api.Amplitude;
import com.amplitude.experiment.Experiment;
import com.amplitude.experiment.ExperimentClient;
import com.amplitude.experiment.ExperimentConfig;
import com.amplitude.experiment.ExperimentUser;
import com.amplitude.experiment.Variant;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * AB 实验管理器：对外提供初始化、刷新、获取实验配置。
 */
public class ABExperimentManager {

    /**
     * Built when the class loads; getInstance hands back this same object.
     */
    public static ABExperimentManager instance = new ABExperimentManager();
    /**
     * Static and checked for emptiness by updateExperiments and requestExperiment. It is assigned
     * before the client is created, so if initialization throws, the key is set but userInfo stays
     * null and later calls still stop at the null-client check.
     */
    public static String experimentKey;

    public ExperimentClient userInfo;
    /**
     * Holds the most recent fetch only; each initial or update fetch overwrites it.
     */
    public Future<ExperimentClient> fetchFuture;

    public static ABExperimentManager getInstance() {
        return instance;
    }

    /**
     * 初始化 AB 实验：创建实验客户端并延迟拉取配置。
     *
     * @param application Application 上下文
     * @param appKey      实验平台的 key
     */
    public void initExperiment(Application application, String appKey) {
        try {
            LogUtils.i("ABExperiment", "ABExperiment init");
            experimentKey = appKey;
            // Uses the SDK's default configuration; the client is stored before any fetch so
            // variant reads can find it right away.
            ExperimentClient user = Experiment.initialize(application, appKey, ExperimentConfig.builder().build());
            setUser(user);

            // The first fetch runs 1500 ms later on an IO thread, off the caller's thread.
            ThreadUtils.executeByIoWithDelay(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    try {
                        // buildRequest returns null if building the user fails, and the fetch is
                        // then skipped.
                        final ExperimentUser request = ABExperimentManager.this.buildRequest();
                        if (request != null) {
                            try {
                                LogUtils.i("ABExperiment", "ABExperiment init fetch");
                                fetchFuture = user.fetch(request);
                                Future f = ABExperimentManager.this.fetchFuture;
                                // Blocks this IO thread until the fetch completes. Any failure is
                                // only logged, and the log text says TIMEOUT whatever the
                                // exception was.
                                f.get();
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.i("ABExperiment", "ABExperiment init fetch TIMEOUT " + e.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The returned string is ignored and onSuccess does nothing; the task runs
                    // only for its side effects on the client.
                    return "";
                }

                @Override
                public void onSuccess(String s) {

                }

            }, 1500, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新用户实验配置。
     */
    public void updateExperiments() {
        try {
            // Before initExperiment has stored a key this is a silent no-op.
            if (TextUtils.isEmpty(experimentKey)) {
                return;
            }
            ExperimentClient user = getUser();
            if (user == null) {
                return;
            }

            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    // The user is rebuilt on every refresh, so a login since init switches the
                    // fetch from device id to user id.
                    final ExperimentUser request = buildRequest();
                    if (request != null) {
                        try {
                            LogUtils.i("ABExperiment", "ABExperiment update fetch");
                            fetchFuture = user.fetch(request);
                            fetchFuture.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return "";
                }

                @Override
                public void onSuccess(String s) {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ExperimentUser buildRequest() {
        try {
            // Runs initAppContextInfo before every build, not only the first.
            AppContextInfoUtil.getInstance().initAppContextInfo();
            ExperimentUser.Builder builder = ExperimentUser.builder();
            // A positive user id marks a logged-in user, sent as a fixed prefix plus the id (id 42
            // gives the prefix followed by 42). Zero or a negative id falls back to Amplitude's
            // device id.
            if (UserManager.getInstance().getUserId() > 0) {
                builder.userId("lingoAce_" + UserManager.getInstance().getUserId());
            } else {
                builder.deviceId(Amplitude.getInstance().getDeviceId());
            }
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught; callers treat null as "skip the fetch".
        return null;
    }

    private void setUser(ExperimentClient userInfo) {
        this.userInfo = userInfo;
    }

    private ExperimentClient getUser() {
        return userInfo;
    }

    /**
     * 拉取新人礼配置。
     *
     * @param callback 异步结果回调
     */
    public void fetchNewGift(final Utils.Consumer<Variant> callback) {
        if (ApiConfig.getCurrentEnvironment().isTest()) {
            // Asks for the variant under flag key newgift; the callback may receive null.
            requestExperiment("newgift", callback);
        } else {
            requestExperiment("newgift", callback);
        }
    }

    /**
     * 拉取主流程配置。
     *
     * @param callback 异步结果回调
     */
    public void fetchMainProcess(final Utils.Consumer<Variant> callback) {
        if (ApiConfig.getCurrentEnvironment().isTest()) {
            requestExperiment("mainprocess2", callback);
        } else {
            requestExperiment("mainprocess2", callback);
        }
    }

    /**
     * Every early exit still calls the callback with null, so a caller waiting on it is not left
     * hanging. Only a non-empty key, a stored experiment key and an existing client lead to the IO
     * lookup.
     */
    private void requestExperiment(final String key, final Utils.Consumer<Variant> callback) {
        try {
            if (TextUtils.isEmpty(key)) {
                if (callback != null) {
                    callback.accept(null);
                }
                return;
            }
            if (TextUtils.isEmpty(experimentKey)) {
                if (callback != null) {
                    callback.accept(null);
                }
                return;
            }
            ExperimentClient user = getUser();
            if (user == null) {
                if (callback != null) {
                    callback.accept(null);
                }
                return;
            }
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Variant>() {
                @Override
                public Variant doInBackground() {
                    try {
                        StringBuilder sb = new StringBuilder();
                        sb.append("ABExperiment").append(" request ");
                        sb.append(" key=").append(key);
                        // The client's user can be null, so the ids are logged only when it
                        // exists.
                        if (user.getUser() != null) {
                            sb.append("  userId=").append(user.getUser().userId);
                            sb.append("  deviceId=").append(user.getUser().deviceId);
                        }
                        LogUtils.i("ABExperiment", sb.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Variant variant = null;
                    try {
                        // Passes null as the fallback. An exception leaves variant null, and that
                        // null still reaches the callback.
                        variant = user.variant(key, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return variant;
                }

                @Override
                public void onSuccess(Variant variant) {
                    // Logging is wrapped separately so a failing toString cannot stop the callback
                    // from running.
                    try {
                        if (variant != null) {
                            LogUtils.i("ABExperiment", "ABExperiment" + " response =" + variant.toString());
                        } else {
                            LogUtils.i("ABExperiment", "ABExperiment" + " response = " + "null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.accept(variant);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.accept(null);
            }
        }
    }

}
