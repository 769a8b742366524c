/*
 * Bridges JavaScript in a WebView to native lesson features: a page calls callApp with a JSON
 * message naming an action and its param object, and callApp hands it to one handler. The handlers
 * forward work to the lesson callback, the evaluation manager, the view model, the analytics
 * loggers or a per-user preferences file. Only the storage, base-info and native-page actions can
 * return a string to the page; every other action answers with an empty string. The host must set
 * the lesson fields, callback, view model and evaluation manager through the setters before the
 * page asks for them, and it can read the running openTalkValue and starValue totals afterwards.
 */
package com.fenlarix.english.ui.lesson.service;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsTracker;
import app.usercache.UserManager;
import app.gift.AppCleaner;
import app.gift.Router;
import app.gift.ToastHelper;
import app.lesson.callback.LessonAudioListener;
import app.common2.CourseProgressTracker;
import app.evaluation.EvaluationManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fenlarix.component.web.LaJsNativeBean;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.cocos.CocosViewModel;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.Map;
import java.util.Objects;

@Keep
public class AndroidInterface extends LaJsNativeBean {

    /**
     * Counts the voice-evaluation requests that arrived while an evaluation manager was set.
     */
    public int openTalkValue = 0;

    /**
     * Running sum of every star score shown through funcShowStar. getGoldValue returns it.
     */
    public int starValue = 0;
    public static final String KEY_CALL_COCOS = "callCocos";

    /**
     * Top-level key of the incoming JSON whose value selects the handler in callApp.
     */
    public static final String KEY_ACTION = "action";

    /**
     * Top-level key holding the object of arguments that each handler reads.
     */
    public static final String KEY_PARAM = "param";

    public static final String KEY_CODE = "code";

    public static final String KEY_MESSAGE = "message";

    public static final String KEY_DATA = "data";

    public static final String KEY_ERROR = "error";

    public static final int ERROR_CODE_NO_NET = 40001;
    public static final int ERROR_CODE_NO_GOOGLE = 40002;
    public static final int ERROR_CODE_NO_FILE = 40003;
    public static final int ERROR_CODE_RECORD_ERROR = 40004;
    public static final int ERROR_CODE_RECORD_IN_BACKGROUND = 40005;
    public static final int ERROR_CODE_NO_FLYTEK = 40006;
    public static final int SUCCESS_CODE = 200;

    public static final String KEY_SHOW_STAR = "TiGoStarsAnimation";


    public static final String KEY_SHOW_STAR_OVER = "TiGoStarsAnimation";

    public static final String KEY_SENSOR_REGISTER = "TiGoStartMotion";

    public static final String KEY_SENSOR_UNREGISTER = "TiGoStopMotion";

    public static final String KEY_ACTION_CLOSE = "TiGoClose";

    public static final String KEY_ACTION_ANALYSE = "TiGoAnalyse";

    public static final String KEY_ACTION_BASE_INFO = "TiGoBaseInfo";

    public static final String KEY_ACTION_START_RECORD = "TiGoStartRecord";

    public static final String KEY_ACTION_STOP_RECORD = "TiGoStopRecord";

    public static final String KEY_ACTION_VOICE_EVALUATION = "TiGoVoiceEvaluation";

    public static final String KEY_ACTION_RECORD_FINISH = "TiGoRecordFinish";

    public static final String KEY_ACTION_VOICE_EVALUATION_FINISH = "TiGoVoiceEvaluationFinish";

    public static final String KEY_ACTION_HTTP = "TiGoHttp";

    public static final String KEY_ACTION_STORAGE = "TiGoStorage";

    public static final String KEY_ACTION_LIFECYCLE = "TiGoLifecycle";

    public static final String KEY_TO_NATIVE_PAGE = "TiGoNativePage";

    public static String REPLAY_OR_NEXT = "replayOrNext";

    public static final String KEY_ACTION_STORAGE_SUCCESS = "TiGoStorageSuccess";


    /**
     * When this is null, the start-record, stop-record and voice-evaluation actions do nothing.
     */
    public EvaluationManager evaluationManager;

