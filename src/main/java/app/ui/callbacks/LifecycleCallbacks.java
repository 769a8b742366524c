/*
 * No-op start, stop, pause and resume hooks that subclasses can override selectively.
 */
package app.ui.callbacks;

public class LifecycleCallbacks {
    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
