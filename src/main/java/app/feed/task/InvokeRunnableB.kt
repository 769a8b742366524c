/*
 * Adapts a Kotlin lambda to Runnable; each run call invokes it once and drops its result.
 */
package app.feed.task

/**
 * Runnable.
 */
class InvokeRunnableB(action: () -> Any) : Runnable {
    /**
     * Action.
     */
    private val action: () -> Any

    /**
     * Init.
     */
    init {
        this.action = action
    }

    /**
     * Run.
     */
    override fun run() {
        action.invoke()
    }
}
