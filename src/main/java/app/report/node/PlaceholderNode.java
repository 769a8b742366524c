/*
 * Data-free leaf node; getChildNode returns null, so it has no children.
 */
package app.report.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class PlaceholderNode extends BaseNode {
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
