/*
 * Response body: rewardList holds one Sticker each, with a name and picture URL. collected is an
 * int flag, not a boolean.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The stickers of the collection house: those of the level's lessons, collected (1) or not yet (0).
 */
@Keep
public class CollectionHouseResponse implements Serializable {
    public List<Sticker> rewardList;

    @Keep
    public static class Sticker implements Serializable {
        public String rewardName;
        public String rewardUrl;
        public int collected;
    }
}
