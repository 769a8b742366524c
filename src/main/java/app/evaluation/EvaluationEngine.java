/*
 * Contract for an evaluation engine: start checks, starting with or without a permission step,
 * stopping, and lifecycle hooks.
 */
package app.evaluation;

public interface EvaluationEngine {
    boolean isRunning();

    boolean canStart();

    void start(String text, String name);

    void startWithPermission(String text, int compatibility, String filePath);

    void stop();

    void onCreate();

    void onResume();

    void onStop();

    void onDestroy();
}
