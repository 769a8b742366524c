package com.fenlarix.english.common.lib.player;

import com.blankj.utilcode.util.AdaptScreenUtils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.fenlarix.english.common.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import app.gift.GradientDrawableUtils;
import app.ui.callbacks.LifecycleCallbacks;
import app.video.VideoPlayerManager;
import com.blankj.utilcode.util.ResourceUtils;
import f.x.b.g.e_2;
import f.x.b.k.c_2;
import f.x.b.k.f_2;

import java.io.File;
import java.util.List;

import moe.codeest.enviews.ENDownloadView;

/**
 * Video player with a custom controller layout. Each instance uses its own manager,
 * looked up by a key built from the play position and play tag.
 */
public class LaMultiControllerVideoPlayer extends StandardGSYVideoPlayer {
    public View.OnClickListener containerListener;
    public boolean changeTransform;
    public LifecycleCallbacks customListener;

    public boolean progressBarVisible = false;

    public static String buildKey(int bizId) {
        return "GSY_" + bizId;
    }

    public LaMultiControllerVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LaMultiControllerVideoPlayer(Context context) {
        super(context);
    }

    public LaMultiControllerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void B(Context context) {
        super.B(context);

        // H1 is shown only when the state value m is -1, 0 or 7; any other state at init leaves it
        // as the layout set it.
        if (H1 != null) {
            if (m == -1 || m == 0 || m == 7) {
                H1.setVisibility(View.VISIBLE);
            }
        }

        // Replace the audio focus listener with one that ignores focus changes
        H0 = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
    }

    @Override
    public void C(Context context) {
        super.C(context);
    }


    @Override
    public void X0() {
        // Intentionally does nothing
    }


