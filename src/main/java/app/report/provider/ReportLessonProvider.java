/*
 * Binds a lesson row in the report list and handles taps on it. convert shows the lesson name and
 * rounded icon, and covers the row with a lock image unless the lesson is unlocked. onClick
 * applies the same unlock test, opening the student report for an unlocked lesson and showing a
 * toast otherwise, so the lock cover and the click result stay in step.
 */
package app.report.provider;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.report.bean.ParentReportLessonInfo;

import app.common2.AppRouter;
import app.gift.ToastHelper;
import app.report.node.LessonReportNode;
import app.gift.ImageLoader;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.DebouncingUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReportLessonProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // View type 1 routes LessonReportNode items to this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_parent_report_provider_lesson;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode data) {
        // The cast is unchecked here, unlike in onClick, so only LessonReportNode items may carry
        // view type 1.
        final LessonReportNode item = ((LessonReportNode) data);
        ParentReportLessonInfo info = item.getLessonInfo();
        if (info != null) {
            helper.setText(R.id.tv, info.getLessonName());
            ImageView imageView = helper.getView(R.id.iv_image);
            ImageLoader.loadRoundedImage(getContext(), info.getLessonIcon(), imageView, AdaptScreenUtils.pt2Px(16f));
            ImageView ivCover = helper.getView(R.id.iv_cover);
            //0 已解锁
            if (info.isLock() != null && info.isLock() == 0) {
                ivCover.setVisibility(View.GONE);
            } else {
                ImageLoader.loadRoundedResource(getContext(), R.drawable.icon_lock_cover, ivCover, AdaptScreenUtils.pt2Px(16f));
                ivCover.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Null data, or data of another node type, ends the click without any toast.
        if (data == null) {
            return;
        }
        if (!(data instanceof LessonReportNode)) {
            return;
        }
        LessonReportNode item = ((LessonReportNode) data);
        ParentReportLessonInfo info = item.getLessonInfo();
        // Same unlock rule as in convert: only an explicit 0 opens the report.
        if (info != null && info.isLock() != null && info.isLock() == 0) {
            // The DebouncingUtils.isValid check gates the open on the clicked view, so a failed check opens nothing.
            if (DebouncingUtils.isValid(view)) {
                // Passes the node's title and subtitle along with the lesson id and name, so the
                // report screen can show the week context.
                AppRouter.openStudentReport(getContext(), info.getLessonId(), info.getLessonName(), item.getTitle(), item.getSubtitle());
            }
        } else {
            // Locked lessons, and those whose lock flag is missing, show this message instead.
            ToastHelper.showToastText(StringUtils.getString(R.string.en_co_TG_366));
        }
    }
}
