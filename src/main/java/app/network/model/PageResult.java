/*
 * Holds one page of results with its totals and position as a serializable model. Fields are
 * public and can be set directly or through the setters, and no method checks that the numbers
 * agree. The list getter never returns null.
 */
package app.network.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The Page Model Result Class
 */
public class PageResult<T> implements Serializable {

    /**
     * The total
     */
    public int totalCount;

    /**
     * The total page
     */
    public int totalPage;

    /**
     * The current page
     */
    public int currentPage;

    /**
     * The page size
     */
    public int pageSize;

    /**
     * The page list
     */
    public List<T> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<T> getList() {
        // With a null list, a new empty list is returned each time and is not stored, so items
        // added to it are lost; setList keeps a list.
        return list == null ? new ArrayList<>() : list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
