package com.fenlarix.english.widget.developer.dev;

import android.content.Context;

import androidx.annotation.Keep;

import com.fenlarix.english.widget.developer.base.DeveloperClickEntity;

import app.web.WebLauncher;

/**
 * Debug entry that opens a fixed web page with WebLauncher, using the entry's stored context.
 */
@Keep
public class WebTest extends DeveloperClickEntity {
    public WebTest(Context context, String title) {
        super(context, title);
    }

    @Override
    public void click(Context context) {
        WebLauncher.open(context, "https://www.taobao.com");
    }
}
