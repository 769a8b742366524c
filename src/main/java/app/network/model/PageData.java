package app.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list as the server sends it inside {@link ApiResponse#data}.
 */
public class PageData<T> implements Serializable {
    public List<T> list;
    public int totalPages;

    public List<T> getList() {
        return list;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
