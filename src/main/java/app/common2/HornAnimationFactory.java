/*
 * Builds a new AnimationDrawable from six icon_horn drawables shown 500 ms each, for a 3000 ms
 * cycle. Each call returns a fresh, unstarted instance. The caller attaches it to a view and calls
 * start(), and because oneShot stays false it repeats.
 */
package app.common2;

import android.graphics.drawable.AnimationDrawable;

import com.fenlarix.english.R;

import com.blankj.utilcode.util.ResourceUtils;

/**
 * 喇叭的动画
 */
public class HornAnimationFactory {

    public static AnimationDrawable createHornAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(ResourceUtils.getDrawable(R.drawable.icon_horn_0), 500);
        animationDrawable.addFrame(ResourceUtils.getDrawable(R.drawable.icon_horn_1), 500);
        animationDrawable.addFrame(ResourceUtils.getDrawable(R.drawable.icon_horn_2), 500);
        animationDrawable.addFrame(ResourceUtils.getDrawable(R.drawable.icon_horn_3), 500);
        animationDrawable.addFrame(ResourceUtils.getDrawable(R.drawable.icon_horn_4), 500);
        animationDrawable.addFrame(ResourceUtils.getDrawable(R.drawable.icon_horn_5), 500);
        return animationDrawable;
    }
}
