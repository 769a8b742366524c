/*
 * Forwards four lifecycle callbacks of a platform Fragment to a FragmentLifecycle listener:
 * onStart, onStop, onDestroyView and onDestroy. Each callback calls super first, and onStart and
 * onDestroy also log.
 */
package com.app.hubert.guide.lifecycle;

import android.app.Fragment;


public class ListenerFragment extends Fragment
{
    /**
     * Every forwarded callback reads this without a null check, so setListener must run before the
     * fragment starts.
     */
    public FragmentLifecycle listener;

    public void setListener(FragmentLifecycle listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.app.hubert.guide.util.LogUtil.d("onDestroy: ");
        listener.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.onDestroyView();
    }
    @Override
    public void onStart() {
        super.onStart();
        com.app.hubert.guide.util.LogUtil.d("onStart: ");
        listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }
}
