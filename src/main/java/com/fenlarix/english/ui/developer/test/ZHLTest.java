/*
 * Developer page for Lottie playback. Tapping the layout's Lottie view loads a looping course
 * animation on the first tap and replays it on later taps. Tapping the container discards its old
 * child and builds a new full-size view that plays the next animation from a list, chosen
 * round-robin by lottieContainerIndex. The three numbered buttons are wired to click1, click2 and
 * click3.
 */
package com.fenlarix.english.ui.developer.test;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlarix.english.R;

import com.blankj.utilcode.util.LogUtils;
import ui.touch.effect.ButtonEffects;
import app.developer.base.BaseDeveloperPage;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ZHLTest extends BaseDeveloperPage {

    /**
     * Round-robin position into the container's animation list; it holds the index to use on the
     * next tap.
     */
    public int lottieContainerIndex = 0;

    private void clickLottieContainer(FrameLayout container) {
        // Clears the previous view first, so the container shows only one animation at a time.
        container.removeAllViews();
        LottieAnimationView view = new LottieAnimationView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(view, params);

        // each entry: animation json path and image assets folder
        List<Pair<String, String>> lotties = new ArrayList<>();
        lotties.add(new Pair<>("lottie/course/course_free1.json", "lottie/course"));

        // With the single entry, every tap gives 0 % 1 = 0 and stores 1, then 1 % 1 = 0 again, so
        // the same animation always plays.
        int index = lottieContainerIndex % lotties.size();
        // Storing index + 1 instead of incrementing keeps the counter no larger than the list
        // size, so it cannot overflow.
        lottieContainerIndex = index + 1;

        Pair<String, String> pair = lotties.get(index);
        String assetUrl = pair.getFirst();
        String assetImagePath = pair.getSecond();
        // The image folder is set only when given, so an animation without images needs no folder.
        if (!TextUtils.isEmpty(assetImagePath)) {
            view.setImageAssetsFolder(assetImagePath);
        }
        view.setAnimation(assetUrl);
        // RESTART with INFINITE loops forever, starting again from the first frame each time.
        view.setRepeatMode(ValueAnimator.RESTART);
        view.setRepeatCount(ValueAnimator.INFINITE);
        view.setSpeed(1f);
        view.setScale(1f);
        // Merge paths are off by default in Lottie; this turns them on for animations that use
        // them.
        view.enableMergePathsForKitKatAndAbove(true);
        view.playAnimation();
    }

    private void clickLottieSingle(LottieAnimationView view) {
        // getDuration() is 0 until an animation has been loaded, so setup runs only on the first
        // tap; later taps only call playAnimation.
        if (view.getDuration() <= 0) {
            String assetImagePath = "lottie/course";
            if (!TextUtils.isEmpty(assetImagePath)) {
                view.setImageAssetsFolder(assetImagePath);
            }
            String assetUrl = "lottie/course/course_free1.json";
            view.setAnimation(assetUrl);
            view.setRepeatMode(ValueAnimator.RESTART);
            view.setRepeatCount(ValueAnimator.INFINITE);
            view.setSpeed(1f);
            view.setScale(1f);
            view.enableMergePathsForKitKatAndAbove(true);
        }
        view.playAnimation();
    }

    private void print(String str) {
        // Logs at error level under the tag "print".
        LogUtils.e("print", str);
    }

    @Override
    public void initData() {
        ButtonEffects.applyDefaultOrangeButton(findViewById(R.id.tv_1), v -> click1());
        ButtonEffects.applyDefaultOrangeButton(findViewById(R.id.tv_2), v -> click2());
        ButtonEffects.applyDefaultOrangeButton(findViewById(R.id.tv_3), v -> click3());
        LottieAnimationView view = findViewById(R.id.lottie);
        view.setOnClickListener(v -> clickLottieSingle(view));
        FrameLayout container = findViewById(R.id.lottie_container);
        container.setOnClickListener(v -> clickLottieContainer(container));
    }

    private void click1() {

    }

    private void click2() {

    }

    private void click3() {

    }

    @Override
    public String getTitle() {
        return "ZHL Test";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.developer_zhl;
    }
}
