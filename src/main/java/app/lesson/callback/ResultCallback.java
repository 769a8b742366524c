/*
 * Generic callback that hands back one value of type T.
 */
package app.lesson.callback;

/**
 * 结果回调
 */
public interface ResultCallback<T> {

    void onResult(T data);

}
