/*
 * Butter Knife binding for MineFragment: the constructor finds each annotated view in source and
 * assigns it to the fragment's field, and unbind clears the same seven fields so the fragment
 * holds no views after teardown.
 */
package com.fenlarix.english.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.mine.cell.MineItemCell;
import com.fenlarix.english.ui.mine.cell.MineSubsCell;
import com.fenlarix.english.ui.mine.cell.MineUserInfoCell;

public class MineFragment_ViewBinding implements Unbinder {
    public MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must contain all seven views.
        target.user_info_cell = Utils.findRequiredViewAsType(source, R.id.user_info_cell, "field 'user_info_cell'", MineUserInfoCell.class);
        target.subs_cell = Utils.findRequiredViewAsType(source, R.id.subs_cell, "field 'subs_cell'", MineSubsCell.class);
        target.sl_item = Utils.findRequiredViewAsType(source, R.id.sl_item, "field 'sl_item'", ShadowLayout.class);
        target.item_voucher_code = Utils.findRequiredViewAsType(source, R.id.item_voucher_code, "field 'item_voucher_code'", MineItemCell.class);
        target.item_share = Utils.findRequiredViewAsType(source, R.id.item_share, "field 'item_share'", MineItemCell.class);
        target.item_language = Utils.findRequiredViewAsType(source, R.id.item_language, "field 'item_language'", MineItemCell.class);
        target.item_settings = Utils.findRequiredViewAsType(source, R.id.item_settings, "field 'item_settings'", MineItemCell.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, which marks the binding as used.
        this.target = null;

        target.user_info_cell = null;
        target.subs_cell = null;
        target.sl_item = null;
        target.item_voucher_code = null;
        target.item_share = null;
        target.item_language = null;
        target.item_settings = null;
    }
}
