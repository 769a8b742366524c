package app.abtest;

import android.app.Application;
import android.text.TextUtils;

import com.fenlarix.english.common.util.AppContextInfoUtil;

import app.constant.ApiConfig;
import app.user.UserManager;

import f.c.c.g_2;
import f.c.e.k_2;
import f.c.e.l_2;
import f.c.e.m_2;
import f.c.e.n_2;
import f.c.e.t_2;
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
     * Eager singleton; experimentKey is static, so one key applies across the whole app.
     */
    public static ABExperimentManager instance = new ABExperimentManager();
    public static String experimentKey;

    public l_2 userInfo;
    public Future<l_2> fetchFuture;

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
            // The user is stored before the delayed fetch, so requestExperiment can proceed before
            // the first fetch has finished.
            l_2 user = k_2.d(application, appKey, m_2.a().d());
            setUser(user);

            // The first fetch waits 1500 ms and then blocks its worker thread on get(); errors are
            // only logged, and the callback ignores the result.
            ThreadUtils.executeByIoWithDelay(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    try {
                        final n_2 request = ABExperimentManager.this.buildRequest();
                        if (request != null) {
                            try {
                                LogUtils.i("ABExperiment", "ABExperiment init fetch");
                                fetchFuture = user.d(request);
                                Future f = ABExperimentManager.this.fetchFuture;
                                // Blocks until the fetch completes or fails; any exception lands
                                // in the catch and is logged as TIMEOUT.
                                f.get();
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.i("ABExperiment", "ABExperiment init fetch TIMEOUT " + e.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
            // Does nothing until initExperiment has set the key and user.
            if (TextUtils.isEmpty(experimentKey)) {
                return;
            }
            l_2 user = getUser();
            if (user == null) {
                return;
            }

            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() {
                    final n_2 request = buildRequest();
                    if (request != null) {
                        try {
                            LogUtils.i("ABExperiment", "ABExperiment update fetch");
                            // Replaces fetchFuture; the pending init fetch, if any, is left
                            // running.
                            fetchFuture = user.d(request);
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

    /**
     * Returns null on any failure, and callers then skip fetching.
     */
    private n_2 buildRequest() {
        try {
            AppContextInfoUtil.getInstance().initAppContextInfo();
            n_2.a builder = n_2.a();
            // A logged-in user (id greater than 0) is identified by a prefixed user id, e.g. id 42
            // gives "lingoAce_42"; otherwise a device value is used.
            if (UserManager.getInstance().getUserId() > 0) {
                builder.o("lingoAce_" + UserManager.getInstance().getUserId());
            } else {
                builder.f(g_2.f().F());
            }
            return builder.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setUser(l_2 userInfo) {
        this.userInfo = userInfo;
    }

    private l_2 getUser() {
        return userInfo;
    }

    /**
     * 拉取新人礼配置。
     *
     * @param callback 异步结果回调
     */
    public void fetchNewGift(final Utils.Consumer<t_2> callback) {
        // Both branches use the same key, so the environment check currently changes nothing.
        if (ApiConfig.getCurrentEnvironment().isTest()) {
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
    public void fetchMainProcess(final Utils.Consumer<t_2> callback) {
        if (ApiConfig.getCurrentEnvironment().isTest()) {
            requestExperiment("mainprocess2", callback);
        } else {
            requestExperiment("mainprocess2", callback);
        }
    }

    /**
     * Every path reports exactly once to the callback: null for an empty key, no experiment key,
     * no user, or a setup failure, and otherwise the variant, which may itself be null.
     */
    private void requestExperiment(final String key, final Utils.Consumer<t_2> callback) {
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
            l_2 user = getUser();
            if (user == null) {
                if (callback != null) {
                    callback.accept(null);
                }
                return;
            }
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<t_2>() {
                @Override
                public t_2 doInBackground() {
                    try {
                        StringBuilder sb = new StringBuilder();
                        sb.append("ABExperiment").append(" request ");
                        sb.append(" key=").append(key);
                        if (user.a() != null) {
                            sb.append("  userId=").append(user.a().a);
                            sb.append("  deviceId=").append(user.a().b);
                        }
                        LogUtils.i("ABExperiment", sb.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    t_2 variant = null;
                    try {
                        // Errors here produce a null variant rather than failing the callback.
                        variant = user.i(key, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return variant;
                }

                @Override
                public void onSuccess(t_2 variant) {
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
