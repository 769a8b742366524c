/*
 * Developer page that opens a local Cocos lesson from a path the user types. The path is kept in
 * SharedPreferences and in the path field, which a TextWatcher updates on every edit. Tapping the
 * text view saves the path and unzips path + ".zip" on an IO thread into a fixed lesson folder if
 * that archive exists. It then hands a one-item LessonDetailBean to the router through the memory
 * cache.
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
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import app.gift.ToastHelper;
import app.developer.base.BaseDeveloperPage;
import app.common2.AppRouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;

@SuppressLint("NonConstantResourceId")
@Keep
public class CocosTest extends BaseDeveloperPage {

    /**
     * Serves both as the lesson id in the bean and as the name of the lesson folder under the
     * cache path, as in .../Lesson/1000000.
     */
    public long virtualID = 1000000L;
    /**
     * Held without the .zip suffix, which clickCocos appends.
     */
    public String path;
    public TextView textView;
    public EditText editText;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        path = SPUtils.getInstance("sp_clear_cache").getString("key_dev_cocos");
        // With no saved value, the path falls back to the external app cache directory plus a
        // trailing separator.
        if (TextUtils.isEmpty(path)) {
            path = PathUtils.getExternalAppCachePath() + File.separator;
        }
        editText.setText(path);
        // Puts the cursor at the end, so typing extends the path.
        editText.setSelection(path.length());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept in step on every change, so the click reads the current text without
                // querying the field.
                path = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        textView.setOnClickListener(v -> {
            // An empty path shows a hint and stores an empty string, so the next initData falls
            // back to the default cache path.
            if (!TextUtils.isEmpty(path)) {
                SPUtils.getInstance("sp_clear_cache").put("key_dev_cocos", path);
                clickCocos();
                KeyboardUtils.hideSoftInput(activity);
            } else {
                ToastHelper.showOtherToastText("input file path");
                SPUtils.getInstance("sp_clear_cache").put("key_dev_cocos", "");
            }
        });
    }

    @Override
    public void initView() {
        // initData dereferences both views, so they must be found before it runs.
        editText = (EditText) findViewById(R.id.et);
        textView = (TextView) findViewById(com.fenlarix.english.pay.R.id.tv);
    }


    private void clickCocos() {

        // unzips the lesson in the background, then opens it on the main thread
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // For example, a typed path /sdcard/x/lesson1 reads /sdcard/x/lesson1.zip.
                String zipFilePath = path + ".zip";
                String destDirPath = PathUtils.getExternalAppCachePath() + File.separator +
                        "Lesson" + File.separator + virtualID;
                // Only when the archive exists is the old folder deleted and refilled. The archive
                // is deleted after unzipping, so a later tap with the same path opens the already
                // unpacked folder.
                if (FileUtils.isFileExists(zipFilePath)) {
                    FileUtils.delete(destDirPath);
                    ZipUtils.unzipFile(zipFilePath, destDirPath);
                    FileUtils.delete(zipFilePath);
                }
                LogUtils.e("print", "path " +
                        "zipFilePath=" + " " + zipFilePath + ", destDirPath" + "=" + destDirPath);
                // The target folder is returned even when no archive was found, and openCocos then
                // checks whether it is usable.
                return destDirPath;
            }

            @Override
            public void onSuccess(String result) {
                // Returns the unpacked folder to openCocos, which shows a toast or starts the
                // lesson.
                openCocos(result);
            }
        });
    }

    private void openCocos(String path) {
        // The folder must contain index.html at its top level; otherwise only a toast is shown.
        if (!FileUtils.isFileExists(path + File.separator + "index.html")) {
            ToastHelper.showOtherToastText("file not found");
            return;
        }
        LogUtils.e("print", "cocos path = " + path);
        LessonDetailBean bean = new LessonDetailBean();
        bean.setBaseLessonId(virtualID);
        LessonDetailBean.LessonInfoListBean info = new LessonDetailBean.LessonInfoListBean();
        info.setFileUrl(path);
        // The bean holds a single entry whose fileUrl is the folder, and position 0 passed to the
        // router selects that entry.
        bean.setModelList(CollectionUtils.newArrayList(new LessonDetailBean.LessonInfoListBean[]{info}));
        // The bean is handed over through the static memory cache under the key
        // "LessonDetailBean".
        CacheMemoryStaticUtils.put("LessonDetailBean", bean);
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
