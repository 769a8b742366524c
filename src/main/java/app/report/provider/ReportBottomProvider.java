/*
 * Supplies the footer row of a node-based report list: it registers view type 2 with its own
 * layout and binds no data and handles no clicks.
 */
package app.report.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReportBottomProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // View type 2 must not clash with the week (0) and lesson (1) providers in the same
        // adapter.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_parent_report_provider_bottom;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {

    }
}
