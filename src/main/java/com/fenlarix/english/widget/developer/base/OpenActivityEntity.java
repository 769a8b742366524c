/*
 * A developer-list row with VIEW_TYPE_OPEN_ACTIVITY that opens either an activity class or a path.
 * DeveloperActivity routes to whichever is set.
 */
package com.fenlarix.english.widget.developer.base;

import android.content.Context;

import androidx.annotation.Keep;

import com.fenlarix.component.mvvm.BaseActivity;

@Keep
public class OpenActivityEntity extends DeveloperEntity {
    public Context context;
    public String title;
    public Class<? extends BaseActivity> launch;
    public String path;

    /**
     * This constructor sets only launch and leaves path null; the other constructor does the
     * reverse.
     */
    public OpenActivityEntity(Context context, String title, Class<? extends BaseActivity> launch) {
        super(DeveloperEntity.VIEW_TYPE_OPEN_ACTIVITY);
        this.context = context;
        this.title = title;
        this.launch = launch;
    }

    public OpenActivityEntity(Context context, String title, String path) {
        super(DeveloperEntity.VIEW_TYPE_OPEN_ACTIVITY);
        this.context = context;
        this.title = title;
        this.path = path;
    }

    public Class<? extends BaseActivity> getLaunch() {
        return launch;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
