/*
 * Adapts a RefreshEventListener to SmartRefreshLayout's OnMultiListener. The layout calls the
 * proxy, which forwards each header, footer, refresh and load-more event to the wrapped listener
 * when one is set. Because the listener field is public and checked on each call, it can be null
 * or replaced at any time, and events arriving while it is null are dropped. State changes are the
 * one event not forwarded.
 */
package app.ui.refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

public class RefreshListenerProxy implements RefreshEventListener, OnMultiListener {

    /**
     * May be null. Each forwarding method checks it per call and drops the event when it is null.
     */
    public RefreshEventListener listener;
    public RefreshLayout layout;

    /**
     * Leaves both fields null, so every event is dropped until listener is assigned.
     */
    public RefreshListenerProxy() {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
        if (listener != null) {
            listener.onFooterFinish(footer, success);
        }
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
        if (listener != null) {
            listener.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
        }
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
        if (listener != null) {
            listener.onFooterReleased(footer, footerHeight, maxDragHeight);
        }
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
        if (listener != null) {
            listener.onFooterStartAnimator(footer, footerHeight, maxDragHeight);
        }
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
        if (listener != null) {
            listener.onHeaderFinish(header, success);
        }
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        if (listener != null) {
            listener.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
        }
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
        if (listener != null) {
            listener.onHeaderReleased(header, headerHeight, maxDragHeight);
        }
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
        if (listener != null) {
            listener.onHeaderStartAnimator(header, headerHeight, maxDragHeight);
        }
    }

    /**
     * The layout is passed through so the listener can finish the load-more on it; with no
     * listener, nothing here finishes it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (listener != null) {
            listener.onLoadMore(refreshLayout);
        }
    }

    /**
     * Same as load-more: with a null listener, nothing here finishes the refresh on the layout.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (listener != null) {
            listener.onRefresh(refreshLayout);
        }
    }

    /**
     * Keeps the layout alongside the listener that will receive its events.
     */
    public RefreshListenerProxy(RefreshEventListener listener, RefreshLayout layout) {
        super();
        this.listener = listener;
        this.layout = layout;
    }

    /**
     * Not forwarded: the wrapped listener never receives state changes through this proxy.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
