/*
 * Handles calls that a web page makes through the JavaScript bridge. execute compares the action
 * name and hands the raw JSON params to one private handler, which parses them with Gson and acts
 * on the native side. These actions include reporting app and user info, setting back-navigation
 * flags in WebManager under this plugin's unique key, posting event-bus events, routing to native
 * pages, forwarding analytics, and reading or writing the "sp_web" preferences store. Only
 * getBaseInfo and a storage "get" answer through the callback; every other action ends without a
 * reply. Every handler catches its own exceptions, so a malformed call from the page only prints a
 * stack trace.
 */
package com.fenlarix.english.common.lib.web;

import android.util.Pair;

import androidx.annotation.Keep;

import com.fenlarix.component.web.LaJsBridgePlugin;
import com.fenlarix.english.common.lib.event.PaymentSubsEvent;
import com.fenlarix.english.common.util.AppContextInfoUtil;

import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsLogger;
import component.web.WebManager;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.gift.AppCleaner;
import app.gift.PushNavigator;
import app.gift.Router;
import app.usercache.UserManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

@Keep
public class BaseJsBridgePlugin extends LaJsBridgePlugin {

    /**
     * Action names the page sends; execute matches them with case-sensitive equals, so a name must
     * match exactly to reach its handler.
     */
    public static final String GET_BASE_INFO = "getBaseInfo";
    public static final String TO_PAGE = "toPage";
    public static final String CONTROL_PAGE = "controlPage";
    public static final String EVENTKEY = "eventKey";
    public static final String DATA_SAVE = "dataSave";
    public static final String TO_NATIVE_PAGE = "toNativePage";
    public static final String ANALYSE = "analyse";
    public static final String WEB_STORAGE = "web_storage";

    /**
     * Key under which controlPage stores its flags in WebManager, so those flags apply to the page
     * this plugin instance serves.
     */
    public String unique;

    public BaseJsBridgePlugin(String unique) {
        this.unique = unique;
    }

    @Override
    public void onRegister() {
        register(GET_BASE_INFO);
        register(TO_PAGE);
        register(CONTROL_PAGE);
        register(EVENTKEY);
        register(DATA_SAVE);
        register(TO_NATIVE_PAGE);
        register(ANALYSE);
        register(WEB_STORAGE);
    }

