/*
 * Binds each view of the login cell to its public field and clears those fields again. Each lookup
 * is a required one, so a view missing from the inflated layout fails at bind time instead of
 * leaving a null field. unbind works once. It drops its reference to the target and then nulls
 * every field it set.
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

public class LoginCell_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public LoginCell target;

    @UiThread
    public LoginCell_ViewBinding(LoginCell target) {
        this(target, target);
    }

    @UiThread
    public LoginCell_ViewBinding(LoginCell target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarCell.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", CommonViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mLogin = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mLogin'", TextView.class);
        target.mBottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'mBottomTv'", TextView.class);
        // Looked up as a plain View because no widget methods are needed on it.
        target.username_underline = Utils.findRequiredView(source, R.id.username_underline, "field 'username_underline'");
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", EditText.class);
        target.mUsernameAreaCode = Utils.findRequiredViewAsType(source, R.id.username_area_code, "field 'mUsernameAreaCode'", TextView.class);
        target.mUsernameLine = Utils.findRequiredView(source, R.id.username_line, "field 'mUsernameLine'");
        target.mUserNameDelete = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mUserNameDelete'", ImageView.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        target.mPassword_delete = Utils.findRequiredViewAsType(source, R.id.password_delete, "field 'mPassword_delete'", ImageView.class);
        target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
    }

    /**
     * The target is cleared first, so a second call throws instead of nulling again. All 13 view
     * fields set by the constructor are reset to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginCell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;
        target.mLogin = null;
        target.mBottomTv = null;
        target.username_underline = null;
        target.mUsername = null;
        target.mUsernameAreaCode = null;
        target.mUsernameLine = null;
        target.mUserNameDelete = null;
        target.mPassword = null;
        target.mPassword_delete = null;
        target.mForgetPassword = null;
    }
}
