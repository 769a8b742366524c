package app.network.paging;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks paging state; totalPage is only recomputed when setTotalCount is called.
 */
public class Paginator<T> {

    public String tag;

    public int pageSize = 10;

    /**
     * Starts at 1 so there is one page before any total is known.
     */
    public int totalCount = 1;

    public int currentPage = 1;

    public int totalPage = 1;

    public List<T> list = new ArrayList<>();

    public Paginator() {
    }

    public Paginator(String tag) {
        this.tag = tag;
    }

    /**
     * Divides the value by the divisor, rounding the result up.
     * Returns the value unchanged when either argument is zero.
     *
     * @param value  The value
     * @param divide The divisor
     * @return The rounded-up quotient
     */
    private int divideRoundUp(int value, int divide) {
        // A zero divisor returns the value itself, so pageSize 0 gives totalPage equal to
        // totalCount.
        if (value == 0 || divide == 0)
            return value;
        else if (value % divide > 0)
            return (int) (value / divide) + 1;
        else
            return (int) (value / divide);
    }

    /**
     * Get to the previous page.
     */
    public void previousPage() {
        // Never goes below 1.
        currentPage = currentPage > 1 ? currentPage - 1 : 1;
    }

    /**
     * Reset paginator's data.
     */
    public void reset() {
        pageSize = 10;
        totalCount = 1;
        currentPage = 1;
        totalPage = 1;
        list = new ArrayList<>();
    }

    public void setTotalCount(int count) {
        totalCount = count;
        // For example 25 items at page size 10 gives 3 pages.
        totalPage = divideRoundUp(totalCount, pageSize);
    }
}
