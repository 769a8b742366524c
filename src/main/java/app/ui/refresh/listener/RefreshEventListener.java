/*
 * Gathers refresh, load-more and state handling (through RefreshLoadListener and
 * RefreshStateListener) with SmartRefreshLayout's header and footer animation callbacks, so one
 * object can receive every event. The signatures match OnMultiListener, which lets
 * RefreshListenerProxy implement both with one set of methods and forward to an implementation of
 * this interface.
 */
package app.ui.refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface RefreshEventListener extends RefreshLoadListener, RefreshStateListener {

    /** 刷新动画结束 */
    void onHeaderFinish(RefreshHeader header, boolean success);

    /** 下拉的百分比变化事件 */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    /** 释放下拉事件 */
    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    /**
     * 启动下拉动画事件
     * 下拉回弹
     */
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);


    /** 底部刷新动画结束 */
    void onFooterFinish(RefreshFooter footer, boolean success);

    /** 底部下拉的百分比 */
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);


    /** 底部释放下拉事件 */
    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

    /** 底部启动下拉动画事件 */
    void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight);
}