    /**
     * Actions that match no branch fall through silently, and the callback is never invoked for
     * them.
     */
    @Override
    public void execute(String action, String params, CallBackFunction callback) {

        try {
            if (GET_BASE_INFO.equals(action)) {
                callback.onCallBack(funcBaseInfo());
            } else if (CONTROL_PAGE.equals(action)) {
                controlPage(action, params, callback);
            } else if (EVENTKEY.equals(action)) {
                eventBus(action, params, callback);
            } else if (DATA_SAVE.equals(action)) {
                dataSave(action, params, callback);
            } else if (TO_NATIVE_PAGE.equals(action)) {
                toNativePage(action, params, callback);
            } else if (ANALYSE.equals(action)) {
                analyseAction(action, params, callback);
            } else if (WEB_STORAGE.equals(action)) {
                funcStorage(action, params, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every value is turned into a string with String.valueOf, so the page gets "true" or "48"
     * rather than JSON booleans or numbers; eLng is URL-encoded, and eTz is sent as is. If any
     * lookup throws, "" is returned, so the getBaseInfo callback still receives an answer.
     */
    private String funcBaseInfo() {
        try {
            return GsonUtils.toJson(MapUtils.newHashMap(
                    Pair.create("userId", String.valueOf(UserManager.getInstance().getUserId())),
                    Pair.create("token", UserManager.getInstance().getToken()),
                    Pair.create("phoneInfo", AppContextInfoUtil.getInstance().getAppContextInfo()),
                    Pair.create("statusHeight", String.valueOf(BarUtils.getStatusBarHeight())),
                    Pair.create("naVBarHeight", String.valueOf(BarUtils.getNavBarHeight())),
                    Pair.create("naVBarVisible", String.valueOf(BarUtils.isNavBarVisible(ActivityUtils.getTopActivity()))),
                    Pair.create("loginStatus", String.valueOf(UserManager.getInstance().isLoggedIn())),
                    Pair.create("eLng", EncodeUtils.urlEncode(AppContextInfoUtil.getInstance().geteLng())),
                    Pair.create("eTz", AppContextInfoUtil.getInstance().geteTz())
            ));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * 设置页面返回规则
     * 是否使用原生返回
     * 是否关闭当前页面
     */
    private void controlPage(String action, String params, CallBackFunction callback) {

        try {

            // If parsing yields null, the first get throws; the catch absorbs it and no flag is
            // changed.
            Map<String, Object> paramMap = GsonUtils.fromJson(params, GsonUtils.getMapType(String.class, Object.class));

            // 页面返回事件接管
            Object disableBackO = paramMap.get("disableBack");
            // Only a real JSON boolean is applied; a missing key or a string such as "true" leaves
            // the existing WebManager setting alone, so a page can change one flag per call.
            if (disableBackO instanceof Boolean) {

                WebManager.getInstance().setDisableBack(unique, (Boolean) disableBackO);

            }

            // 返回上一个原生页面
            Object isFinishBackO = paramMap.get("isFinishBack");
            if (isFinishBackO instanceof Boolean) {

                WebManager.getInstance().setFinishBack(unique, (Boolean) isFinishBackO);

            }

            Object isWebGoBack = paramMap.get("isWebGoBack");
            if (isWebGoBack instanceof Boolean) {

                WebManager.getInstance().setWebGoBack(unique, (Boolean) isWebGoBack);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * h5调用原生的漏出参数
     */
    private void eventBus(String action, String params, CallBackFunction callback) {

        try {

            // Values come back as Object, so numbers arrive as Double and nested objects as maps.
            Map<String, Object> map = GsonUtils.fromJson(params, GsonUtils.getMapType(String.class, Object.class));

            LogUtils.e(map.toString());

            // A non-string "event" value throws ClassCastException here; the catch then skips the
            // isFinish handling below as well.
            String event = (String) map.get("event");

            if (!StringUtils.isEmpty(event)) {

                switch (event) {

                    // On payment success, a PaymentSubsEvent(1) is posted on the payment channel
                    // before the course screen is opened.
                    case "paysuccess":

                        EventBusUtils.observeChannel(AppEvents.paymentEvents).post(new PaymentSubsEvent(1));

                        Router.openCourse();

                        break;

                    case "refreshTrainPageData":

                        EventBusUtils.observeChannel(AppEvents.textEvents).post("");

                        break;

                }

            }

            // Checked after the event switch, so any event is posted before the page closes; it
            // also runs when no event was given.
            Object isFinishO = map.get("isFinish");
            if (isFinishO instanceof Boolean) {
                boolean isFinish = (boolean) isFinishO;
                if (isFinish) {
                    ActivityUtils.getTopActivity().finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 平台数据存储调用
     */
    private void dataSave(String action, String params, CallBackFunction callback) {
    }

    private void toNativePage(String action, String params, CallBackFunction callback) {

        try {

            // Values are read as strings, so isFinish is true only for the text "true" in any
            // case; a missing key gives false.
            Map<String, String> paramMap = GsonUtils.fromJson(params, GsonUtils.getMapType(String.class, String.class));

            String target = paramMap.get("target");

            boolean isFinish = Boolean.parseBoolean(paramMap.get("isFinish"));

            if (!StringUtils.isTrimEmpty(target)) {

                // A target containing "/login/login" clears all caches instead of being routed, so
                // it never reaches Router.openUrl.
                if (target.contains("/login/login")) {

                    AppCleaner.clearAllCaches();

                } else {

                    Router.openUrl(target);

                }
            }

            // Runs whether or not a target was given: home navigation is set up first, then the
            // current top activity is closed.
            if (isFinish) {

                PushNavigator.navigateHomeOnLaunch();
                ActivityUtils.getTopActivity().finish();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void analyseAction(String action, String params, CallBackFunction callback) {
        try {

            // The payload is nested JSON strings, for example
            // {"eventAction":"logEvent","eventParams":"{\"eventId\":\"e1\",\"params\":\"{\\\"k\\\":\\\"v\\\"}\"}"},
            // which ends in trackWithParams("e1", {k=v}).
            Map<String, String> paramMap = GsonUtils.fromJson(params, GsonUtils.getMapType(String.class, String.class));

            String eventAction = paramMap.get("eventAction");
            String eventParam = paramMap.get("eventParams");

            // Both fields are required; without either, the call is dropped with no logging.
            if (StringUtils.isTrimEmpty(eventAction) || StringUtils.isTrimEmpty(eventParam)) {
                return;
            }

            Map<String, String> eventParamMap = GsonUtils.fromJson(eventParam, GsonUtils.getMapType(String.class, String.class));

            if (eventParamMap == null) {
                return;
            }

            String eventId = eventParamMap.get("eventId");

            if (StringUtils.isTrimEmpty(eventId)) {
                return;
            }

            // An unknown eventAction matches no case and logs nothing.
            switch (eventAction) {

                case "logEvent":
                    String localJson = eventParamMap.get("params");
                    Map<String, String> mapExt = null;
                    // The inner catch makes a malformed "params" string fall back to the plain
                    // track below instead of dropping the event.
                    try {
                        mapExt = GsonUtils.fromJson(localJson, GsonUtils.getMapType(String.class, String.class));
                    } catch (Exception e) {
                    }

                    if (mapExt == null) {
                        AnalyticsTracker.track(eventId);
                        return;
                    }

                    AnalyticsTracker.trackWithParams(eventId, mapExt);
                    break;

                case "duration":
                    AnalyticsLogger.logScreen(eventId);
                    break;

                case "logAFEvent":
                    String afJson = eventParamMap.get("params");
                    try {
                        Map<String, Object> afMap = GsonUtils.fromJson(afJson, GsonUtils.getMapType(String.class, Object.class));
                    } catch (Exception e) {
                    }

                    break;

                // Sends to both AnalyticsTracker and AnalyticsLogger; without usable params, both
                // get the id-only variants.
                case "logAllEvent":

                    String json = eventParamMap.get("params");
                    Map<String, String> map = null;

                    try {
                        map = GsonUtils.fromJson(json, GsonUtils.getMapType(String.class, String.class));
                    } catch (Exception e) {
                    }

                    if (map == null) {
                        AnalyticsTracker.track(eventId);
                        AnalyticsLogger.logEvent2(eventId);
                        return;
                    }

                    AnalyticsTracker.trackWithParams(eventId, map);

                    try {
                        Map<String, Object> mapObject = GsonUtils.fromJson(json, GsonUtils.getMapType(String.class, Object.class));
                    } catch (Exception e) { }

                    AnalyticsLogger.logEventWithParams(eventId, map);

                    break;

                case "event":

                    String eventJson = eventParamMap.get("params");
                    // Reuses the map variable declared in the logAllEvent case, since all cases
                    // share the switch's scope; this case logs only to AnalyticsLogger.
                    map = null;

                    try {
                        map = GsonUtils.fromJson(eventJson, GsonUtils.getMapType(String.class, String.class));
                    } catch (Exception e) {
                    }

                    if (map == null) {
                        AnalyticsLogger.logEvent2(eventId);
                        return;
                    }

                    AnalyticsLogger.logEventWithParams(eventId, map);

                    break;

                case "eventduration":
                    AnalyticsLogger.logEventAndScreen(eventId);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void funcStorage(String action, String params, CallBackFunction callback) {

        try {

            // Uses a separate "sp_web" preferences file, so page storage never shares keys with
            // the app's other preference files.
            Map<String, Object> map = GsonUtils.fromJson(params, GsonUtils.getMapType(String.class, Object.class));

            if (map == null) {
                return;
            }

            // A non-string method or key throws ClassCastException, which is caught, so nothing is
            // read or written.
            String method = (String) map.get("method");
            String key = (String) map.get("key");

            if (key == null || method == null) {
                return;
            }

            String value = (String) map.get("value");
            SPUtils sp = SPUtils.getInstance("sp_web");
            // Method names match in any case; only "get" replies, while put, remove and clear
            // finish without calling the callback.
            if ("get".equalsIgnoreCase(method)) {
                String result = sp.getString(key);

                callback.onCallBack(result);
            } else if ("put".equalsIgnoreCase(method)) {
                sp.put(key, value);
            } else if ("remove".equalsIgnoreCase(method)) {
                sp.remove(key);
            } else if ("clear".equalsIgnoreCase(method)) {
                // Clears every key in "sp_web", including keys written by other pages that use
                // this bridge.
                sp.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
