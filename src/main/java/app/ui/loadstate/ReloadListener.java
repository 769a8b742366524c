/*
 * Routes a reload tap to one of two abstract handlers by checking the passed view for the
 * empty_btn id. findViewById also matches the view itself, so the EmptyCallback button reaches
 * onEmptyButtonReload, while the tv_click_retry buttons reach onReloadDefault.
 */
package app.ui.loadstate;

import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.fenlarix.english.common.R;

public abstract class ReloadListener implements Callback.OnReloadListener {

    public abstract void onEmptyButtonReload(View v);

    public abstract void onReloadDefault(View v);

    @Override
    public void onReload(View v) {
        // 如果需要通过几个不同类型Callback来区分具体
        // 的reload事件，使用Callback，例如EmptyCallback
        if (v.findViewById(R.id.empty_btn) != null) {
            onEmptyButtonReload(v);
        } else {
            onReloadDefault(v);
        }
    }
}
