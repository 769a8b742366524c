/*
 * Body of the picture book list call; DiscoverDetailViewModel fills pictureBookId from
 * loadDetail's argument.
 */
package com.fenlarix.english.ui.discover.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Which picture book to load.
 */
@Keep
public class DiscoverRequest implements Serializable {
    public long pictureBookId;

    public DiscoverRequest(long pictureBookId) {
        this.pictureBookId = pictureBookId;
    }
}
