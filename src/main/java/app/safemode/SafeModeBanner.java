/*
 * Draws a coloured strip over the top of activities while the app is in safe mode. register adds
 * activity lifecycle callbacks: each created activity is recorded as a weak reference and gets a
 * banner if AppSettings reports safe mode. Each destroyed activity is dropped from the list.
 * refreshBanners adds a banner to every live activity in that list that is not finishing.
 * bannerHeight stays 0 until register runs.
 */
package app.safemode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenlarix.component.crash.R;

import app.settings.AppSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 安全模式横条
 */
public class SafeModeBanner {
    public static int bannerHeight;
    /**
     * Weak references let destroyed activities be collected even if a destroy callback is missed;
     * cleared entries are skipped by refreshBanners.
     */
    public static List<WeakReference<Activity>> activities = new ArrayList<>();

    public static List getActivities() {
        return activities;
    }

    public static void addBanner(Activity activity) {
        try {
            View banner = new View(activity);

            // Width fills the parent and height is bannerHeight pixels.
            banner.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    bannerHeight));
            banner.setBackgroundResource(R.drawable.cp_cr_shape_safe_mode_drawable);

            ((ViewGroup) activity.getWindow().getDecorView()).addView(banner);

        } catch (Throwable e) {
            // Any failure, such as a decor view that is not a ViewGroup, is printed and swallowed
            // so activity creation continues.
            e.printStackTrace();
        }
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallback() {
            @Override public void onActivityCreated(Activity act, Bundle savedInstanceState) {
                super.onActivityCreated(act, savedInstanceState);
                getActivities().add(new WeakReference<Activity>(act));
                // Safe mode is checked per activity at creation, so activities created after
                // switching into safe mode get the banner without refreshBanners.
                if (AppSettings.isSafeMode() == true)
                    SafeModeBanner.addBanner(act);
            }
            @Override public void onActivityDestroyed(Activity act) {
                super.onActivityDestroyed(act);
                List list = getActivities();
                for (Object weakReference : list) {
                    WeakReference<Activity> weak = (WeakReference<Activity>) weakReference;
                    // Compared by identity. The loop breaks right after the removal, because
                    // advancing the for-each after removing would throw
                    // ConcurrentModificationException.
                    if (weak.get() == act) {
                        getActivities().remove(weak);
                        break;
                    }
                }
            }
        });
        // 50 dp in pixels: density 2.0 gives 100, and density 2.75 gives 137.5, truncated to 137
        // by the cast.
        bannerHeight = (int) (50 * application.getResources().getDisplayMetrics().density);
    }

    public static void refreshBanners() {
        for (WeakReference<Activity> weak: activities) {
            Activity act = weak.get();
            // Cleared references, which return null, and finishing activities are skipped.
            if (act != null && !act.isFinishing())
                SafeModeBanner.addBanner(act);
        }
    }
}
