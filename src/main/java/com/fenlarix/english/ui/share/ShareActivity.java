/*
 * Registers a routed screen at "/app/share" that only inflates R.layout.activity_share and scales
 * every resource lookup to a design width of 890. Its view, listener and data hooks are all empty,
 * so the screen shows just its layout.
 */
package com.fenlarix.english.ui.share;

import android.content.res.Resources;

import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AdaptScreenUtils;

@Route(path = "/app/share")
public class ShareActivity extends BaseActivity {
    /**
     * Every resource lookup in this activity goes through AdaptScreenUtils.adaptWidth with 890 applied to the base
     * Resources.
     */
    @Override
    public Resources getResources() {
        return AdaptScreenUtils.adaptWidth(super.getResources(), 890);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView2() {

    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

}
