package app.ui.refresh.listener;

/**
 * 默认支持 刷新，加载更多
 */
public interface RefreshLoadListener extends RefreshListener, RefreshLoadMoreListener {

}
