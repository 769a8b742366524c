package com.fenlarix.english.common.lib.web;

import android.util.Pair;

import androidx.annotation.Keep;

import com.fenlarix.component.web.LaJsBridgePlugin;
import com.fenlarix.english.common.lib.event.PaymentSubsEvent;
import com.fenlarix.english.common.util.AppContextInfoUtil;

import app.core.component.analytics.AnalyticsTracker;
import app.analytics.AnalyticsLogger;
import component.web.WebManager;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.gift.AppCleaner;
import app.gift.PushNavigator;
import app.gift.Router;
import app.core.feature.common.service.user.UserManager;

import f.g.a.c.a;
import f.g.a.c.a1;
import f.g.a.c.f0;
import f.g.a.c.f_2;
import f.g.a.c.h1;
import f.g.a.c.k0;
import f.g.a.c.l0;
import f.g.a.c.z;
import f.n.a.a.d_2;

import java.util.Map;

@Keep
public class BaseJsBridgePlugin extends LaJsBridgePlugin {

    public static final String GET_BASE_INFO = "getBaseInfo";
    public static final String TO_PAGE = "toPage";
    public static final String CONTROL_PAGE = "controlPage";
    public static final String EVENTKEY = "eventKey";
    public static final String DATA_SAVE = "dataSave";
    public static final String TO_NATIVE_PAGE = "toNativePage";
    public static final String ANALYSE = "analyse";
    public static final String WEB_STORAGE = "web_storage";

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

    @Override
    public void execute(String action, String params, d_2 callback) {

        try {
            if (GET_BASE_INFO.equals(action)) {
                callback.a(funcBaseInfo());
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

    private String funcBaseInfo() {
        try {
            return f0.v(l0.d(
                    Pair.create("userId", String.valueOf(UserManager.getInstance().getUserId())),
                    Pair.create("token", UserManager.getInstance().getToken()),
                    Pair.create("phoneInfo", AppContextInfoUtil.getInstance().getAppContextInfo()),
                    Pair.create("statusHeight", String.valueOf(f_2.k())),
                    Pair.create("naVBarHeight", String.valueOf(f_2.i())),
                    Pair.create("naVBarVisible", String.valueOf(f_2.q(a.P()))),
                    Pair.create("loginStatus", String.valueOf(UserManager.getInstance().getLoginStatus())),
                    Pair.create("eLng", z.l(AppContextInfoUtil.getInstance().geteLng())),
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
    private void controlPage(String action, String params, d_2 callback) {

        try {

            Map<String, Object> paramMap = f0.i(params, f0.o(String.class, Object.class));

            // 页面返回事件接管
            Object disableBackO = paramMap.get("disableBack");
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
    private void eventBus(String action, String params, d_2 callback) {

        try {

            Map<String, Object> map = f0.i(params, f0.o(String.class, Object.class));

            k0.o(map.toString());

            String event = (String) map.get("event");

            if (!h1.g(event)) {

                switch (event) {

                    case "paysuccess":

                        EventBusUtils.observeChannel(AppEvents.paymentEvents).post(new PaymentSubsEvent(1));

                        Router.openCourse();

                        break;

                    case "refreshTrainPageData":

                        EventBusUtils.observeChannel(AppEvents.textEvents).post("");

                        break;

                }

            }

            Object isFinishO = map.get("isFinish");
            if (isFinishO instanceof Boolean) {
                boolean isFinish = (boolean) isFinishO;
                if (isFinish) {
                    a.P().finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 平台数据存储调用
     */
    private void dataSave(String action, String params, d_2 callback) {
    }

    private void toNativePage(String action, String params, d_2 callback) {

        try {

            Map<String, String> paramMap = f0.i(params, f0.o(String.class, String.class));

            String target = paramMap.get("target");

            boolean isFinish = Boolean.parseBoolean(paramMap.get("isFinish"));

            if (!h1.i(target)) {

                if (target.contains("/login/login")) {

                    AppCleaner.clearAllCaches();

                } else {

                    Router.openUrl(target);

                }
            }

            if (isFinish) {

                PushNavigator.navigateHomeOnLaunch();
                a.P().finish();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void analyseAction(String action, String params, d_2 callback) {
        try {

            Map<String, String> paramMap = f0.i(params, f0.o(String.class, String.class));

            String eventAction = paramMap.get("eventAction");
            String eventParam = paramMap.get("eventParams");

            if (h1.i(eventAction) || h1.i(eventParam)) {
                return;
            }

            Map<String, String> eventParamMap = f0.i(eventParam, f0.o(String.class, String.class));

            if (eventParamMap == null) {
                return;
            }

            String eventId = eventParamMap.get("eventId");

            if (h1.i(eventId)) {
                return;
            }

            switch (eventAction) {

                case "logEvent":
                    String localJson = eventParamMap.get("params");
                    Map<String, String> mapExt = null;
                    try {
                        mapExt = f0.i(localJson, f0.o(String.class, String.class));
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
                        Map<String, Object> afMap = f0.i(afJson, f0.o(String.class, Object.class));
                    } catch (Exception e) {
                    }

                    break;

                case "logAllEvent":

                    String json = eventParamMap.get("params");
                    Map<String, String> map = null;

                    try {
                        map = f0.i(json, f0.o(String.class, String.class));
                    } catch (Exception e) {
                    }

                    if (map == null) {
                        AnalyticsTracker.track(eventId);
                        AnalyticsLogger.logEvent2(eventId);
                        return;
                    }

                    AnalyticsTracker.trackWithParams(eventId, map);

                    try {
                        Map<String, Object> mapObject = f0.i(json, f0.o(String.class, Object.class));
                    } catch (Exception e) { }

                    AnalyticsLogger.logEventWithParams(eventId, map);

                    break;

                case "event":

                    String eventJson = eventParamMap.get("params");
                    map = null;

                    try {
                        map = f0.i(eventJson, f0.o(String.class, String.class));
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

    private void funcStorage(String action, String params, d_2 callback) {

        try {

            Map<String, Object> map = f0.i(params, f0.o(String.class, Object.class));

            if (map == null) {
                return;
            }

            String method = (String) map.get("method");
            String key = (String) map.get("key");

            if (key == null || method == null) {
                return;
            }

            String value = (String) map.get("value");
            a1 sp = a1.k("sp_web");
            if ("get".equalsIgnoreCase(method)) {
                String result = sp.q(key);

                callback.a(result);
            } else if ("put".equalsIgnoreCase(method)) {
                sp.B(key, value);
            } else if ("remove".equalsIgnoreCase(method)) {
                sp.H(key);
            } else if ("clear".equalsIgnoreCase(method)) {
                sp.a();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
