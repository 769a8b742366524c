/*
 * Both added hooks do nothing here. A subclass overrides the ones it needs.
 */
package component.web;

/**
 * The web activity's lifecycle, plus the page being closed and its cache being cleared.
 */
public class BaseWebCallback extends WebLifecycleListener {

    public void onFinish() {
    }

    public void clearCache() {
    }
}
