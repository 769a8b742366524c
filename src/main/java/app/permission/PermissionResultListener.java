/*
 * Receives a permission outcome: true when granted, false otherwise.
 */
package app.permission;

public interface PermissionResultListener {
    void onResult(boolean result);
}
