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
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.gift.ToastHelper;
import app.developer.base.BaseDeveloperPage;
import app.common2.AppRouter;
import f.g.a.c.a1;
import f.g.a.c.c0;
import f.g.a.c.i1;
import f.g.a.c.k0;
import f.g.a.c.m_2;
import f.g.a.c.q0;
import f.g.a.c.t_2;
import f.g.a.c.u1;

import java.io.File;

/**
 * Unzips a local lesson archive into a fixed lesson folder and opens it as a Cocos lesson.
 */
@SuppressLint("NonConstantResourceId")
@Keep
public class CocosTest extends BaseDeveloperPage {

    /**
     * Fixed lesson id under which the test lesson is extracted and opened; each run overwrites the
     * previous one.
     */
    public long virtualID = 1000000L;
    public String path;
    public TextView textView;
    public EditText editText;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The last path used is restored; otherwise the base directory plus a separator is
        // suggested.
        path = a1.k("sp_clear_cache").q("key_dev_cocos");
        if (TextUtils.isEmpty(path)) {
            path = q0.h() + File.separator;
        }
        editText.setText(path);
        editText.setSelection(path.length());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // path tracks the text field live, so the click handler always reads what is
                // typed.
                path = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        textView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(path)) {
                // The path is saved before launching, so it survives even if opening fails; an
                // empty field clears the saved value.
                a1.k("sp_clear_cache").B("key_dev_cocos", path);
                clickCocos();
                KeyboardUtils.j(activity);
            } else {
                ToastHelper.showOtherToastText("input file path");
                a1.k("sp_clear_cache").B("key_dev_cocos", "");
            }
        });
    }

    @Override
    public void initView() {
        editText = (EditText) findViewById(R.id.et);
        textView = (TextView) findViewById(com.fenlarix.english.pay.R.id.tv);
    }


    private void clickCocos() {

        // unzips the lesson in the background, then opens it on the main thread
        i1.M(new i1.e_2<String>() {
            @Override
            public String f() throws Throwable {
                // path names the archive without extension, e.g. "/x/lesson1" reads
                // "/x/lesson1.zip".
                String zipFilePath = path + ".zip";
                String destDirPath = q0.h() + File.separator +
                        "Lesson" + File.separator + virtualID;
                // Without an archive nothing is extracted and whatever is already in the
                // destination folder is opened; the archive is removed after unpacking, so a
                // second run reuses the extracted files.
                if (c0.h0(zipFilePath)) {
                    c0.p(destDirPath);
                    u1.g(zipFilePath, destDirPath);
                    c0.p(zipFilePath);
                }
                k0.o("print", "path " +
                        "zipFilePath=" + " " + zipFilePath + ", destDirPath" + "=" + destDirPath);
                return destDirPath;
            }

            @Override
            public void m(String result) {
                openCocos(result);
            }
        });
    }

    private void openCocos(String path) {
        // A lesson folder is valid only if it has index.html at its root.
        if (!c0.h0(path + File.separator + "index.html")) {
            ToastHelper.showOtherToastText("file not found");
            return;
        }
        k0.o("print", "cocos path = " + path);
        LessonDetailBean bean = new LessonDetailBean();
        bean.setBaseLessonId(virtualID);
        LessonDetailBean.LessonInfoListBean info = new LessonDetailBean.LessonInfoListBean();
        info.setFileUrl(path);
        bean.setModelList(t_2.w(new LessonDetailBean.LessonInfoListBean[]{info}));
        // The lesson player reads the lesson from the memory cache under this key, so it must be
        // stored before routing.
        m_2.j("LessonDetailBean", bean);
        AppRouter.openCocosByPosition(activity, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.developer_cocos;
    }

    @Override
    public String getTitle() {
        return "Cocos Test";
    }
}
