/*
 * Built in code as a 96 dp mascot image, hidden until setConfig turns effects on. Each refresh
 * restarts a single 800 ms bounce, held in greeting, so that a new bounce or the screen stopping
 * can end it.
 */
package com.fenlarix.english.login.lib.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.SizeUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenlarix.english.login.R;

/**
 * The mascot beside the sign-up form, shown when the screen is opened with the mascot's effects
 * (IS_IP_EFFECTS): it greets the child with a bounce when the form opens or is refilled, and
 * stops with the screen.
 */
public class RegistIPCell extends FrameLayout implements LifecycleObserver {
    public ImageView mascot;
    public boolean effects;
    public int habitTab;
    public YoYo.YoYoString greeting;

    public RegistIPCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mascot = new ImageView(context);
        mascot.setImageResource(R.drawable.icon_collect_1);
        addView(mascot, new LayoutParams(SizeUtils.dp2px(96), SizeUtils.dp2px(96), Gravity.CENTER));
        // Starts GONE, so the mascot takes no room unless setConfig enables effects.
        setVisibility(GONE);
    }

    public void setConfig(boolean effects, int habitTab) {
        this.effects = effects;
        this.habitTab = habitTab;
        setVisibility(effects ? VISIBLE : GONE);
    }

    public void refresh() {
        // Without effects, nothing plays.
        if (!effects) return;
        // The previous bounce is stopped first, so two never run on the mascot at once.
        if (greeting != null) greeting.stop();
        greeting = YoYo.with(Techniques.Bounce).duration(800).playOn(mascot);
    }

    /**
     * The lifecycle methods run only once this cell is added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        refresh();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (greeting != null) greeting.stop();
    }
}
