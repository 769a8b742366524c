package com.fenlarix.english.common.lib.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.ColorInt;

import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.dialog.LaConfirmDialog;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.gift.ToastHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import f.x.b.c_2;
import f.x.b.g.e_2;
import f.x.b.k.f_2;
import f.x.b.k.l_2;

import java.io.File;
import java.util.List;

public class LaNewRegistControllerVideoPlayer extends StandardGSYVideoPlayer {
    public List<Pair<String,String>> pendingSources;
    public boolean clearLastThumb = true;

    public LaNewRegistControllerVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LaNewRegistControllerVideoPlayer(Context context) {
        super(context);
    }

    public LaNewRegistControllerVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void X0() {
        // Intentionally does nothing
    }

    @Override
    public void B(Context context) {
        super.B(context);
    }

    @Override
    public void U0() {
        // When l_2.g(x0) is false, a toast is shown and nothing plays. Otherwise e0() runs only
        // after the user confirms the dialog.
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

    /**
     * Keeps the list in pendingSources and plays entry 0; an empty list throws.
     */
    public boolean playFromList(List<Pair<String, String>> playUrlList, boolean useCache, File liveUrlFile, String title){
        pendingSources = playUrlList;
        String firstVideoKey = playUrlList.get(0).first;
        for(Pair<String, String> item : playUrlList){
            if(TextUtils.equals(item.first, firstVideoKey)){
                return Y(item.second, useCache, liveUrlFile, title);
            }
        }

        return false;
    }


    public boolean playFromListDefault(List<Pair<String, String>> playUrlList, boolean useCache, String title){
        return playFromList(playUrlList, useCache, null, title);
    }

    @Override
    public void b1(float x, float y) {
        super.b1(x, y);
        this.f1 = false;
        e1 = false;
        h1_2 = false;
    }



    @Override
    public int getLayoutId() {
        return R.layout.player_empty_controller_custom;
    }


    @Override
    public void n() {
        // With clearLastThumb false, the base completion handling is skipped and only
        // autoCompletionListener is told, with true.
        if(clearLastThumb) {
            super.n();
        }else{
            if(autoCompletionListener != null){
                autoCompletionListener.accept(true);
            }
        }
    }

    public Utils.Consumer<Boolean> autoCompletionListener;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.surface_container) {
            if (containerListener != null) {
                containerListener.onClick(v);
            }
        }
    }

    public View.OnClickListener containerListener;
    public void setContainerListener(View.OnClickListener containerListener) {
        this.containerListener = containerListener;
    }

    public void setAutoCompletionListener(Utils.Consumer<Boolean> listener){
        autoCompletionListener = listener;
    }

    @Override
    public void setBackgroundColor(@ColorInt int color){
        View root = findViewById(R.id.r_root);
        root.setBackgroundColor(color);
    }

    public void setNeedMute(boolean isNeed) {
        // Mute is applied only when the manager is a c_2; any other manager is left unchanged.
        f.x.b.l.a.a videoPlayerManager = getGSYVideoManager();
        if(videoPlayerManager instanceof c_2){
            ((c_2)videoPlayerManager).d0(isNeed);
        }
    }

    /**
     * The show type is global in f_2, so it changes every player. q() and b_3.o() re-lay this one.
     */
    public void setShowType(int showType) {
        f_2.l(showType);
        q();

        if (b_3 != null) {
            b_3.o();
        }
    }

    public void setVideoProgressListener(e_2 videoProgressListener){
        setGSYVideoProgressListener(videoProgressListener);
    }

    public void setClearLastThump(boolean isClearLastThump) {
        clearLastThumb = isClearLastThump;
    }
}
