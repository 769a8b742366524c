/*
 * A fixed feedback category that holds an int id and a label. Its constructor hands
 * FeedBackBaseEntity the devalue constant defined there, and both getters return the fields as
 * they are.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;

/**
 * One of the feedback page's fixed categories: the id sent as the request's type, and its label.
 */
@Keep
public class FeedBackDefaultLocal extends FeedBackBaseEntity {
    public int id;
    public String value;

    public FeedBackDefaultLocal(int id, String value) {
        super(FeedBackBaseEntity.devalue);
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
