/*
 * Does the same relay for an androidx Fragment: onStart, onStop, onDestroyView and onDestroy each
 * call super and then forward to the FragmentLifecycle listener, and onStart and onDestroy also
 * log.
 */
package com.app.hubert.guide.lifecycle;

import androidx.fragment.app.Fragment;


public class V4ListenerFragment extends Fragment
{
    /**
     * Each callback dereferences this without a check, so setListener has to be called before the
     * fragment is started.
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
