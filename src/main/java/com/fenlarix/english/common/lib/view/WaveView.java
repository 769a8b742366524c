/*
 * Draws expanding circles from the view's centre. While running, a self-reposting runnable adds a
 * Ripple at most once per speed milliseconds. onDraw draws each ripple younger than duration,
 * removes older ones and keeps redrawing every 10 ms while any remain. Each ripple's radius grows
 * from initialRadius to maxRadius through the interpolator over duration while its alpha falls
 * from 255 toward 0. stop only halts new ripples and lets current ones finish, while reset also
 * drops them.
 */
package com.fenlarix.english.common.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {

    public boolean running;
    public long duration = 2000;//ms
    public int speed = 500;//ms
    public float initialRadius;
    public float maxRadius;
    /**
     * Used only when no explicit maxRadius was set: a size change then makes maxRadius this share
     * of half the smaller side, so 200 by 300 gives 85.
     */
    public float maxRadiusRate = 0.85f;
    /**
     * addWave skips a tick when fewer than speed ms have passed since this time.
     */
    public long lastWaveTime;
    public Interpolator interpolator = new LinearInterpolator();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<Ripple> waves = new ArrayList<>();
    public boolean maxRadiusSet;

    public class Ripple {

        public long startTime;

        public Ripple() {
            startTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            // Alpha follows the radius fraction; with linear interpolation a ripple halfway to
            // maxRadius gets (int) (255 - 0.5 * 255) = 127.
            float percent = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            return (int) (255 - interpolator.getInterpolation(percent) * 255);
        }

        public float getRadius() {
            // Age divided by duration, so 1000 ms into 2000 gives 0.5 and, with linear
            // interpolation, a radius midway between initialRadius and maxRadius; past duration
            // the fraction exceeds 1, but onDraw removes such ripples.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
        }

    }

    public Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addWave();
                // Reposts itself every speed ms; the running check comes first, so a stop takes
                // effect at the next tick.
                postDelayed(waveRunnable, speed);
            }
        }
    };

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context) {
        super(context);
    }

    private void addWave() {
        long now = System.currentTimeMillis();
        if (now - lastWaveTime < speed)
            return;
        Ripple wave = new Ripple();
        waves.add(wave);
        invalidate();
        lastWaveTime = now;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (!running) {
            running = true;
            // Runs the first tick at once, adding a ripple right away if at least speed ms have
            // passed since the last one.
            waveRunnable.run();
        }
    }

    public void stop() {
        running = false;
    }

    public void reset() {
        running = false;
        waves.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Iterator<Ripple> iterator = waves.iterator();
        while (iterator.hasNext()) {
            Ripple wave = iterator.next();
            float radius = wave.getRadius();
            // Age is checked against duration during the draw, so expired ripples are dropped
            // without a separate timer.
            if (System.currentTimeMillis() - wave.startTime < duration) {
                paint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        if (waves.size() > 0) {
            // Redraws about every 10 ms while ripples remain; once the list empties, drawing stops
            // until addWave invalidates again.
            postInvalidateDelayed(10);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // An explicit setMaxRadius takes precedence over the rate, even on later size changes.
        if (!maxRadiusSet) {
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // A null interpolator falls back to linear, so getRadius and getAlpha never get a null
        // one.
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }


}
