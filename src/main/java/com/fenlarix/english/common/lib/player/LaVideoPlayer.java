package com.fenlarix.english.common.lib.player;

import com.blankj.utilcode.util.ActivityUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.dialog.LaConfirmDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.gift.ToastHelper;
import app.ui.view.ClickViewUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ResourceUtils;
import f.x.b.k.f_2;
import f.x.b.k.l_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LaVideoPlayer extends StandardGSYVideoPlayer {
    public LaVideoPlayer(Context context) {
        super(context);
    }

    public LaVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void B(Context context) {
        super.B(context);
        initPlayerUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_custom;
    }

    @Override
    public void I0() {
        super.I0();
    }

    /**
     * Toggles the lock. Locking also calls w0(); the icon shows the state the lock has just
     * switched to.
     */
    @Override
    public void F0() {
        if (o1) {
            B1.setImageResource(R.drawable.en_lock_open);
            o1 = false;
        } else {
            B1.setImageResource(R.drawable.en_lock_close);
            o1 = true;
            w0();
        }
    }

    @Override
    public void w0() {
        super.w0();
    }

    private void updateLockVisibility(){
        // When locked, only the lock button B1 stays visible. When unlocked, F1, G1, v1 and B1 are
        // all shown.
        if(o1){
            P0(F1, View.INVISIBLE);
            P0(G1, View.INVISIBLE);
            P0(v1, View.INVISIBLE);
            P0(B1, View.VISIBLE);
        }else{
            P0(F1, View.VISIBLE);
            P0(G1, View.VISIBLE);
            P0(v1, View.VISIBLE);
            P0(B1, View.VISIBLE);
        }
    }

    @Override
    public void X0() {
        // Intentionally does nothing
    }

    @Override
    public void p0() {
        super.p0();
        updateLockVisibility();
    }

    @Override
    public void o0() {
        super.o0();
        updateLockVisibility();
    }

    @Override
    public void n0() {
        super.n0();
        updateLockVisibility();
    }

    @Override
    public void l0() {
        super.l0();
        updateLockVisibility();
    }

    @Override
    public void m0() {
        super.m0();
        updateLockVisibility();
    }

    @Override
    public void q0() {
        super.q0();
        updateLockVisibility();
    }

    @Override
    public void k0() {
        super.k0();
        updateLockVisibility();
    }

    private void initPlayerUi() {
        // hide title, back button and one more control
        z1.setVisibility(GONE);
        getTitleTextView().setVisibility(View.GONE);
        getBackButton().setVisibility(View.GONE);

        // seekbar look
        y1.setThumb(ResourceUtils.getDrawable(R.drawable.seekbar_thumb));
        y1.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.shape_player_seekbar_sing));

        // lock button
        o1 = true;
        F0();

        // touch gestures and show type
        setIsTouchWiget(false);
        setIsTouchWigetFull(false);
        // Sets show type 1 for every player through the static f_2, not for this one only.
        f_2.l(1);
        q();
        if (b_3 != null) {
            b_3.o();
        }

        // click effect on start and lock buttons
        ClickViewUtils.applyClickEffect(v1);
        ClickViewUtils.applyClickEffect(B1);
    }

    @Override
    public void U0() {
        if(!l_2.g(x0)){
            ToastHelper.showToastRes(R.string.en_co_TG_328);
            return;
        }
        LaConfirmDialog.showMessage(ActivityUtils.getTopActivity(), StringUtils.getString(R.string.en_co_TG_375),  new LaConfirmDialog.LaConfirmDialogCallback() {
            @Override
            public void onConfirm() {
                e0();
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void V1() {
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

    /**
     * Wraps the url as a single entry with key "", so playFromList picks it as the first and only
     * entry.
     */
    public boolean playUrl(String url, boolean useCache, File liveUrlFile, String title){
        List<Pair<String, String>> playUrlList = new ArrayList<>();
        playUrlList.add(Pair.create("", url));
        return playFromList(playUrlList, useCache, liveUrlFile, title);
    }

    public boolean playUrlDefault(String url, boolean useCache, String title){
        return playUrl(url, useCache, null, title);
    }

    public List<Pair<String,String>> sources;
    /**
     * Stores the list in sources and plays entry 0; an empty list throws.
     */
    public boolean playFromList(List<Pair<String, String>> playUrlList, boolean useCache, File liveUrlFile, String title){
        sources = playUrlList;
        String firstVideoKey = playUrlList.get(0).first;
        for(Pair<String, String> item : playUrlList){
            if(TextUtils.equals(item.first, firstVideoKey)){
                return Y(item.second, useCache, liveUrlFile, title);
            }
        }

        return false;
    }

    @Override
    public void b1(float x, float y) {
        super.b1(x, y);
        this.f1 = false;
        e1 = false;
        h1_2 = false;
    }

    public boolean playFromListDefault(List<Pair<String, String>> playUrlList, boolean useCache, String title){
        return playFromList(playUrlList, useCache, null, title);
    }


    public boolean clearLastThumb = true;

    @Override
    public void n() {
        // With clearLastThumb false, the base completion is skipped and autoCompletionListener
        // receives true.
        if(clearLastThumb) {
            super.n();
        }else{
            if(autoCompletionListener != null){
                autoCompletionListener.accept(true);
            }
        }
    }

    public Utils.Consumer<Boolean> autoCompletionListener;

    public void setAutoCompletionListener(Utils.Consumer<Boolean> listener){
        autoCompletionListener = listener;
    }

    public void setClearLastThump(boolean isClearLastThump) {
        clearLastThumb = isClearLastThump;
    }

    public float playbackSpeed = 1.0f;

}
