package app.lesson.callback;

import android.view.View;

/**
 * Listener for clicks on list items.
 */

public interface ItemClickListener {

    /**
     * position is the index of the clicked item in its list.
     */
    void onItemClick(View view, int position);
}
