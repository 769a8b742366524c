/*
 * Has one method, called with the layout and both states whenever the refresh layout changes
 * state, for example from none to refreshing.
 */
package app.ui.refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * State half of the refresh callbacks: the layout moved from one refresh state to another.
 */
public interface RefreshStateListener {
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
