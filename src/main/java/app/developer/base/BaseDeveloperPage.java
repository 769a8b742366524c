/*
 * Base class for developer pages hosted by a BaseActivity. initCreate stores the activity, and
 * findViewById, finish and setResult all delegate to it, so initCreate must run before any of
 * them. The other hooks are empty lifecycle callbacks or defaults that subclasses override: null
 * data, layout 0, null view, empty title and back not handled.
 */
package app.developer.base;

import android.content.Intent;
import android.view.View;

import androidx.annotation.IdRes;

import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.ui.developer.base.DeveloperEntity;

import java.util.List;

abstract public class BaseDeveloperPage {
    public static final String UNIQUE = "UNIQUE";
    public BaseActivity activity;

    public final void initCreate(final BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the runtime subclass name, so every instance of one subclass yields the same key.
     */
    public final String getUnique() {
        return getClass().getName();
    }

    public List<DeveloperEntity> getData() {
        return null;
    }

    public int getLayoutResId() {
        return 0;
    }

    public View getPlaygroundView() {
        return null;
    }

    public String getTitle() {
        return "";
    }

    public void statusBarSetting() {
    }

    public void initViewModels() {

    }

    public void initView() {

    }

    public void initData() {

    }

    public void initListener() {

    }

    public boolean onBackPressed() {
        return false;
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

    }

    public <T extends View> T findViewById(final @IdRes int resId) {
        return activity.findViewById(resId);
    }

    /**
     * Goes through the activity's onBackPressed rather than finishing it directly, so the host's
     * own back handling runs.
     */
    public void finish() {
        activity.onBackPressed();
    }

    public void setResult(final int code, Intent intent) {
        activity.setResult(code, intent);
    }
}
