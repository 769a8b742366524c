package com.app.hubert.guide.lifecycle;

import androidx.fragment.app.Fragment;

import f.e.a.a.e.a;

/**
 * Same forwarding as ListenerFragment, built on the androidx Fragment; the listener must be set
 * before onStart or the forward throws NullPointerException.
 */
public class V4ListenerFragment extends Fragment
{
    public a listener;

    public void setListener(a listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        f.e.a.a.h.a.a("onDestroy: ");
        listener.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.onDestroyView();
    }
    /**
     * Each override calls super first, which the framework requires, then notifies the listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        f.e.a.a.h.a.a("onStart: ");
        listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }
}
