/*
 * Loading page that shows a Lottie animation above stroked text. onViewCreate keeps the animation
 * view in a field, makes it visible and starts it through playAnimation. onDetach stops and hides
 * it, and onReloadEvent consumes taps so this page never reloads.
 */
package app.ui.loadstate.callback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.kingja.loadsir.callback.Callback;
import com.fenlarix.english.common.R;
import com.fenlarix.english.common.util.StrokeTextView;

import com.blankj.utilcode.util.ThreadUtils;

public class LottieLoadingCallback extends Callback {

    public LottieAnimationView animationView;

    /**
     * A duration of zero or less means no composition is set on this view yet. The asset folder,
     * file, endless restart looping and unit speed and scale are therefore configured only on the
     * first play; later calls replay what is loaded.
     */
    private void playAnimation(LottieAnimationView animationView) {
        if (animationView.getDuration() <= 0) {
            animationView.setImageAssetsFolder("lottie/chilun/images");
            animationView.setAnimation("lottie/chilun/chilun.json");
            animationView.setRepeatMode(ValueAnimator.RESTART);
            animationView.setRepeatCount(ValueAnimator.INFINITE);
            animationView.setSpeed(1);
            animationView.setScale(1);
        }

        // Playback starts on the main thread 50 ms after the call rather than inline.
        ThreadUtils.getMainHandler().postDelayed(animationView::playAnimation, 50);
    }

    @Override
    public int onCreateView() {
        return R.layout.en_co_layout_load_distribute;
    }

    @Override
    public void onDetach() {
        // The field keeps its reference after detach; the next onViewCreate overwrites it.
        if (animationView != null) {
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context, View convertView) {

    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    public void onViewCreate(Context context, View convertView) {
        animationView = (LottieAnimationView) convertView.findViewById(R.id.lottie_animation);
        animationView.setVisibility(View.VISIBLE);
        StrokeTextView textView = (StrokeTextView) convertView.findViewById(R.id.tv);
        textView.setText(R.string.en_co_TG_529);
        textView.applyStroke(4, R.color.en_co_color_B662F3);
        playAnimation(animationView);
    }
}
