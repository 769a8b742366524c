/*
 * A guide step that, once its layout is inflated, loads a Lottie animation from the app's assets
 * into the animation view and loops it at normal speed and scale. The two constructors only pass
 * their arguments to RelativeGuide.
 */
package app.newhand;

import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlarix.english.common.R;

import com.app.hubert.guide.model.RelativeGuide;

public class NewHandLottieStep extends RelativeGuide {

    public NewHandLottieStep(int easterType,int id) {
        super(easterType,id);
    }

    public NewHandLottieStep(int easterType,int id, int direction) {
        super(easterType,id,direction);
    }

    @Override
    public void onLayoutInflated(View view) {
        // Any exception is swallowed, including an IOException from opening a missing asset, so a
        // failure just leaves the animation view blank.
        try {
            LottieAnimationView animationView = view.findViewById(R.id.animationView);
            if (animationView != null) {
                // The asset stream is loaded under the cache key "cache_shou", so views using the
                // same key can reuse the parsed composition.
                animationView.setAnimation(view.getContext().getAssets().open("lottie/course/course_shou.json"), "cache_shou");
                animationView.setRepeatMode(ValueAnimator.RESTART);
                // An INFINITE repeat count with RESTART mode replays the animation from the start
                // without end.
                animationView.setRepeatCount(ValueAnimator.INFINITE);
                animationView.setSpeed(1.0f);
                animationView.setScale(1f);
                animationView.enableMergePathsForKitKatAndAbove(true);
                animationView.playAnimation();
            }
        } catch (Exception ignored) {

        }
    }



}
