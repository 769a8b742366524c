/*
 * A test screen whose button sends a fixed list of image paths to CommonViewModel.uploadFiles. Two
 * LiveData observers print the path lists that the view model reports as uploaded or failed.
 * viewModel is assigned in initViewModel and used by both initObserver and the click handler.
 */
package com.fenlarix.english.widget.developer.dev;

import androidx.lifecycle.Observer;

import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.CommonViewModel;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Test screen that uploads four fixed images from PathUtils.getExternalDownloadsPath() and logs which paths succeed or fail.
 */
public class UploadFileTest extends BaseActivity {
    /**
     * Null until initViewModel runs.
     */
    public CommonViewModel viewModel;

    @Override
    public void initView() {
        findViewById(R.id.btn).setOnClickListener(v -> {
            // The paths are built on each click and are not checked for existence before upload.
            String splashImg = PathUtils.getExternalDownloadsPath() + File.separator + "splash.png";
            String xzImg = PathUtils.getExternalDownloadsPath() + File.separator + "xiazai.png";
            String dhImg = PathUtils.getExternalDownloadsPath() + File.separator + "duihao.png";
            String fbImg = PathUtils.getExternalDownloadsPath() + File.separator + "beifen1.png";
            ArrayList<String> source = new ArrayList<>();
            source.add(splashImg);
            source.add(xzImg);
            source.add(dhImg);
            source.add(fbImg);

            // Passes the activity and the four paths in the order added.
            viewModel.uploadFiles(activity, source);
        });
    }

    @Override
    public void initObserver() {
        // Each success list is printed one path per line at error log level.
        viewModel.getUploadSuccess().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                for (int i = 0; i < list.size(); i++) {
                    LogUtils.e("sucecess" + list.get(i));
                }
            }
        });

        // The failure list is printed the same way.
        viewModel.getUploadFail().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                for (int i = 0; i < strings.size(); i++) {
                    LogUtils.e("faile" + strings.get(i));
                }
            }
        });
    }

    @Override
    public void initViewModel() {
        // Binds the view model to this activity through the base class.
        viewModel = getViewModel(CommonViewModel.class);
        bindViewModel(viewModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_file_test;
    }
}
