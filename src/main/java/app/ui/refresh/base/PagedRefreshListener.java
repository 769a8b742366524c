/*
 * Drives a paged list in a SmartRefreshLayout through a shared Paginator. A pull-to-refresh resets
 * the Paginator and calls refreshData. Load-more checks connectivity, advances currentPage, then
 * calls loadData, so subclasses fetch whichever page the Paginator names. The header and footer
 * callbacks are empty, leaving subclasses just the two abstract methods. updatePage lets the
 * caller replace the Paginator and limit flag after construction.
 */
package app.ui.refresh.base;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.fenlarix.english.common.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import app.gift.ToastHelper;
import app.network.paging.Paginator;
import com.blankj.utilcode.util.LogUtils;

public abstract class PagedRefreshListener extends SimpleMultiListener {
    public Paginator page;
    /**
     * When true, load-more stops once currentPage reaches totalPage. When false, pages advance
     * with no bound and nothing here marks the list as having no more data.
     */
    public boolean hasPageLimit;

    public abstract void loadData();

    public abstract void refreshData();

    public PagedRefreshListener(Paginator page, boolean hasPageLimit) {
        setPageData(page, hasPageLimit);
    }

    private void setPageData(Paginator page, boolean hasPageLimit) {
        this.page = page;
        this.hasPageLimit = hasPageLimit;
    }

    public void updatePage(Paginator page, boolean hasPageLimit) {
        setPageData(page, hasPageLimit);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e("onLoadMore");
        // When offline, load-more is finished as failed and a toast is shown; currentPage is left
        // unchanged.
        if (!NetworkUtils.isConnected()) {
            refreshLayout.finishLoadMore(false);
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }

        if (hasPageLimit) {
            if (page != null) {
                // For example, with currentPage 3 and totalPage 3, 4 > 3 gives the no-more-data
                // footer and no load. With currentPage 2, it becomes 3 before loadData runs, so
                // loadData reads the new page number.
                if (page.currentPage + 1 > page.totalPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (page != null) {
                        page.currentPage = page.currentPage + 1;
                    }
                    loadData();
                }
            } else {
                // With the limit on but no Paginator, loadData runs with no page change, the same
                // as the unlimited path.
                if (page != null) {
                    page.currentPage = page.currentPage + 1;
                }
                loadData();
            }
        } else {
            if (page != null) {
                page.currentPage = page.currentPage + 1;
            }
            loadData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (page != null) {
            // Reset runs before refreshData, so the refresh fetches whatever starting page
            // Paginator.reset sets.
            page.reset();
        }
        refreshData();
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
