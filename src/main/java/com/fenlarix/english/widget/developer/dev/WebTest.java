package com.fenlarix.english.widget.developer.dev;

import android.content.Context;

import androidx.annotation.Keep;

import com.fenlarix.english.widget.developer.base.DeveloperClickEntity;

import d.p.c.d.g.WebHelper;

/**
 * Debug entry that opens a fixed web page with WebHelper, using the entry's stored context.
 */
@Keep
public class WebTest extends DeveloperClickEntity {
    public WebTest(Context context, String title) {
        super(context, title);
    }

    @Override
    public void click(Context context) {
        WebHelper.open(context, "https://www.taobao.com");
    }
}
