/* Stand-in for NewbieGuide's FragmentLifecycle (com.github.huburt-Hu:NewbieGuide, not served here): what the listener fragments report. */
package com.app.hubert.guide.lifecycle;

public interface FragmentLifecycle {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
