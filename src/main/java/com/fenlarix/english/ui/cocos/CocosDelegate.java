/*
 * Lets CocosActivity pass back presses and release to its content handler and lifecycle events to
 * it as an observer.
 */
package com.fenlarix.english.ui.cocos;

import androidx.lifecycle.LifecycleObserver;

public interface CocosDelegate extends LifecycleObserver {

    void onExit();

    void release();

    boolean handleBackPressed();
}
