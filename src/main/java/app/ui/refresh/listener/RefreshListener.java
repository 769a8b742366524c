/*
 * Pull-to-refresh callback, given the layout that triggered it.
 */
package app.ui.refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
