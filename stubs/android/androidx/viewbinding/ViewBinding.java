/*
 * Stand-in for androidx.databinding:viewbinding (Google's Maven only, not served here): the
 * interface that the view binding classes inside Stripe's card widget implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
