/*
 * Keeps a process-wide registry of WebSession objects and back-button settings, keyed by each
 * WebConfig's unique string, and launches the portrait or landscape web activity for a config. A
 * config must first go through register. bindAgentWeb and bindBridgeWebView then attach web
 * objects to that session, and they do nothing for a key that was never registered. callHandler,
 * callJs, reload and onBackPressed look the session up by key and quietly skip unknown keys. The
 * static ResourcesHook is shared across all keys.
 */
package component.web;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.fenlarix.component.web.BackBtnBean;
import com.fenlarix.component.web.LandscapeWebActivity;
import com.fenlarix.component.web.PortraitWebActivity;
import com.fenlarix.component.web.WebConfig;

import bridge.BridgeCallback;

import java.util.HashMap;
import java.util.Map;

public class WebManager {
    public static ResourcesHook resourcesHook;

    public static WebManager getInstance() {
        return instance;
    }

    /**
     * Created eagerly when the class loads, so getInstance returns a ready object unless this
     * public field is reassigned.
     */
    public static WebManager instance = new WebManager();

    /**
     * Sessions keyed by the config's unique string; register adds them and removeWeb takes them
     * out.
     */
    public Map<String, WebSession> agentWebs = new HashMap<>();
    /**
     * Back settings are stored per key, separately from sessions, so the setters work before
     * register. onBackPressed reads them only when a session exists for the key.
     */
    public Map<String, BackBtnBean> backBtnBeans = new HashMap<>();


    public static ResourcesHook getResourcesHook() {
        return resourcesHook;
    }

    public static void setResourcesHook(ResourcesHook hook) {
        resourcesHook = hook;
    }

    /**
     * 注册
     */
    public void register(WebConfig config) {
        if (config != null) {
            // Registering an existing key again keeps the bound AgentWeb and BridgeWebView and
            // only swaps in the new config.
            WebSession session = agentWebs.get(config.getUnique());
            if (session == null) {
                session = new WebSession();
                agentWebs.put(config.getUnique(), session);
            }
            session.setConfig(config);
        }
    }

    public void bindAgentWeb(String unique, AgentWeb agentWeb) {
        if (unique != null) {
            WebSession session = agentWebs.get(unique);
            if (session != null) {
                session.setAgentWeb(agentWeb);
            }
        }
    }

    public void bindBridgeWebView(String unique, BridgeWebView bridgeWeb) {
        if (unique != null) {
            WebSession session = agentWebs.get(unique);
            if (session != null) {
                session.setBridgeWebView(bridgeWeb);
            }
        }
    }

    public void startWebActivity(Context context, WebConfig config) {
        startWebActivityForResult(context, 10000, config);
    }

    public void startWebActivityForResult(Context context, int requestCode, WebConfig config) {
        if (context != null && config != null) {
            Intent intent;
            if (config.isPortrait()) {
                intent = new Intent(context, PortraitWebActivity.class);
            } else {
                intent = new Intent(context, LandscapeWebActivity.class);
            }
            // Only the unique key is put in the intent; getConfig returns this config for that key
            // only after register has stored it.
            intent.putExtra("Web_Activity", config.getUnique());
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                activity.startActivityForResult(intent, requestCode);
            } else {
                // Without an activity there is no result channel, so requestCode goes unused, and
                // the new-task flag is required to start an activity from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    public WebConfig getConfig(String unique) {
        WebSession session = agentWebs.get(unique);
        if (session != null) {
            return session.getConfig();
        }
        return null;
    }


    public void callHandler(String unique, String functionName, String data, BridgeCallback callback) {
        if (unique != null) {
            WebSession session = agentWebs.get(unique);;
            if (session != null) {
                session.callHandler(functionName, data, callback);
            }
        }
    }

    public void reload(String unique) {
        if (unique != null) {
            WebSession session = agentWebs.get(unique);;
            if (session != null) {
                session.reload2();
            }
        }
    }

    /**
     * Returns false when back is disabled or the web view stepped back in its history, and true
     * otherwise, including for a null or unknown key. disableBack is tested before isFinishBack,
     * so with both set the result is false. Example: with no settings for the key and
     * AgentWeb.back() returning true, the result is !true, which is false. A bean with all three
     * flags false falls through to true.
     */
    public boolean onBackPressed(String unique) {
        if (unique != null) {
            WebSession session = agentWebs.get(unique);;
            if (session != null) {
                BackBtnBean backBtnBean = backBtnBeans.get(unique);
                if (backBtnBean != null && backBtnBean.disableBack) {
                    return false;
                }
                if (backBtnBean != null && backBtnBean.isFinishBack) {
                    return true;
                }
                if (backBtnBean == null || backBtnBean.isWebGoBack) {
                    return !session.goBack();
                }
            }
        }

        return true;
    }

    public void callJs(String unique, String functionName, String data) {
        if (unique != null) {
            WebSession session = agentWebs.get(unique);;
            if (session != null) {
                session.callJs(functionName, data);
            }
        }
    }

    /**
     * Every call also sets the static resourcesHook to null, even for a null or unknown key, so
     * getResourcesHook returns null until setResourcesHook runs again. Any exception is printed
     * and swallowed.
     */
    public void removeWeb(String unique) {
        try {
            if (unique != null) {
                WebSession session = agentWebs.get(unique);
                if (session != null) {
                    session.clear();
                }
                agentWebs.remove(unique);
            }

            resourcesHook = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否禁用返回
     */
    public void setDisableBack(String unique, boolean disableBack) {
        if (unique != null) {
            BackBtnBean backBtnBean;
            backBtnBean = backBtnBeans.get(unique);
            if (backBtnBean == null) {
                backBtnBean = new BackBtnBean();
            }
            // The three setters share one bean per key, so flags set separately combine; a new
            // bean starts from BackBtnBean's own field defaults.
            backBtnBean.disableBack = disableBack;
            backBtnBeans.put(unique, backBtnBean);
        }
    }

    /**
     * 是否需要finish页面
     */
    public void setFinishBack(String unique, boolean isFinish) {
        if (unique != null) {
            BackBtnBean backBtnBean;
            backBtnBean = backBtnBeans.get(unique);
            if (backBtnBean == null) {
                backBtnBean = new BackBtnBean();
            }
            backBtnBean.isFinishBack = isFinish;
            backBtnBeans.put(unique, backBtnBean);
        }
    }

    public void setWebGoBack(String unique, boolean isWebGoBack) {
        if (unique != null) {
            BackBtnBean backBtnBean;
            backBtnBean = backBtnBeans.get(unique);
            if (backBtnBean == null) {
                backBtnBean = new BackBtnBean();
            }
            backBtnBean.isWebGoBack = isWebGoBack;
            backBtnBeans.put(unique, backBtnBean);
        }
    }

    /**
     * Single-method hook held in the static resourcesHook field and shared by every session rather
     * than kept per key.
     */
    public interface ResourcesHook {
        Resources adjustResources(Resources resources, boolean requestUpdateImmediately);
    }
}