    public LessonAudioListener callback;

    /**
     * Passed as the second argument of the progress report sent for a course-speed POST.
     */
    public int position;

    public long gameId;

    public long propId;

    public long lessonId;

    public long lessonModuleId;

    public long moduleId;

    public String levelName;

    public String weekName;

    public String lessonName;

    public String moduleName;

    /**
     * Reported to the page under the key "nextType", not under its own name.
     */
    public long nextModelId;

    public long nextLessonModelId;

    public long packageId;

    public CocosViewModel viewModel;


    /**
     * Serves the storage action. A "file" type goes to the view model. Other requests use get,
     * put, remove or clear on the "sp_cocos" preferences, with each key scoped to the current
     * user. Only get returns a value. A missing key or method, a wrong value type or any other
     * exception yields an empty string.
     */
    private String funcStorage(Map<String, Object> map) {


        try {
            Map<String, Object> param = (Map<String, Object>) map.get(KEY_PARAM);
            if (param == null) {
                return "";
            }
            String type = (String) param.get("type");
            // The type check runs before the key check, so a file request needs no key or method.
            if (!StringUtils.isTrimEmpty(type)) {
                if (StringUtils.equals(type, "file")) {
                    viewModel.handleStorageRequest(param);
                    return "";
                }
            }
            String action = (String) param.get("method");
            String key = (String) param.get("key");
            if (key == null || action == null) {
                return "";
            }
            // Suffixing the user id keeps each account's entries apart: key "score" for user 42 is
            // stored as "score_42".
            key += "_" + UserManager.getInstance().getUserId();
            String value = (String) param.get("value");
            SPUtils sp = SPUtils.getInstance("sp_cocos");
            if ("get".equalsIgnoreCase(action)) {
                return sp.getString(key);
            }
            if ("put".equalsIgnoreCase(action)) {
                sp.put(key, value);
                return "";
            }
            if ("remove".equalsIgnoreCase(action)) {

                sp.remove(key);
                return "";
            }
            // clear empties the whole "sp_cocos" file, including keys saved under other users'
            // suffixes.
            if ("clear".equalsIgnoreCase(action)) {
                sp.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Serves the lifecycle action. Only the name "loaded" is acted on, and its param string is
     * handed to callback.onPlayAudio through deliver. Any other name is ignored.
     */
    private void funcLifecycle(Map<String, Object> map) {
        try {

            Map<String, Object> param = (Map<String, Object>) map.get(KEY_PARAM);
            if (param == null) {
                return;
            }
            String action = (String) param.get("name");
            String value = (String) param.get("param");
            if ("loaded".equalsIgnoreCase(action)) {
                deliver.post(() -> {
                    if (callback != null) {
                        callback.onPlayAudio(value);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Serves the native-page action. The target chooses a route, and an unknown target is opened
     * as a URL. Gson turns JSON numbers into Double, so gameId and propId must arrive as JSON
     * strings. A number there throws ClassCastException, which is caught and ends the call with an
     * empty result.
     */
    private String funToNativePage(Map<String, Object> map) {
        try {
            Map<String, Object> param = (Map<String, Object>) map.get(KEY_PARAM);
            if (param == null) {
                return "";
            }
            String target = (String) param.get("target");
            Boolean isFinish = (Boolean) param.get("isFinish");
            String paramGameId = (String) param.get("gameId");
            long id;
            String paramPropId = (String) param.get("propId");
            long propId;
            // The ids are only parsed; an invalid number ends the call here.
            if (!StringUtils.isTrimEmpty(paramGameId)) {
                id = Long.parseLong(paramGameId);
            }
            if (!StringUtils.isTrimEmpty(paramPropId)) {
                propId = Long.parseLong(paramPropId);
            }
            String downloadUrl = (String) param.get("downloadUrl");
            // An empty or missing target skips routing entirely and goes straight to the isFinish
            // check.
            if (!StringUtils.isTrimEmpty(target)) {
                int targetType = -1;
                switch (target) {
                    case "pictureBook":
                        targetType = 0;
                        break;
                    case "game":
                        targetType = 1;
                        break;
                    case "props":
                        targetType = 2;
                        break;
                    case "login":
                        targetType = 3;
                        break;
                    case "questionnaire":
                        targetType = 4;
                        break;
                }
                // Only the questionnaire target goes on to the finish check.
                switch (targetType) {
                    case 0:
                        return "";
                    case 1:
                        return "";
                    case 2:
                        return "";
                    case 3:
                        // The login target shows a toast and clears all caches, and it never
                        // reaches the isFinish check.
                        ToastHelper.showOtherToastText(StringUtils.getString(R.string.en_co_TG_256));
                        AppCleaner.clearAllCaches();
                        return "";
                    case 4:

                        // Opens the URL saved under "key_skip_url" in the "sp_save" preferences,
                        // then falls through to the isFinish check below.
                        Router.openUrlInternal(SPUtils.getInstance("sp_save").getString("key_skip_url"), null, true);
                        break;
                    default:

                        Router.openUrl(target);
                        return "";
                }
            }
            if (isFinish != null && isFinish) {
                // Finishes whichever activity is on top at that moment. Any exception this raises
                // is caught below.
                ActivityUtils.getTopActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Serves the http action by passing unique, url and the params map to the view model. The
     * method is matched without regard to case, and a method other than GET or POST is ignored.
     */
    private void funcHttp(Map<String, Object> map) {
        try {
            Map<String, Object> param = (Map<String, Object>) map.get(KEY_PARAM);
            if (param == null) {
                return;
            }
            String url = (String) param.get("url");
            String method = (String) param.get("method");
            Map<String, Object> data = (Map<String, Object>) param.get("params");
            String unique = (String) param.get("unique");
            if ("GET".equalsIgnoreCase(method)) {
                if (viewModel != null) {
                    viewModel.fetchApi(unique, url, data);
                }
            } else if ("POST".equalsIgnoreCase(method)) {
                // The URL is lower-cased before matching, so ".../API/Course/Speed" also counts.
                // Such a POST first reports a progress of 1 with position as its second argument,
                // then sends the request.
                if (data != null && url != null && url.toLowerCase().contains("api/course/speed")) {

                    CourseProgressTracker.newInstance().onVideoProgress(1, this.position);
                }
                if (viewModel != null) {
                    viewModel.postApi(unique, url, data);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the voice-evaluation action by starting the evaluation manager with the standard text
     * and audio path.
     */
    private void funcVoiceEvaluation(Map<String, Object> map) {
        try {
            LogUtils.i("Evaluation", "funcVoiceEvaluation");
            Map<String, Object> param = (Map<String, Object>) map.get(KEY_PARAM);
            if (param == null) {
                return;
            }
            String content = (String) param.get("standardText");

            String path = (String) param.get("path");
            if (evaluationManager != null) {
                // The counter rises on the calling thread before the start is posted, so it counts
                // the request even if the manager is gone by the time the posted task runs.
                openTalkValue += 1;
                // JavaScript interface calls arrive off the main thread, so the manager is started
                // on the main handler. The manager is checked again there because it may have been
                // cleared in between.
                ThreadUtils.getMainHandler().post(() -> {
                    if (evaluationManager != null) {
                        evaluationManager.start(content, path);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the stop-record action. It needs no param and stops the evaluation manager on the
     * main thread.
     */
    private void funcStopRecord(Map<String, Object> map) {
        try {
            ThreadUtils.getMainHandler().post(() -> {
                if (evaluationManager != null) {
                    evaluationManager.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the start-record action by calling startWithPermission on the main thread with the
     * name, a duration and the standard text.
     */
    private void funcStartRecord(Map<String, Object> map) {
        try {

            Map<String, Object> param = (Map<String, Object>) map.get(KEY_PARAM);
            if (param == null) {
                return;
            }
            String name = (String) param.get("name");
            String contend = (String) param.get("standardText");
            // The 5000 default stays when "time" is missing, not a string or not an integer:
            // "3000" gives 3000, while "3.5" or a JSON number gives 5000.
            int time = 5000;
            try {
                time = Integer.parseInt((String) Objects.requireNonNull(param.get("time")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A copy is needed because the lambda can only capture an effectively final variable,
            // and time may be reassigned above.
            int finalTime = time;
            ThreadUtils.getMainHandler().post(() -> {
                if (evaluationManager != null) {
                    LogUtils.i("Evaluation", "funcStartRecord");
                    evaluationManager.startWithPermission(name, finalTime, contend);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the lesson context, app version name, user id and token as a JSON object of strings.
     * Long fields that were never set are sent as "0".
     */
    private String funcBaseInfo() {
        try {
            return GsonUtils.toJson(MapUtils.newHashMap(
                    Pair.create("userId", String.valueOf(UserManager.getInstance().getUserId())),
                    Pair.create("lessonId", String.valueOf(lessonId)),
                    Pair.create("lessonModuleId", String.valueOf(lessonModuleId)),
                    Pair.create("moduleId", String.valueOf(moduleId)),
                    Pair.create("packageId", String.valueOf(packageId)),
                    Pair.create("nextLessonModelId", String.valueOf(nextLessonModelId)),
                    Pair.create("nextType", String.valueOf(nextModelId)),
                    Pair.create("gameId", String.valueOf(gameId)),
                    Pair.create("propId", String.valueOf(propId)),
                    Pair.create("levelName", levelName),
                    Pair.create("weekName", weekName),
                    Pair.create("lessonName", lessonName),
                    Pair.create("moduleName", moduleName),
                    Pair.create("versionName", AppUtils.getAppVersionName()),
                    Pair.create("token", UserManager.getInstance().getToken())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Serves the analyse action. It requires a non-empty string analyseId. "start" and "end"
     * return without logging. "event" goes to AnalyticsLogger and "logEvent" goes to
     * AnalyticsTracker, each with the analyseData map when one is present and with the id alone
     * otherwise.
     */
    private void funcAnalyse(Map<String, Object> map) {
        try {
            Map<String, Object> param = (Map<String, Object>) map.get(KEY_PARAM);
            if (param == null) {
                return;
            }
            String action = (String) param.get("analyseAction");
            Map<String, Object> analyseParam = (Map<String, Object>) param.get("analyseParam");
            if (analyseParam == null || analyseParam.get("analyseId") == null) {
                return;
            }
            String analyseId = "";
            boolean isEmpty;
            try {
                // A non-string analyseId throws ClassCastException here, and the call ends without
                // logging.
                analyseId = (String) analyseParam.get("analyseId");
                isEmpty = TextUtils.isEmpty(analyseId);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (isEmpty) {
                return;
            }
            if (TextUtils.equals(action, "start")) {
                return;
            }
            if (TextUtils.equals(action, "end")) {
                return;

            }
            if (TextUtils.equals(action, "event")) {
                Map<String, Object> obj = (Map<String, Object>) analyseParam.get("analyseData");
                if (obj != null) {
                    String id = analyseId;
                    deliver.post(() -> {
                        AnalyticsLogger.logEventWithParams(id, obj);
                    });

                } else {
                    String id = analyseId;
                    deliver.post(() -> {
                        AnalyticsLogger.logEvent(id);
                    });
                }
            }
            if (TextUtils.equals(action, "logEvent")) {

                Map<String, Object> obj = (Map<String, Object>) analyseParam.get("analyseData");
                if (obj != null) {
                    String id = analyseId;
                    deliver.post(() -> {
                        AnalyticsTracker.trackEventWithParams(id, obj);
                    });
                } else {
                    String id = analyseId;
                    deliver.post(() -> {
                        AnalyticsTracker.trackEvent(id);
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The motion-start action calls callback.onFinish directly on the calling thread, without
     * going through deliver.
     */
    private void funcSensorRegister(Map<String, Object> map) {

        if (callback != null) {
            callback.onFinish();
        }

    }

    /**
     * The motion-stop action calls callback.onStart directly on the calling thread.
     */
    private void funcSensorUnregister(Map<String, Object> map) {

        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Serves the close action by passing the closeNext string to callback.onRecordAudio. On any
     * exception the callback still gets an empty string, so the host is told of the close either
     * way.
     */
    private void funcClose(Map<String, Object> map) {


        try {
            Map<String, Object> param = (Map<String, Object>) map.get(KEY_PARAM);
            if (param == null) {
                return;
            }
            String next = (String) param.get("closeNext");
            deliver.post(() -> {
                if (callback != null) {
                    callback.onRecordAudio(next);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            deliver.post(() -> {
                if (callback != null) {
                    callback.onRecordAudio("");
                }

            });
        }

    }

    /**
     * Serves the star action. The score is parsed inside the posted task and falls back to 2 when
     * it is not an integer. The score goes to callback.onProgress and is then added to starValue.
     * When no callback is set, nothing is reported and starValue is unchanged.
     */
    private void funcShowStar(Map<String, Object> map) {
        try {
            Map<String, Object> param = (Map<String, Object>) map.get(KEY_PARAM);
            if (param == null) {
                return;
            }
            String value = (String) param.get("score");
            deliver.post(() -> {
                if (callback != null) {
                    int score = 2;
                    try {
                        score = Integer.parseInt(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onProgress(score);
                    updateStar(score);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entry point exposed to JavaScript. Invalid JSON, a missing action or an unknown action all
     * return an empty string, and exceptions never reach the page.
     */
    @JavascriptInterface
    public String callApp(String json) {
        try {
            Map<String, Object> map = GsonUtils.fromJson(json, GsonUtils.getMapType(String.class, Object.class));
            if (map == null) {
                return "";
            }
            String action = (String) map.get(KEY_ACTION);
            if (KEY_ACTION_CLOSE.equals(action)) {
                funcClose(map);
            } else if (KEY_ACTION_ANALYSE.equals(action)) {
                funcAnalyse(map);
            } else if (KEY_ACTION_START_RECORD.equals(action)) {
                funcStartRecord(map);
            } else if (KEY_ACTION_STOP_RECORD.equals(action)) {
                funcStopRecord(map);
            } else if (KEY_ACTION_VOICE_EVALUATION.equals(action)) {
                funcVoiceEvaluation(map);
            } else if (KEY_ACTION_HTTP.equals(action)) {
                funcHttp(map);
            } else if (KEY_ACTION_STORAGE.equals(action)) {
                return funcStorage(map);
            } else if (KEY_ACTION_LIFECYCLE.equals(action)) {
                funcLifecycle(map);
            } else if (KEY_ACTION_BASE_INFO.equals(action)) {
                return funcBaseInfo();
            } else if (KEY_TO_NATIVE_PAGE.equals(action)) {
                return funToNativePage(map);
            } else if (KEY_SHOW_STAR.equals(action)) {
                funcShowStar(map);
            } else if (KEY_SENSOR_REGISTER.equals(action)) {
                funcSensorRegister(map);
            } else if (KEY_SENSOR_UNREGISTER.equals(action)) {
                funcSensorUnregister(map);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return "";
    }


    /**
     * The lesson callback receives every UI-facing event. Each handler checks it for null, so an
     * unset callback drops those events.
     */
    public void setCallback(LessonAudioListener callback) {
        this.callback = callback;
    }


    public void setEvaluationManager(EvaluationManager evaluationManager) {
        this.evaluationManager = evaluationManager;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonModuleId(long lessonModuleId) {
        this.lessonModuleId = lessonModuleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setNextLessonModelId(long nextLessonModelId) {
        this.nextLessonModelId = nextLessonModelId;
    }

    public void setNextModelId(long nextModelId) {
        this.nextModelId = nextModelId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setPropId(long propId) {
        this.propId = propId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public void setViewModel(CocosViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public int getOpenTalkValue() {
        return openTalkValue;
    }

    /**
     * Returns the star total built up by updateStar.
     */
    public int getGoldValue() {
        return starValue;
    }

    /**
     * Position is read only by funcHttp when it reports course-speed progress.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Adds the score with no upper bound: scores "3" then "x" leave starValue at 3 + 2 = 5.
     */
    public void updateStar(int score) {
        starValue += score;
    }
}
