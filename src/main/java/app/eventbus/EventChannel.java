package app.eventbus;

/**
 * 强类型事件标识
 * <p>以实例的 hashCode 作为总线 key。</p>
 */
public class EventChannel<T> {
    /**
     * The key is the instance hashCode rendered as decimal text, so it is stable only for this
     * object within one process run.
     */
    public String busKey() {
        return String.valueOf(hashCode());
    }
}
