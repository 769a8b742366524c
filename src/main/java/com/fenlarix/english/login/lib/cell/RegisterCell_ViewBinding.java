/*
 * A ButterKnife view binding for RegisterCell: the constructor finds each required child view by
 * id, casts it, and stores it in the matching public field of the cell. unbind nulls those fields
 * and can run only once, since a second call finds the target cleared and throws.
 */
package com.fenlarix.english.login.lib.cell;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.common.lib.view.CommonViewPager;
import com.fenlarix.english.common.ui.cell.ToolbarCell;
import com.fenlarix.english.login.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegisterCell_ViewBinding implements Unbinder {
    public RegisterCell target;

    @UiThread
    public RegisterCell_ViewBinding(RegisterCell target) {
        // The cell itself is the search root because it inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public RegisterCell_ViewBinding(RegisterCell target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, with the quoted field name in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarCell.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", CommonViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
        target.mCheckbox_tv = Utils.findRequiredViewAsType(source, R.id.checkbox_tv, "field 'mCheckbox_tv'", TextView.class);
        target.mBottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'mBottomTv'", TextView.class);
        // Plain View fields need no cast, so findRequiredView is used instead of the typed lookup.
        target.username_underline = Utils.findRequiredView(source, R.id.username_underline, "field 'username_underline'");
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
        target.mUsernameAreaCode = Utils.findRequiredViewAsType(source, R.id.username_area_code, "field 'mUsernameAreaCode'", TextView.class);
        target.mUsernameLine = Utils.findRequiredView(source, R.id.username_line, "field 'mUsernameLine'");
        target.mUserNameDelete = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mUserNameDelete'", ImageView.class);
        target.ipCell = Utils.findRequiredViewAsType(source, R.id.ipCell, "field 'ipCell'", RegistIPCell.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterCell target = this.target;
        // A second unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so this binding drops its reference
        // to the cell.
        this.target = null;

        target.toolbar = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;
        target.tvTitle = null;
        target.btn = null;
        target.mCheckbox_tv = null;
        target.mBottomTv = null;
        target.username_underline = null;
        target.mUsername = null;
        target.mUsernameAreaCode = null;
        target.mUsernameLine = null;
        target.mUserNameDelete = null;
        target.ipCell = null;
    }
}
