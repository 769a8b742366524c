/*
 * Hosts one developer page per activity instance: either the default menu or a page handed over
 * through the static memory cache under the key carried in the "UNIQUE" extra. Every setup and
 * lifecycle override forwards to that page object. The page supplies the layout, title, list data,
 * an optional extra view and back handling. The menu is a RecyclerView of entries, and tapping an
 * entry that carries a page caches it and launches another instance of this activity, so nested
 * menus stack as separate activities.
 */
package com.fenlarix.english.ui.developer.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.cell.ToolbarCell;

import app.display.DisplayScaler;
import app.developer.menu.DeveloperMenu;
import app.developer.base.BaseDeveloperPage;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;

import java.util.List;

public class DeveloperActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Assigned only in getLayoutId. It stays null when there is no intent or the cache holds
     * nothing under the given key, and every override below then skips the page calls.
     */
    public BaseDeveloperPage pageDelegate;
    public String uniqueId;

    @SuppressWarnings("unchecked")
    @Override
    public int getLayoutId() {
        Intent intent = getIntent();
        if (intent != null) {
            String unique = intent.getStringExtra("UNIQUE");
            // A non-empty key means a parent menu click cached a child page. No key means this is
            // the root, which shows DeveloperMenu's entries.
            if (!TextUtils.isEmpty(unique)) {
                if (unique == null) {
                    unique = "";
                }
                // the page to show was put into the memory cache under its unique key
                pageDelegate = (BaseDeveloperPage) CacheMemoryStaticUtils.get(unique);
            } else {
                pageDelegate = new DefaultDeveloperPage();
            }
        }
        if (pageDelegate != null) {
            // initCreate hands the page this activity before its layout id is read.
            pageDelegate.initCreate(this);
        }
        // No page, or a page id of 0, selects activity_developer; any other id replaces it.
        return pageDelegate != null ? pageDelegate.getLayoutResId() == 0 ? R.layout.activity_developer : pageDelegate.getLayoutResId() : R.layout.activity_developer;
    }


    @Override
    public void initData() {
        List<DeveloperEntity> data = null;
        if (pageDelegate != null) {
            data = pageDelegate.getData();
            // Pages without list data, or whose layout has no recycler_view, skip the adapter but
            // still get their initData call.
            if (data != null && recyclerView != null) {
                DelegateAdapter.bindAdapter(this, data, recyclerView)
                        .setOnItemClickListener((adapter, view, position) -> {
                            DeveloperEntity developerEntity = (DeveloperEntity) adapter.getItem(position);
                            if (developerEntity == null) {
                                return;
                            }
                            // The page branch is checked first, so an entry with both fields set
                            // opens the page and never runs its listener.
                            if (developerEntity.getDataManager() != null) {
                                // The child page is stored under the current page's getUnique()
                                // key, and that same string travels in the extra, so the new
                                // activity's getLayoutId reads it back.
                                String unique = pageDelegate.getUnique();
                                CacheMemoryStaticUtils.put(unique, developerEntity.getDataManager());
                                Intent intent = new Intent(activity, DeveloperActivity.class);
                                intent.putExtra("UNIQUE", unique);
                                startActivity(intent);
                            } else if (developerEntity.getClickListener() != null) {
                                developerEntity.getClickListener().onClick(view);
                            }
                        });
            }
            pageDelegate.initData();
        }
    }

    @Override
    public void initListener() {
        if (pageDelegate != null) {
            pageDelegate.initListener();
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (pageDelegate != null) {
            ToolbarCell toolbar = findViewById(R.id.toolbar);
            // An empty title leaves whatever the toolbar shows after super.initTitleBar().
            if (!TextUtils.isEmpty(pageDelegate.getTitle()) && toolbar != null) {
                toolbar.setNavTitle(pageDelegate.getTitle());
            }
        }
    }

    @Override
    public void initViewModels() {
        if (pageDelegate != null) {
            pageDelegate.initViewModels();
        }
    }

    @Override
    public void updateStatusBar() {
        // The activity goes full screen with status and navigation bars hidden; statusBarSetting
        // runs afterwards so a page can change that.
        ScreenUtils.setFullScreen(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarVisibility(this, false);
        BarUtils.setNavBarVisibility(this, false);
        if (pageDelegate != null) {
            pageDelegate.statusBarSetting();
        }

        // recyclerView is looked up here, and initData binds the list only when it is non-null.
        recyclerView = findViewById(R.id.recycler_view);
        if (pageDelegate != null) {
            View view = pageDelegate.getPlaygroundView();
            // A page returning an extra view needs a placeholder FrameLayout in its chosen layout
            // to receive it.
            if (view != null) {
                ((FrameLayout) findViewById(R.id.placeholder)).addView(view);
            }
        }
        if (pageDelegate != null) {
            // initView runs after the extra view is attached, so the page can find views inside it
            // as well as in the layout.
            pageDelegate.initView();
        }
    }


    @Override
    public Resources getResources() {
        // Landscape uses DisplayScaler.adaptDefault and any other orientation uses
        // adaptMinSideDefault; every resource lookup through this activity passes through this
        // choice.
        int origin = super.getResources().getConfiguration().orientation;
        return origin == Configuration.ORIENTATION_LANDSCAPE
                ? DisplayScaler.adaptDefault(super.getResources())
                : DisplayScaler.adaptMinSideDefault(super.getResources());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pageDelegate != null) {
            pageDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A page returning true consumes the back press; otherwise the activity handles it
        // normally.
        if (pageDelegate != null && pageDelegate.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (pageDelegate != null) {
            // The cache entry under this page's getUnique() key is removed before the page's own
            // onDestroy runs.
            CacheMemoryStaticUtils.remove(pageDelegate.getUnique());
            pageDelegate.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Teardown callbacks (pause, stop, destroy) reach the page before super, while setup
        // callbacks (start, resume) reach it after super.
        if (pageDelegate != null) {
            pageDelegate.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageDelegate != null) {
            pageDelegate.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pageDelegate != null) {
            pageDelegate.onStart();
        }
    }

    @Override
    public void onStop() {
        if (pageDelegate != null) {
            pageDelegate.onStop();
        }
        super.onStop();
    }


    /**
     * Root page used when no key is given; its list and title come from DeveloperMenu.
     */
    public static class DefaultDeveloperPage extends BaseDeveloperPage {
        @Override
        public List<DeveloperEntity> getData() {
            return DeveloperMenu.buildEntries();
        }

        @Override
        public String getTitle() {
            return DeveloperMenu.getTitle();
        }
    }

    public static class DelegateAdapter extends BaseQuickAdapter<DeveloperEntity, BaseViewHolder> {
        public DelegateAdapter(List<DeveloperEntity> data) {
            super(R.layout.item_developer_item, data);
        }

        public static DelegateAdapter bindAdapter(Context context, List<DeveloperEntity> data, RecyclerView recyclerView) {
            DelegateAdapter adapter = new DelegateAdapter(data);
            // Fixed size, a vertical linear layout and a vertical divider are set before the
            // adapter is attached. The adapter is returned so the caller can add the click
            // listener.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
            return adapter;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, DeveloperEntity s) {
            // Each row shows only the entry's name; the text view id comes from the pay module's R
            // class.
            TextView tv = baseViewHolder.getView(com.fenlarix.english.pay.R.id.tv);
            tv.setText(s.getName());
        }
    }
}
