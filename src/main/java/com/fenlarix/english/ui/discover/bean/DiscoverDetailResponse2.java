/*
 * A plain holder filled from the picture book list reply. Each getter and setter reads or writes
 * its field directly, with nothing checked or derived. Because it is Serializable, a page can be
 * put into an intent or a bundle.
 */
package com.fenlarix.english.ui.discover.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * A picture book page: its picture, its audio and the text read.
 */
@Keep
public class DiscoverDetailResponse2 implements Serializable {
    public String imgName;
    public String audioName;
    public String play;
    public String readExplain;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getReadExplain() {
        return readExplain;
    }

    public void setReadExplain(String readExplain) {
        this.readExplain = readExplain;
    }
}
