/*
 * Developer page that opens a typed URL in the app's web launcher and shows the current
 * environment's base URL. The last URL that was opened is saved in "sp_clear_cache" under
 * "key_dev_web" and fills the field the next time the page opens. A text watcher keeps url in step
 * with the field, and the click handler checks it before opening.
 */
package com.fenlarix.english.ui.developer.test;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.KeyboardUtils;
import com.fenlarix.english.R;

import com.blankj.utilcode.util.SPUtils;
import app.constant.ApiConfig;
import app.web.WebLauncher;
import app.gift.ToastHelper;
import app.developer.base.BaseDeveloperPage;

@SuppressLint("NonConstantResourceId")
@Keep
public class WebTest extends BaseDeveloperPage {

    public EditText et;
    public TextView tv;

    public TextView tvInfo;

    public String url;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Restores the saved URL and puts the cursor at its end; an empty result leaves the field
        // blank.
        url = SPUtils.getInstance("sp_clear_cache").getString("key_dev_web");
        if (!TextUtils.isEmpty(url)) {
            et.setText(url);
            et.setSelection(url.length());
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // url always holds the whole current text.
                url = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvInfo.setText("Current URL=" + ApiConfig.getCurrentEnvironment().getBaseUrl());
        tv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                ToastHelper.showOtherToastText("input url please");
            } else {
                // The URL is saved before opening, so only URLs that passed the check are
                // remembered.
                SPUtils.getInstance("sp_clear_cache").put("key_dev_web", url);
                WebLauncher.open(activity, url);
                KeyboardUtils.hideSoftInput(activity);
            }
        });
    }

    @Override
    public void initView() {
        et = findViewById(R.id.et);
        // This id comes from the pay module's R class, the other two from the app's R.
        tv = findViewById(com.fenlarix.english.pay.R.id.tv);
        tvInfo = findViewById(R.id.tv_info);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.developer_web;
    }

    @Override
    public String getTitle() {
        return "WebView Test";
    }
}