    @Override
    public void I0() {
        logEvent("onClickUiToggle  mCurrentState=" + m);

        // While k0, o1 and p1 are all true, a tap only reveals B1 and changes no other control.
        if (k0 && o1 && p1) {
            P0(B1, VISIBLE);
            return;
        }

        if (m == 1) {
            if (G1 != null) {
                if (G1.getVisibility() == VISIBLE) {
                    M1();
                } else {
                    q0();
                }
            }
        } else if (m == 2) {
            if (G1 != null) {
                if (G1.getVisibility() == VISIBLE) {
                    L1();
                } else {
                    // The m values 2 and 5 take the same branch to show the controls; 5 also calls
                    // h0() afterwards.
                    P0(F1, VISIBLE);
                    // Goes through progressBarVisible rather than forcing G1 visible, so a bar
                    // hidden by setProgressBar stays hidden.
                    updateProgressVisibility();
                    P0(v1, VISIBLE);
                    P0(x1, View.INVISIBLE);
                    P0(H1, View.INVISIBLE);
                    P0(I1, View.INVISIBLE);
                    P0(B1, k0 && p1 ? VISIBLE : GONE);
                    if (x1 instanceof ENDownloadView) {
                        ((ENDownloadView) x1).reset();
                    }
                    V1();
                }
            }

        } else if (m == 5) {
            if (G1 != null) {
                if (G1.getVisibility() == VISIBLE) {
                    J1();
                } else {
                    P0(F1, VISIBLE);
                    updateProgressVisibility();
                    P0(v1, VISIBLE);
                    P0(x1, View.INVISIBLE);
                    P0(H1, View.INVISIBLE);
                    P0(I1, View.INVISIBLE);
                    P0(B1, k0 && p1 ? VISIBLE : GONE);
                    if (x1 instanceof ENDownloadView) {
                        ((ENDownloadView) x1).reset();
                    }
                    V1();
                    h0();
                }

            }
        } else if (m == 6) {
            if (G1 != null) {
                if (G1.getVisibility() == VISIBLE) {
                    I1();
                } else {
                    k0();
                }
            }
        } else if (m == 3) {
            if (G1 != null) {
                if (G1.getVisibility() == VISIBLE) {
                    K1();
                } else {
                    o0();
                }
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer F1(Point point, boolean actionBar, boolean statusBar) {
        LaMultiControllerVideoPlayer temp = (LaMultiControllerVideoPlayer) super.F1(point, actionBar, statusBar);
        // The copy that super.F1 returns loses v1; it is hidden and then set to null, so code on
        // that instance has to handle a null v1.
        temp.v1.setVisibility(View.GONE);
        temp.v1 = null;
        return temp;
    }

    @Override
    public GSYBaseVideoPlayer G1(Context context, boolean actionBar, boolean statusBar) {
        LaMultiControllerVideoPlayer temp = (LaMultiControllerVideoPlayer) super.G1(context, actionBar, statusBar);
        return temp;
    }

    @Override
    public void V1() {
        // The image for v1 comes from m: en_player_start when m is 2 or 7, en_player_stop for
        // every other state.
        if (v1 instanceof ImageView) {
            ImageView tempImageView = (ImageView) v1;
            if (m == 2) {
                tempImageView.setImageResource(R.drawable.en_player_start);
            } else if (m == 7) {
                tempImageView.setImageResource(R.drawable.en_player_start);
            } else {
                tempImageView.setImageResource(R.drawable.en_player_stop);
            }


        }

    }

    @Override
    public void s0() {
        // With an empty z0 nothing happens, whatever the state.
        if (TextUtils.isEmpty(z0)) {
            return;
        }
        if (m == 0 || m == 7) {
            if (C0()) {
                U0();
            } else {
                d0();
            }
        } else if (m == 2) {
            // A failure in d() is only logged, so the E0 callbacks still run.
            try {
                d();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (E0 != null && D()) {
                if (k0) {
                    E0.G(y0, A0, this);
                } else {
                    E0.U(y0, A0, this);
                }
            }
        } else if (m == 5) {
            if (E0 != null && D()) {
                if (k0) {
                    E0.P(y0, A0, this);
                } else {
                    E0.R(y0, A0, this);
                }
            }
            // c0() is skipped when n0 or s0 is set; in both cases the manager is still started and
            // the state becomes 2.
            if (n0 || s0) {

            } else {
                c0();
            }
            try {
                getGSYVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            setStateAndUi(2);
        } else if (m == 6) {
            d0();
        }
    }

    @Override
    public VideoPlayerManager getGSYVideoManager() {
        // Runs X on the application context every time before the manager is returned, so the
        // manager keeps no reference to an activity.
        VideoPlayerManager.getManager(getKey()).X(getContext().getApplicationContext());
        return VideoPlayerManager.getManager(getKey());
    }

    /**
     * The key is "GSY_" plus n, followed by w0_2. With n 3 and w0_2 "home" it is "GSY_3home". If n
     * is still -22 or w0_2 is empty, the problem is only logged and a key is built anyway.
     */
    public String getKey() {
        if (n == -22) {
            String tag = LaMultiControllerVideoPlayer.class.getSimpleName();
            c_2.e(tag + " used getKey() ******* PlayPosition never set. ********");
        }

        if (TextUtils.isEmpty(w0_2)) {
            String tag = LaMultiControllerVideoPlayer.class.getSimpleName();
            c_2.e(tag + " used getKey() ******* PlayTag never set. ********");
        }

        return buildKey(n) + w0_2;
    }

    @Override
    public int getFullId() {
        return VideoPlayerManager.FULL_CONTAINER_ID;
    }

    @Override
    public int getSmallId() {
        return VideoPlayerManager.SMALL_CONTAINER_ID;
    }

    @Override
    public boolean x(Context context) {
        return VideoPlayerManager.exitFullScreen(context, getKey());
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_multi_controller_custom;
    }

    public void resetUi() {

        try {
            setStateAndUi(6);
            if (y1 != null) {
                y1.setProgress(0);
            }
            // The time text is reset only when both C1 and D1 exist, although only C1 is written.
            if (C1 != null && D1 != null) {
                C1.setText("00:00");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public boolean playFromList(List<Pair<String, String>> playUrlList, boolean useCache, File liveUrlFile, String title) {
        // Throws on an empty list. The first entry always matches its own key, so the loop plays
        // entry 0 and the false at the end is never reached.
        String firstVideoKey = playUrlList.get(0).first;
        for (Pair<String, String> item : playUrlList) {
            if (TextUtils.equals(item.first, firstVideoKey)) {
                return Y(item.second, useCache, liveUrlFile, title);
            }
        }
        return false;
    }


    public boolean playFromListDefault(List<Pair<String, String>> playUrlList, boolean useCache, String title) {
        return playFromList(playUrlList, useCache, null, title);
    }

    @Override
    public void b(Surface surface) {
        super.b(surface);
        // The mirror is applied again after every surface change, because setting up a new surface
        // can drop the transform set earlier.
        if (changeTransform)
            flipHorizontally();

    }

    @Override
    public void d() {
        super.d();
    }


    @Override
    public void e() {
        super.e();
    }

    @Override
    public void f(boolean fullFlag) {
        super.f(fullFlag);
    }


    @Override
    public void c(int diff) {
        super.c(diff);
    }

    @Override
    public void b1(float x, float y) {
        super.b1(x, y);
        // After the base handler these three flags are cleared, so touch gestures do not keep
        // acting on the player.
        this.f1 = false;
        e1 = false;
        h1_2 = false;
    }

    @Override
    public void i(Surface surface, int width, int height) {
        super.i(surface, width, height);
        if (changeTransform)
            flipHorizontally();
    }

    /**
     * Mirrors around the horizontal centre of b_3. With a width of 400 the pivot x is 200.
     */
    public void flipHorizontally() {
        Matrix m = new Matrix();
        m.setScale(-1, 1, b_3.h() / 2, 0);
        b_3.x(m);
        b_3.k();
    }

    @Override
    public void k(int what, int extra) {
        super.k(what, extra);
        logEvent("=== onError  what=" + what + "   extra=" + extra);
    }

    @Override
    public void n() {
        // The base n() is not called, so completion handling is left entirely to customListener.
        if (customListener != null) {
            customListener.onAutoComplete();
        }
    }

    @Override
    public void a() {
        super.a();
        logEvent("=== onCompletion");
    }

    @Override
    public void o() {
        super.o();
    }

    @Override
    public void m() {
        super.m();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void m0() {
        super.m0();
        updateProgressVisibility();
    }

    @Override
    public void p0() {
        super.p0();
        updateProgressVisibility();
        if (this.customListener != null) {
            this.customListener.onPlaying();
        }
    }

    @Override
    public void n0() {
        super.n0();
        updateProgressVisibility();
        if (customListener != null) {
            customListener.onPaused();
        }
    }

    @Override
    public void q0() {
        super.q0();
        updateProgressVisibility();
    }

    @Override
    public void o0() {
        super.o0();
        updateProgressVisibility();
        if (customListener != null) {
            customListener.onBuffering();
        }

    }

    @Override
    public void l0() {
        super.l0();
        updateProgressVisibility();
        logEvent("changeUiToError");
    }

    @Override
    public void k0() {
        super.k0();
        updateProgressVisibility();
    }

    private void updateProgressVisibility() {
        // progressBarVisible sets how G1 looks in every UI state below; INVISIBLE keeps the layout
        // space that G1 takes.
        if (progressBarVisible) {
            P0(G1, VISIBLE);
        } else {
            P0(G1, INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.surface_container) {
            if (containerListener != null) {
                containerListener.onClick(v);
            }
        }
    }

    public void setChangeTransform(boolean changeTransform) {
        this.changeTransform = changeTransform;
    }

    public void setContainerListener(View.OnClickListener containerListener) {
        this.containerListener = containerListener;
    }

    public void setLaPlayerCustomListener(LifecycleCallbacks listener) {
        this.customListener = listener;
    }

    public void setNeedMute(boolean isNeed) {
        try {
            VideoPlayerManager videoPlayerManager = VideoPlayerManager.getManager(getKey());
            videoPlayerManager.d0(isNeed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag change applies from the next state change onward; G1 is not shown or hidden here.
     * The seek bar receives a touch listener that returns true, so the user can no longer drag to
     * seek.
     */
    public void setProgressBar(boolean visible) {
        progressBarVisible = visible;
        if (G1 != null) {
            // Each corner radius is AdaptScreenUtils.pt2Px(30.0F).
            float[] rectf = {AdaptScreenUtils.pt2Px(30.0F), AdaptScreenUtils.pt2Px(30.0F), AdaptScreenUtils.pt2Px(30.0F), AdaptScreenUtils.pt2Px(30.0F)};

            GradientDrawable gradientDrawable = GradientDrawableUtils.createShapeDrawable(R.color.color_191F24, R.color.en_co_no, 0, rectf, null, null);

            G1.setBackground(gradientDrawable);
        }

        if (y1 != null) {
            y1.setOnTouchListener((v, event) -> true);
        }
        if (y1 != null) {
            y1.setThumb(ResourceUtils.getDrawable(R.drawable.seekbar_thumb));
            y1.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.shape_player_seekbar_sing));
        }
    }

    public void setShowType(int showType) {

        // The show type is a static value in f_2, so it applies to every player. q() and b_3.o()
        // then re-lay the current view.
        f_2.l(showType);
        q();

        if (b_3 != null) {
            b_3.o();
        }
    }

    public void setVideoProgressListener(e_2 videoProgressListener){
        setGSYVideoProgressListener(videoProgressListener);
    }

    private void logEvent(String msg) {
        // Debug logging is disabled
    }
}
