/*
 * The intent carries only a key, and the config, which holds fragments and callbacks, is looked up
 * through WebManager. The callback calls wrap the system ones: after super on the way up, and
 * before super on the way down, so the callback sees a still-live screen. The landscape subclass
 * shares all of this.
 */
package com.fenlarix.component.web;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import component.web.BaseWebCallback;
import component.web.WebManager;

/**
 * Shows the web page whose config {@link WebManager} keeps under the "Web_Activity" extra: the
 * config's toolbar above a {@link WebFragment}, with the config's activity callback told of each
 * lifecycle step. The back key goes back in the page first.
 */
public class PortraitWebActivity extends AppCompatActivity {
    public String unique;
    public WebConfig config;
    public BaseWebCallback callback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_wb_activity_web);
        // Only the key crosses the intent, since the config holds fragments and callbacks.
        unique = getIntent().getStringExtra("Web_Activity");
        config = WebManager.getInstance().getConfig(unique);
        // With no config under the key (the extra is missing or no config is stored under it), the
        // screen closes at once. finish then finds callback still null.
        if (config == null) {
            finish();
            return;
        }
        callback = config.getLifeCycleActivity();
        // On recreation the fragment manager restores both fragments itself, and adding them again
        // would duplicate them.
        if (savedInstanceState == null) {
            if (config.getToolbar() != null) {
                // commitNow attaches the fragments before callback.onCreate runs.
                getSupportFragmentManager().beginTransaction().add(R.id.toolbar, config.getToolbar()).commitNow();
            }
            getSupportFragmentManager().beginTransaction().add(R.id.content, WebFragment.newInstance(config)).commitNow();
        }
        if (callback != null) {
            callback.onCreate(savedInstanceState);
        }
    }

    @Override
    public Resources getResources() {
        WebManager.ResourcesHook hook = WebManager.getResourcesHook();
        Resources resources = super.getResources();
        // A hook may swap the resources and is told whether this is the landscape screen.
        return hook == null ? resources : hook.adjustResources(resources, this instanceof LandscapeWebActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callback != null) callback.onResume();
    }

    @Override
    protected void onPause() {
        if (callback != null) callback.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (callback != null) callback.onStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callback != null) callback.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // WebManager decides. The screen closes only on true, and super is not called, so the back
        // key never closes the screen without WebManager.
        if (WebManager.getInstance().onBackPressed(unique)) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every close goes through here, so the callback hears onFinish before onDestroy.
        if (callback != null) {
            callback.onFinish();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (callback != null) callback.onDestroy();
        super.onDestroy();
    }
}
