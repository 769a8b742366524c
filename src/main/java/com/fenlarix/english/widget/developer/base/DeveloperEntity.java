/*
 * The base row for the developer list. It stores the view type given at construction and reports
 * it to the multi-item adapter, which uses it to choose the row binder.
 */
package com.fenlarix.english.widget.developer.base;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class DeveloperEntity implements MultiItemEntity {
    public static final int VIEW_TYPE_OPEN_ACTIVITY = 1;
    public static final int VIEW_TYPE_CLICK = 2;
    public int _viewType;

    public DeveloperEntity(int _viewType) {
        this._viewType = _viewType;
    }

    @Override
    public int getItemType() {
        return _viewType;
    }
}
