/*
 * Leaf row for a tree adapter built on BaseNode. It holds a lesson info bean plus a title and
 * subtitle, and returns null children so it never expands. Its text getters turn null into "", so
 * views can bind without null checks.
 */
package app.report.node;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fenlarix.english.ui.report.bean.ParentReportLessonInfo;

import java.util.List;

public class LessonReportNode extends BaseNode {

    public ParentReportLessonInfo lessonInfo;
    public String title;
    public String subtitle;

    public LessonReportNode(ParentReportLessonInfo lessonInfo, String title, String subTitle) {
        this.lessonInfo = lessonInfo;
        this.title = title;
        this.subtitle = subTitle;
    }

    public ParentReportLessonInfo getLessonInfo() {
        return lessonInfo;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

}
