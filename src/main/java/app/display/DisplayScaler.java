/*
 * Every method returns the Resources that one of two MyAdaptScreenUtils calls gives back, adaptMax
 * or adaptMin, so callers use the result in place of the resources they passed in.
 */
package app.display;

import android.content.res.Resources;

import com.fenlarix.english.common.lib.screen.MyAdaptScreenUtils;

/**
 * Screen scaling by the app's design size: the longer side (the default for the landscape screens)
 * or the shorter side.
 */
public class DisplayScaler {

    public static Resources adaptDefault(Resources resources) {
        return MyAdaptScreenUtils.adaptMax(resources);
    }

    public static Resources adaptResources(Resources resources) {
        return adaptDefault(resources);
    }

    public static Resources adaptMinSideDefault(Resources resources) {
        return MyAdaptScreenUtils.adaptMin(resources);
    }
}
