/*
 * Binds a collapsible week row in the report list and toggles its lessons on tap. convert shows
 * the week name, a colored finished/total count and a progress bar, hides the connector lines at
 * the list ends, and picks an up or down arrow from the expanded state. onClick keeps one week
 * expanded at a time, using a last-expanded position stored in the ParentReportAdapter companion,
 * which every week row shares.
 */
package app.report.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.report.adapter.ParentReportAdapter;
import com.fenlarix.english.ui.report.bean.ParentReportWeekInfo;
import com.fenlarix.english.ui.report.cell.ParentReportIndicatorCell;

import app.report.node.WeekReportNode;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述 : 周，点击打开
 */
public class ReportWeekProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // View type 0 routes WeekReportNode items to this provider.
        return 0;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_parent_report_provider_week;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        final WeekReportNode item = ((WeekReportNode) data);
        ParentReportWeekInfo info = item.getWeekInfo();
        if (info != null) {
            helper.setText(R.id.tv_name, info.getWeekName());
            // The outer catch hides the progress text and bar if reading the counts or binding the
            // bar fails, so a bad row shows no partial progress.
            try {
                TextView tvProgress = helper.getView(R.id.tv_progress);
                int finishLesson = info.getFinishLessonCount();
                int totalLesson = info.getTotalLessonCount();
                try {
                    // Builds text such as "3/5" plus a unit string, with the finished count in
                    // green and the rest in grey.
                    SpanUtils.with(tvProgress)
                            .append(String.valueOf(finishLesson))
                            .setForegroundColor(ColorUtils.string2Int("#87E234")).append("/")
                            .setForegroundColor(ColorUtils.string2Int("#9DA3A8")).append(totalLesson + StringUtils.getString(R.string.en_co_TG_367)).setForegroundColor(ColorUtils.string2Int("#9DA3A8"))
                            .create();
                } catch (Exception e) {
                    // If building the spans fails, a plain "finished/total" string is shown and
                    // the bar is still bound.
                    tvProgress.setText(finishLesson + "/" + totalLesson);
                }
                ((ParentReportIndicatorCell) helper.getView(R.id.cell_progress)).setProgress(finishLesson, totalLesson);
                helper.getView(R.id.tv_progress).setVisibility(View.VISIBLE);
                helper.getView(R.id.cell_progress).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                helper.getView(R.id.tv_progress).setVisibility(View.INVISIBLE);
                helper.getView(R.id.cell_progress).setVisibility(View.INVISIBLE);
            }
        }
        View vTop = helper.getView(R.id.v_t);
        View vBottom = helper.getView(R.id.v_b);
        //第一条没有顶部线
        if (helper.getAdapterPosition() - 1 == 0) {
            vTop.setVisibility(View.INVISIBLE);
        } else {
            vTop.setVisibility(View.VISIBLE);
        }
        //最后一条没有底部线
        if (helper.getAdapterPosition() - 1 == (getAdapter().getData().size() - 2)) {
            vBottom.setVisibility(View.INVISIBLE);
        } else {
            vBottom.setVisibility(View.VISIBLE);
        }
        //图标显示
        ImageView im = helper.getView(R.id.iv_image);
        //展开
        if (item.isExpanded()) {
            im.setImageResource(R.drawable.icon_circle_up);
        } else {
            im.setImageResource(R.drawable.icon_circle_down);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Tapping a row other than the last expanded one expands it and collapses the others;
        // tapping the same row toggles it.
        int lastPosition = ParentReportAdapter.Companion.getLastExpandedPosition();
        if (lastPosition != position) {
            getAdapter().expandAndCollapseOther(position);
        } else {
            getAdapter().expandOrCollapse(position);
        }
        // The index is looked up again instead of reusing position, since collapsing another row
        // can move this node.
        ParentReportAdapter.Companion.setLastExpandedPosition(getAdapter().getData().indexOf(data));
    }
}
