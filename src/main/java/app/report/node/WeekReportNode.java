/*
 * Expandable tree node for one week. It pairs a week info bean with a child node list, and
 * getChildNode returns the same list reference that was passed in. The list may be null, as the
 * annotation allows.
 */
package app.report.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fenlarix.english.ui.report.bean.ParentReportWeekInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class WeekReportNode extends BaseExpandNode {

    public ParentReportWeekInfo weekInfo;
    public List<BaseNode> childNodes;

    public WeekReportNode(ParentReportWeekInfo weekInfo, List<BaseNode> childNodes) {
        this.weekInfo = weekInfo;
        this.childNodes = childNodes;
    }

    public ParentReportWeekInfo getWeekInfo() {
        return weekInfo;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNodes;
    }

}
