/*
 * Stand-in for ARouter (com.alibaba:arouter-api). The real library finds its routes by scanning the
 * APK's dex files, which Robolectric doesn't have, and its released build needs the pre-AndroidX
 * support library. This one builds its route table from the @Route paths of the activities that
 * the manifest declares, opens the matching activity with the Postcard's extras, flags and options,
 * and runs the X$$ARouter$$Autowired classes on inject; for a class without one, inject fills its
 * @Autowired fields from the activity's extras, as such a generated class would. A path with no
 * activity is reported lost,
 * as ARouter reports it. Services (IProvider) are not registered: navigation(Class) finds none.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter instance = new ARouter();
    private static Context context;
    private Map<String, Class<?>> routes;

    /**
     * Only stores the application; ARouter loads its routes here, whereas routes() builds this
     * table on the first navigation.
     */
    public static void init(Application application) {
        context = application;
    }

    /**
     * Always returns the instance, even before init; ARouter throws until init has run, while here
     * appContext falls back to Utils.getApp().
     */
    public static ARouter getInstance() {
        return instance;
    }

    public void inject(Object thiz) {
        try {
            Class<?> syringe = Class.forName(thiz.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(thiz);
        } catch (ClassNotFoundException e) {
            injectFields(thiz);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "ARouter::inject failed for " + thiz.getClass().getName(), e);
        }
    }

    /** Each @Autowired field of an activity takes the extra of its name, when the intent has one. */
    private static void injectFields(Object thiz) {
        if (!(thiz instanceof Activity) || ((Activity) thiz).getIntent() == null) {
            return;
        }
        Bundle extras = ((Activity) thiz).getIntent().getExtras();
        if (extras == null) {
            return;
        }
        for (Class<?> c = thiz.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                String key = autowired == null ? null : autowired.name().isEmpty() ? field.getName() : autowired.name();
                if (key == null || !extras.containsKey(key) || extras.get(key) == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(thiz, extras.get(key));
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    Log.w(TAG, "ARouter::Can't fill [" + key + "] of " + c.getName(), e);
                }
            }
        }
    }

    /**
     * A null or empty path still gives a Postcard here, where ARouter throws; such a path later
     * matches no route and is reported lost.
     */
    public Postcard build(String path) {
        return new Postcard(path, null);
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri.getPath(), uri);
    }

    public <T> T navigation(Class<? extends T> service) {
        Log.w(TAG, "ARouter::No provider registered for [" + service.getName() + "]");
        return null;
    }

    /**
     * No interceptors run, so onInterrupt is never called, and the activity starts on the calling
     * thread; ARouter runs interceptors first and posts the start to the main thread.
     */
    public Object navigation(Context mContext, Postcard postcard, int requestCode, NavigationCallback callback) {
        Class<?> destination = routes().get(postcard.getPath());
        if (destination == null) {
            Log.w(TAG, "ARouter::There is no route match the path [" + postcard.getPath() + "]");
            // With no callback, a lost path is only logged; ARouter would pass it to a registered
            // DegradeService.
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        Context current = mContext == null ? appContext() : mContext;
        Intent intent = new Intent(current, destination);
        intent.putExtras(uriExtras(postcard, destination));
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(current instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && current instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) current, intent, requestCode, postcard.getOptionsBundle());
        } else {
            ActivityCompat.startActivity(current, intent, postcard.getOptionsBundle());
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
        return null;
    }

    /** A URI's query parameters, typed after the @Autowired fields that they fill. */
    private static Bundle uriExtras(Postcard postcard, Class<?> destination) {
        Bundle extras = new Bundle();
        Uri uri = postcard.getUri();
        if (uri == null || uri.isOpaque()) {
            return extras;
        }
        for (Class<?> c = destination; c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Autowired autowired = field.getAnnotation(Autowired.class);
                if (autowired == null) {
                    continue;
                }
                String key = autowired.name().isEmpty() ? field.getName() : autowired.name();
                String value = uri.getQueryParameter(key);
                if (value == null) {
                    continue;
                }
                try {
                    Class<?> type = field.getType();
                    if (type == int.class || type == Integer.class) {
                        extras.putInt(key, Integer.parseInt(value));
                    } else if (type == long.class || type == Long.class) {
                        extras.putLong(key, Long.parseLong(value));
                    } else if (type == boolean.class || type == Boolean.class) {
                        extras.putBoolean(key, Boolean.parseBoolean(value));
                    } else if (type == double.class || type == Double.class) {
                        extras.putDouble(key, Double.parseDouble(value));
                    } else if (type == float.class || type == Float.class) {
                        extras.putFloat(key, Float.parseFloat(value));
                    } else {
                        extras.putString(key, value);
                    }
                } catch (NumberFormatException e) {
                    Log.w(TAG, "ARouter::Bad value for [" + key + "]: " + value);
                }
            }
        }
        return extras;
    }

    private synchronized Map<String, Class<?>> routes() {
        if (routes == null) {
            routes = new HashMap<>();
            Context app = appContext();
            try {
                ActivityInfo[] activities = app.getPackageManager()
                        .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    try {
                        Class<?> cls = Class.forName(info.name);
                        Route route = cls.getAnnotation(Route.class);
                        if (route != null) {
                            routes.put(route.path(), cls);
                        }
                    } catch (ClassNotFoundException e) {
                        Log.w(TAG, "ARouter::Declared activity not found: " + info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "ARouter::Package not found", e);
            }
        }
        return routes;
    }

    private static Context appContext() {
        return context != null ? context : Utils.getApp();
    }
}
