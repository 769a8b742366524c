/* Stand-in for XPopup's PopupAnimation: how a popup's content comes in and goes out. */
package com.lxj.xpopup.enums;

/**
 * XPopup's enum also has alpha, corner-scale and other-side translation animations; only these
 * four values exist in this stub.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromBottom,
    TranslateFromRight,
    NoAnimation
}
