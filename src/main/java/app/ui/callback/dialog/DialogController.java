package app.ui.callback.dialog;

/**
 * Dialog contract: show it, pass it a value through accept, dismiss it.
 */
public interface DialogController<T> extends com.fenlarix.english.common.ui.bean.LifecycleConsumer<T> {

    void show();

    void accept(T t);

    void dismiss();
}
