/*
 * Lists the app-wide event channels as static EventChannel instances, one field per kind of event.
 * A channel's bus key comes from the instance's hashCode, not from its payload type. So intEvents
 * and codeEvents, or paymentEvents and subsEvents, are separate streams even though they carry the
 * same type, and a sender and a listener meet only through the same field.
 */
package app.eventbus;

import com.fenlarix.english.common.eventbus.CourseSpeedEvent;
import com.fenlarix.english.common.lib.event.LibraryXForAdEvent;
import com.fenlarix.english.login.config.event.LoginEvent;
import com.fenlarix.english.common.lib.event.PaymentSubsEvent;

/**
 * 应用级事件通道目录
 */
public class AppEvents {

    /**
     * Carries LevelRecord payloads for general-purpose notices.
     */
    public static EventChannel<LevelRecord> generalEvents = new EventChannel<>();

    /** 课程播放速度 */
    public static EventChannel<CourseSpeedEvent> courseSpeedEvents = new EventChannel<>();

    /** 字符串类型事件 */
    public static EventChannel<String> stringEvents = new EventChannel<>();

    /** 长整型事件 */
    public static EventChannel<Long> longEvents = new EventChannel<>();

    /** 整型事件 */
    public static EventChannel<Integer> intEvents = new EventChannel<>();

    /**
     * Same payload type as intEvents but a separate instance, so it has its own key.
     */
    public static EventChannel<Integer> codeEvents = new EventChannel<>();
    /** 文本类型事件 */
    public static EventChannel<String> textEvents = new EventChannel<>();

    public static EventChannel<LoginEvent> loginEvents = new EventChannel<>();
    public static EventChannel<PaymentSubsEvent> paymentEvents = new EventChannel<>();
    /**
     * Shares PaymentSubsEvent with paymentEvents; listeners of one do not receive posts to the
     * other.
     */
    public static EventChannel<PaymentSubsEvent> subsEvents = new EventChannel<>();

    public static EventChannel<LabelInfo> configEvents = new EventChannel<>();
    public static EventChannel<Boolean> boolEvents = new EventChannel<>();
    public static EventChannel<LibraryXForAdEvent> libraryAdEvents = new EventChannel<>();

}
