/*
 * A developer-list row whose tap runs custom code. The adapter gives it VIEW_TYPE_CLICK, and
 * subclasses implement click, which receives the context given at construction.
 */
package com.fenlarix.english.widget.developer.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

@Keep
public abstract class DeveloperClickEntity extends DeveloperEntity implements View.OnClickListener {
    public Context context;
    public String title;

    public DeveloperClickEntity(Context context, String title) {
        super(DeveloperEntity.VIEW_TYPE_CLICK);
        this.context = context;
        this.title = title;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tapped view and passes the stored context, which may differ from the
        // activity hosting the list.
        click(context);
    }

    public abstract void click(Context context);
}
