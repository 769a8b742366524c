/*
 * Load-more callback, given the layout whose footer triggered it.
 */
package app.ui.refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
