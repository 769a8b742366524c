/*
 * Two argument-free callbacks; what each one does is left entirely to the implementer.
 */
package com.fenlarix.english.common.ui.bean;

/**
 * Told when a dialog shows and when it goes away.
 */
public interface LifecycleConsumer<T> {
    void show();

    void dismiss();
}
