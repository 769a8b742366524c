/*
 * Opens one lesson item's page in a WebFragment. initPage finds the item at position and builds a
 * URL from its type: a cached local index.html, or the item's own URL. It puts that URL, a JS
 * bridge plugin and an error view on the shared WebManager, then adds the fragment. The
 * AndroidInterface bridge reports back through callback, which always closes the activity. A
 * SpeechManager built over the same WebManager follows onResume, onStop and onDestroy.
 */
package com.fenlarix.english.ui.cocos;

import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWebConfig;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.component.web.LaJsNativePlugin;
import com.fenlarix.component.web.LaUrlConfig;
import com.fenlarix.component.web.WebConfig;
import com.fenlarix.component.web.WebErrorConfig;
import com.fenlarix.component.web.WebFragment;
import com.fenlarix.english.R;
import com.fenlarix.english.common.widget.view.CoolIndicatorLayout;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.service.AndroidInterface;

import app.core.component.web.WebManager;
import app.core.main.base.global.web.BaseWebViewClient;
import app.core.main.feature.lesson.callback.SpeechCallback;
import app.lesson.course.award.LessonDataHelper;
import app.core.main.feature.speech.SpeechManager;
import app.core.english.util.ClickTracker;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

import me.jessyan.autosize.internal.CustomAdapt;

@Route(path = "/app/cocos")
public class CocosLocalActivity extends BaseActivity implements CustomAdapt {
    @BindView(R.id.root)
    public LinearLayout mRoot;
    /**
     * Index into LessonDataHelper's lesson info list. initPage reads it, so it relies on the
     * injected value.
     */
    @Autowired(name = "position")
    public int position;
    /**
     * Stays null when initPage finishes early, which is why every lifecycle method null-checks it.
     */
    public SpeechManager speechManager;

    @Override
    public void initPage() {
        // The index check comes first, and the looked-up entry is still null-checked below; either
        // failure closes the page before any web setup.
        if (!LessonDataHelper.hasLessonInfoAt(position)) {
            finish();
            return;
        }
        // The lesson id becomes a directory name. For example, lesson 123 with type 5 gives
        // <cache>/123/quiz/index.html.
        int lessonId = (int) LessonDataHelper.getCurrentLessonId();
        LessonDetailBean.LessonInfoListBean info = LessonDataHelper.getLessonInfoAt(position);
        if (info == null) {
            finish();
            return;
        }
        // Types 2, 5 and 8 open local pages; -10000 and -10001 open the lesson's own URL
        String url;
        if (2 == info.getType()) {
            url = PathUtils.getCachePathExternalFirst() + File.separator + lessonId + File.separator + "word" + File.separator + "index.html";
        } else if (5 == info.getType()) {
            url = PathUtils.getCachePathExternalFirst() + File.separator + lessonId + File.separator + "quiz" + File.separator + "index.html";
        } else if (8 == info.getType()) {
            url = PathUtils.getCachePathExternalFirst() + File.separator + lessonId + File.separator + "game" + File.separator + "index.html";
        } else if (-10000 == info.getType()) {
            url = info.getUrl();
        }else if (-10001 == info.getType()){
            url = info.getUrl();
        }
        else {
            finish();
            return;
        }
        // Type -10001 is loaded without the local check
        if (!FileUtils.isFileExists(url) &&
                -10001 != info.getType()) {
            finish();
            return;
        }

        WebErrorConfig.Builder errorBuilder = new WebErrorConfig.Builder();
        errorBuilder.setErrorView(R.layout.en_co_layout_error, -1);
        WebErrorConfig config = errorBuilder.builder();

        // The same AndroidInterface instance goes into the plugin and later receives the callback
        // and speech manager, so calls arriving through the plugin reach both.
        AndroidInterface page = new AndroidInterface();
        LaJsNativePlugin jsNativePlugin = new LaJsNativePlugin("tiGo", page);
        WebConfig.Builder builder = new WebConfig.Builder();
        // Only type -10001 passes 1 to LaUrlConfig.create; every local-checked type passes 2.
        if (-10001 == info.getType()) {
            builder.setUrl(LaUrlConfig.create(1, url));
        } else {
            builder.setUrl(LaUrlConfig.create(2, url));
        }
        builder.setJsNativePlugin(jsNativePlugin);
        builder.setCustomIndicator(new CoolIndicatorLayout(this));
        builder.setWebViewClient(webViewClient);
        builder.setErrorConfig(config);
        WebConfig webConfig = builder.builder();

        // WebFragment.newInstance takes no arguments, so the config is set on the shared
        // WebManager instance before the fragment is added.
        WebManager webManager = WebManager.getInstance();
        webManager.setConfig(webConfig);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.root, WebFragment.newInstance());
        transaction.commit();

        // Created over the same WebManager the fragment was configured with.
        speechManager = new SpeechManager(webManager);
        page.setCallback(callback);
        page.setSpeechManager(speechManager);
    }

    @Override
    public void initViewModel() {

    }

    public BaseWebViewClient webViewClient = new BaseWebViewClient() {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    };

    /**
     * Every message closes the activity. Only REPLAY_OR_NEXT first hands position to ClickTracker.
     */
    public SpeechCallback callback = new SpeechCallback() {
        @Override
        public void onReceive(String content) {
            if (TextUtils.equals(content, AndroidInterface.REPLAY_OR_NEXT)) {
                ClickTracker.handleReplayOrNext(activity, position);
            }
            finish();
        }
    };


    @Override
    public void onDestroy() {
        // Releases speech and clears AgentWeb's disk cache before the base teardown runs.
        if (speechManager != null) {
            speechManager.release();
        }
        AgentWebConfig.clearDiskCache(activity);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (speechManager != null) {
            // Speech resumes whenever the page returns to the foreground and is stopped in onStop.
            speechManager.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (speechManager != null) {
            speechManager.stop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cocos;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initStatusBar() {
        // The web page runs full screen with the status bar hidden.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarVisibility(this, false);
    }

    @Override
    public float getSizeInDp() {
        return 890;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
