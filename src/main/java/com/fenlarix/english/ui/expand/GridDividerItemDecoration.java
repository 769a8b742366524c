/*
 * Sizes and spaces the cells of a RecyclerView grid so every column gets the same total horizontal
 * offset, and paints a filled strip under and to the right of each child. getItemOffsets reads the
 * span count from the layout manager into the shared spanCount field, which getSpaceForView and
 * getItemSize then read, so it must be set before they run. It spreads the screen space the cells
 * leave free across the columns and adds bottom and optional top spacing by row. onDraw calls
 * drawDividers, which paints from the children's current bounds.
 */
package com.fenlarix.english.ui.expand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Thickness in pixels, used both as the spacing in getItemOffsets and as the width of each
     * painted strip.
     */
    public int dividerSize;
    public Paint dividerPaint;
    public Context context;
    /**
     * Extra top spacing given only to first-row items, and only when greater than 0.
     */
    public int topOffset = 0;
    public boolean includeEdge = false;
    /**
     * When true, last-row items keep the bottom spacing; when false they get 0 at the bottom.
     */
    public boolean skipLastBottom = false;
    /**
     * Overwritten on every getItemOffsets call: -1 for layout managers other than the two grid
     * types, and 0 until the first call.
     */
    public int spanCount = 0;


    public GridDividerItemDecoration(Context context, int dividerSize, boolean includeEdge) {
        this(context, dividerSize, 0, includeEdge);
    }

    public GridDividerItemDecoration(Context context, int dividerSize, int topOffset, boolean includeEdge) {
        this(context, dividerSize, topOffset, includeEdge, false);
    }

    public GridDividerItemDecoration(Context context, int dividerSize, int topOffset, boolean includeEdge, boolean skipLastBottom) {
        this(context, dividerSize, topOffset, includeEdge, skipLastBottom, Color.WHITE);
    }

    public GridDividerItemDecoration(Context context, int dividerSize, int topOffset, boolean includeEdge, boolean skipLastBottom, @ColorInt int dividerColor) {
        this.dividerSize = dividerSize;
        this.includeEdge = includeEdge;
        this.context = context;
        this.skipLastBottom = skipLastBottom;
        this.topOffset = topOffset;

        // Created once here, so the divider colour is fixed after construction unless this public
        // field is changed.
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    private void drawDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView
                    .getLayoutParams();
            int left;
            int top;
            int right;
            int bottom;

            //画分割线
            left = childView.getLeft();
            right = childView.getRight();
            // The horizontal strip starts just below the child's bottom margin, is dividerSize
            // tall and spans the child's width.
            top = childView.getBottom() + params.bottomMargin;
            bottom = top + dividerSize;
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }

            // 画列间的分割线
            left = childView.getRight() + params.rightMargin;
            right = left + dividerSize;
            top = childView.getTop();
            bottom = childView.getBottom() + dividerSize;
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Builds a square cell size from the shorter screen side. With includeEdge it first removes
     * two dividers, then divides by spanCount and subtracts 40. If spanCount is 0 the division
     * throws, and the value before the division is returned.
     */
    private int getItemSize() {
        int itemSize = 0;
        try {
            itemSize = (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels ? context.getResources().getDisplayMetrics().heightPixels : context.getResources().getDisplayMetrics().widthPixels) - (includeEdge ? dividerSize * 2 : 0);
            itemSize = itemSize / spanCount - 40;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemSize;
    }

    /**
     * 获取设备剩余空间大小，如果view是match_parent或wrap_content或留给分割线的空间不足，则重新设置item大小
     */
    private int getSpaceForView(View view) {
        // Uses the shorter of the screen width and height, so the result is the same in either
        // orientation. It subtracts the width of every column at this view's declared width.
        int space = (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels ? context.getResources().getDisplayMetrics().heightPixels : context.getResources().getDisplayMetrics().widthPixels) - view.getLayoutParams().width * spanCount;
        // MATCH_PARENT and WRAP_CONTENT are negative, so either one fails this test. With
        // includeEdge, the free space must also exceed the dividers between columns.
        if (view.getLayoutParams().height >= 0 && view.getLayoutParams().width >= 0
                && (!includeEdge || space > dividerSize * (spanCount - 1))) {
            return space;
        }
        // This writes the computed size back into the view's own layout params, which changes the
        // size the view is measured at.
        view.getLayoutParams().width = getItemSize();
        view.getLayoutParams().height = getItemSize();
        space = (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels ? context.getResources().getDisplayMetrics().heightPixels : context.getResources().getDisplayMetrics().widthPixels) - view.getLayoutParams().width * spanCount;
        return space;
    }

    /**
     * Returns -1 for any layout manager that is not a GridLayoutManager or
     * StaggeredGridLayoutManager, and also when there is none.
     */
    private int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * A position starts a column when it is a multiple of spanCount, for example 0, 3 or 6 with 3
     * spans. For the staggered manager this holds only in vertical orientation.
     */
    private boolean isFirstColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (pos % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos % spanCount == 0) //第一列
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only for positions 0 to spanCount-1 in a GridLayoutManager. Any other manager always
     * gives false.
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int rowIndex = pos / spanCount;
            if (++rowIndex == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks positions 2, 5, 8 and so on with 3 spans. It assumes each item takes one span.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * childCount here is the adapter's item count. For example, 7 items with 3 spans gives 3 rows,
     * so position 6 (6/3+1 = 3) is in the last row.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int rowCount = childCount % spanCount != 0 ? childCount / spanCount + 1 : childCount / spanCount;
            return rowCount == pos / spanCount + 1;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = params.getViewLayoutPosition();
        spanCount = getSpanCount2(parent);
        // Throws if the RecyclerView has no adapter.
        int childCount = parent.getAdapter().getItemCount();

        int space = getSpaceForView(view);
        // Divides by spanCount, so a layout manager without spans (-1) gives a negative column
        // size.
        int colSize = space / spanCount;

        int leftPadding = includeEdge ? dividerSize : 0;
        // With one span, spanCount - 1 is zero, so the width is left at 0; left then only uses leftPadding.
        int perItemDecorationWidth = spanCount > 1 ? (space - (2 * leftPadding)) / (spanCount - 1) : 0;

        // Continuing the example: column 0 gets left 20 and right 40, column 1 gets 30 and 30, and
        // column 2 gets 40 and 20. Each column's left plus right equals colSize (60), so all cells
        // stay the same width.
        int left = leftPadding + (pos % spanCount) * (perItemDecorationWidth - colSize);
        int right = colSize - left;
        //第一行
        int top = topOffset > 0 && isFirstRow(parent, pos, spanCount, childCount) ? topOffset : 0;
        //最后一行
        int bottom = skipLastBottom || !isLastRow(parent, pos, spanCount, childCount) ? dividerSize : 0;

        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }
}
