/*
 * Wraps a LoadSir LoadService so a screen can switch its target view between loading, empty,
 * error, timeout and success pages. Static factories register a target with the shared default
 * LoadSir, with a given LoadSir or with a locally built one, optionally with a Convertor. They
 * return either the raw service or a LoadController around it. Page switches by class, and
 * showSuccess, go through ThreadUtils.runOnUiThread. The convertor calls and the setCallback
 * variants act on the service on the caller's thread.
 */
package app.ui.loadstate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.NetworkUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.fenlarix.english.common.R;

import app.ui.loadstate.callback.EmptyCallback;
import app.ui.loadstate.callback.ErrorCallback;
import app.ui.loadstate.callback.LoadingCallback;
import app.ui.loadstate.callback.TimeoutCallback;
import com.blankj.utilcode.util.ThreadUtils;

public class LoadController {

    /**
     * Every method delegates to this service. The posted runnables read the field when they run,
     * not when they are posted.
     */
    public LoadService service;

    public LoadController(LoadService service) {
        this.service = service;
    }

    /**
     * 注册被包装成LoadService
     *
     * @return LoadService
     */
    public static LoadService register(LoadSir loadSir, Object target, ReloadListener reload) {
        return loadSir.register(target, reload);
    }

    /**
     * 注册一个转化器，并且被包装成LoadService
     *
     * @return LoadService
     */
    public static <T> LoadService registerWithConvertor(LoadSir loadSir, Object target, Callback.OnReloadListener reload, Convertor<T> convertor) {
        // Takes the library's OnReloadListener, so listeners other than ReloadListener are
        // accepted. The convertor is what showWithConvertor later uses to pick a page.
        return loadSir.register(target, reload, convertor);
    }

    /**
     * 注册被包装成自身
     *
     * @return LoadController
     */
    public static LoadController wrapRegistered(LoadSir loadSir, Object target, ReloadListener reload) {
        return new LoadController(register(loadSir, target, reload));
    }

    /**
     * 注册一个转化器，并且被包装成自身
     *
     * @return LoadController
     */
    public static <T> LoadController wrapRegisteredWithConvertor(LoadSir loadSir, Object target, ReloadListener reload, Convertor<T> convertor) {
        return new LoadController(registerWithConvertor(loadSir, target, reload, convertor));
    }

    /**
     * 使用默认的loadSir
     *
     * @return LoadController
     */
    public static LoadController wrapDefault(Object target, ReloadListener reload) {
        // Only callbacks committed to the shared default instance can be shown through this
        // controller.
        LoadSir loadSir = LoadSir.getDefault();
        return new LoadController(register(loadSir, target, reload));
    }

    /**
     * 使用默认的loadSir,并且使用转化器
     *
     * @return LoadController
     */
    public static <T> LoadController register(Object target, ReloadListener reload, Convertor<T> convertor) {
        // Despite its name, this overload returns a LoadController, exactly as
        // wrapDefaultWithConvertor does. The three-argument register returns a raw LoadService.
        return wrapDefaultWithConvertor(target, reload, convertor);
    }

    public static <T> LoadController wrapDefaultWithConvertor(Object target, ReloadListener reload, Convertor<T> convertor) {
        LoadSir loadSir = LoadSir.getDefault();
        return new LoadController(registerWithConvertor(loadSir, target, reload, convertor));
    }

