/*
 * Shows developer options as a RecyclerView list and acts on taps. initPage loads the entries from
 * DeveloperDataSource and binds them through DeveloperAdapter, which picks a row binder by view
 * type. It also installs one click listener: open-activity rows navigate by path or by activity
 * class, and click rows hand the tap to the entry itself. recyclerView is assigned by
 * DeveloperActivity_ViewBinding.
 */
package com.fenlarix.english.widget.developer.base;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;

import com.blankj.utilcode.util.StringUtils;
import app.core.english.util.ClickTracker;
import d.p.c.i.c.DeveloperDataSource;

import java.util.List;

public class DeveloperActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_developer;
    }

    @Override
    public void initPage() {
        titleBar.setLeftIcon(R.drawable.cp_mv_back_black);
        titleBar.setTitle(StringUtils.getString(R.string.en_developer_option));

        List<DeveloperEntity> data = DeveloperDataSource.getEntities(activity);
        DeveloperAdapter adapter = new DeveloperAdapter(data);
        // The view type comes from DeveloperEntity.getItemType, so it tells which subclass sits at
        // the position and makes the casts below valid.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            int type = adapter1.getItemViewType(position);
            if (type == DeveloperEntity.VIEW_TYPE_OPEN_ACTIVITY) {
                OpenActivityEntity entity = (OpenActivityEntity) adapter.getData().get(position);
                // A non-empty path takes precedence over the launch class. If neither is set, the
                // tap does nothing.
                if (!TextUtils.isEmpty(entity.getPath())) {
                    ClickTracker.build(Uri.parse(entity.getPath())).navigation(activity);
                } else if (entity.getLaunch() != null) {
                    // Starts the class directly with an explicit Intent, using the activity as
                    // context.
                    startActivity(new Intent(activity, entity.getLaunch()));
                }
            } else if (type == DeveloperEntity.VIEW_TYPE_CLICK) {
                DeveloperClickEntity ce = (DeveloperClickEntity) adapter.getData().get(position);
                // DeveloperClickEntity.onClick calls the entry's click with the context stored in
                // the entry, not this activity.
                ce.onClick(view);
            }
        });

        // Declares that the RecyclerView's size does not depend on adapter changes, so it can skip
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initObserver() {

    }

    @Override
    public void initViewModel() {
    }

    /**
     * Both view types use the same row layout; only the cast in each binder differs.
     */
    public static class DeveloperAdapter extends BaseMultiItemQuickAdapter<DeveloperEntity, BaseViewHolder> {

        public DeveloperAdapter(List<DeveloperEntity> data) {
            super(data);
            addItemType(DeveloperEntity.VIEW_TYPE_OPEN_ACTIVITY, R.layout.item_developer_item);
            addItemType(DeveloperEntity.VIEW_TYPE_CLICK, R.layout.item_developer_item);
        }

        @Override
        public void convert(BaseViewHolder helper, DeveloperEntity item) {
            // Rows of any other view type get no binding, so their text keeps whatever the layout
            // shows.
            if (helper.getItemViewType() == DeveloperEntity.VIEW_TYPE_OPEN_ACTIVITY) {
                bindOpenItem(helper, item);
            } else if (helper.getItemViewType() == DeveloperEntity.VIEW_TYPE_CLICK) {
                bindClickItem(helper, item);
            }
        }

        /**
         * Casts to OpenActivityEntity, which is valid because only that type is registered under
         * VIEW_TYPE_OPEN_ACTIVITY by this adapter's dispatch.
         */
        private void bindOpenItem(BaseViewHolder helper, DeveloperEntity item) {
            if (item == null) {
                return;
            }
            OpenActivityEntity e = (OpenActivityEntity) item;
            TextView tv = helper.getView(R.id.tv);
            tv.setText(e.getTitle());
        }

        private void bindClickItem(BaseViewHolder helper, DeveloperEntity item) {
            if (item == null) {
                return;
            }
            DeveloperClickEntity e = (DeveloperClickEntity) item;
            TextView tv = helper.getView(R.id.tv);
            tv.setText(e.getTitle());
        }
    }

}
