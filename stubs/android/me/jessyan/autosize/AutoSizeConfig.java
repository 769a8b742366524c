/*
 * Stand-in for AndroidAutoSize's AutoSizeConfig: once init runs, each activity that implements
 * CustomAdapt gets a density at which its screen width (or height) measures getSizeInDp dp.
 */
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSizeConfig {
    private static final AutoSizeConfig instance = new AutoSizeConfig();
    private boolean initialized;

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    public AutoSizeConfig init(Application application) {
        if (initialized) {
            return this;
        }
        initialized = true;
        // Only CustomAdapt activities are adapted here, and no design size is read from the
        // manifest. AndroidAutoSize adapts every activity not marked CancelAdapt, using the
        // manifest's design_width_in_dp or design_height_in_dp by default.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof CustomAdapt) {
                    adapt(activity, (CustomAdapt) activity);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity instanceof CustomAdapt) {
                    adapt(activity, (CustomAdapt) activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    static void adapt(Activity activity, CustomAdapt adapt) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int side = adapt.isBaseOnWidth() ? metrics.widthPixels : metrics.heightPixels;
        if (adapt.getSizeInDp() <= 0 || side <= 0) {
            return;
        }
        float density = side / adapt.getSizeInDp();
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
