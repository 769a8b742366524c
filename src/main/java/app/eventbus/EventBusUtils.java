package app.eventbus;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

/**
 * 事件总线工具类
 */
public final class EventBusUtils {

    /**
     * 获取强类型事件观测者
     * @param channel 事件通道
     * @param <T> 事件类型
     * @return 事件观测者
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable<T> observeChannel(EventChannel<T> channel) {
        // The unchecked cast holds only if every sender on this key posts values of type T; the
        // channel's type parameter is the sole guard.
        return (Observable<T>) LiveEventBus.get(channel.busKey());
    }

    public static <T> Observable<T> get(EventChannel<T> channel) {
        return observeChannel(channel);
    }

    /**
     * 获取指定 tag 的事件观测者
     * @param tag 事件标签
     * @param messageType 消息类型
     * @param <T> 事件类型
     * @return 事件观测者
     */
    public static <T> Observable<T> observeNamed(String tag, Class<T> messageType) {
        // Named tags live in the same key space as channel keys, so a tag equal to a channel's
        // numeric key would mix their events.
        return LiveEventBus.get(tag, messageType);
    }

    /**
     * 初始化事件总线
     */
    public static void initBus(Context context) {
        // Expected to run once with a Context before observers are used.
        LiveEventBus.config().setContext(context);
    }
}
