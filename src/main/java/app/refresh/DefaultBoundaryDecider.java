/*
 * Reuses SimpleBoundaryDecider's boundary checks unchanged, declared explicitly as a
 * ScrollBoundaryDecider.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;

public class DefaultBoundaryDecider extends SimpleBoundaryDecider implements ScrollBoundaryDecider {
}