    /**
     * 简单的使用默认集合的loadSir
     */
    public static LoadController wrapDefaultWithCallbacks(Object target, ReloadListener reload) {
        // Builds a private LoadSir with the loading page set as the initial state.
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new LoadingCallback())//加载
                .setDefaultCallback(LoadingCallback.class)//设置默认状态页
                .addCallback(new EmptyCallback())//空
                .addCallback(new ErrorCallback())//错误
                .addCallback(new TimeoutCallback())//超时
                .build();
        // Resolves to register(LoadSir, Object, ReloadListener). Only the four callback classes
        // added above are registered with this builder's instance.
        return new LoadController(LoadController.register(loadSir, target, reload));
    }

    /**
     * 显示传入的Callback
     */
    public void showRequestedCallback(Class<? extends Callback> customCallback) {
        showCallbackOnMainThread(customCallback);
    }

    /**
     * 显示EmptyCallBack
     */
    public void showEmpty() {
        showCallbackOnMainThread(EmptyCallback.class);
    }

    /**
     * 显示传入的错误Callback
     */
    public void showError(Class<? extends Callback> customCallback) {
        showCallbackOnMainThread(customCallback);
    }

    /**
     * 根据网络状态显示错误或超时布局
     */
    public void showNetworkState() {
        // Checked on the calling thread when this runs: a connected device shows ErrorCallback,
        // and an offline one shows TimeoutCallback.
        if (NetworkUtils.isConnected()) {
            showCallbackOnMainThread(ErrorCallback.class);
        } else {
            showCallbackOnMainThread(TimeoutCallback.class);
        }
    }

    /**
     * 根据自定义选择展示的LoadingCallBack
     */
    public void showChosenCallback(Class<? extends Callback> chosenCallback) {
        showCallbackOnMainThread(chosenCallback);
    }

    /**
     * 显示成功布局
     */
    public void showSuccess2() {
        // Posted like the other pages, so success can be reported from a background callback.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                service.showSuccess();
            }
        });
    }

    public void showSuccess() {
        showSuccess2();
    }

    /**
     * 显示加载布局
     */
    public void showLoading() {
        showCallbackOnMainThread(LoadingCallback.class);
    }

    /**
     * 显示其它类型加载状态布局
     */
    public void showTargetCallback(Class<? extends Callback> targetCallback) {
        showCallbackOnMainThread(targetCallback);
    }

    private void showCallbackOnMainThread(final Class<? extends Callback> callbackClass) {
        // runOnUiThread runs the action at once on the main thread and posts it otherwise, so from
        // a background thread the page changes after this returns.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                service.showCallback(callbackClass);
            }
        });

    }

    /**
     * 设置callback
     *
     * @param callback     callback类型
     * @param transportImp 转换用户的显示逻辑
     */
    public void setCallback(Class<? extends Callback> callback, Transport transportImp) {
        // The Transport is run against the callback's view, so its content can be changed after
        // registration; setEmptyText is one use.
        service.setCallBack(callback, transportImp);
    }

    /**
     * 修改EmptyCallback的提示
     */
    public void setEmptyText(@StringRes int titleResId, @StringRes final int contentResId, @StringRes final int btnResId) {
        // A resource id of 0 leaves that view untouched. Example: setEmptyText(titleId, 0, 0)
        // replaces only the title and leaves the button's visibility as the layout set it. A
        // non-zero btnResId both labels the button and shows it.
        setCallback(EmptyCallback.class, (context, view) -> {
            if (titleResId != 0) {
                TextView textView = (TextView) view.findViewById(R.id.title);
                textView.setText(titleResId);
            }

            if (contentResId != 0) {
                TextView contentView = (TextView) view.findViewById(R.id.content);
                contentView.setText(contentResId);
            }

            if (btnResId != 0) {
                TextView btnView = (TextView) view.findViewById(R.id.empty_btn);
                btnView.setText(btnResId);
                btnView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setErrorCallback(Transport transport) {
        setCallback(ErrorCallback.class, transport);
    }

    public void setLoadingCallback(Transport transport) {
        setCallback(LoadingCallback.class, transport);
    }

    public void setTimeoutCallback(Transport transport) {
        setCallback(TimeoutCallback.class, transport);
    }

    public void showWithConvertor(Object status) {
        // Relies on a service registered with a Convertor, which maps status to a page class, such
        // as an ApiResponse for ResultConvertor. Not posted to the main thread; showResult and
        // handleResult forward here unchanged.
        service.showWithConvertor(status);
    }

    public void showResult(Object status) {
        showWithConvertor(status);
    }

    public void handleResult(Object status) {
        showWithConvertor(status);
    }
}
