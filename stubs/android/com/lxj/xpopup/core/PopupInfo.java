/* Stand-in for XPopup's PopupInfo: the options a popup is shown with. */
package com.lxj.xpopup.core;

import android.graphics.Color;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public int shadowBgColor = Color.parseColor("#7F000000");
    /**
     * No popup view here reads hasBlurBg, enableDrag or isMoveUpToKeyboard, while XPopup acts on
     * all three.
     */
    public boolean hasBlurBg;
    public boolean isViewMode;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public Boolean isMoveUpToKeyboard = true;
    public Boolean autoOpenSoftInput = false;
    public boolean enableDrag = true;
    public boolean isThreeDrag;
    public boolean isDestroyOnDismiss;
    public int animationDuration = 300;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public XPopupCallback xPopupCallback;
}
