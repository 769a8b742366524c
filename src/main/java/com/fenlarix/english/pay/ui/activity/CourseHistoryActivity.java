/*
 * Lists the current user's course orders page by page and lets the user either re-check an unpaid
 * order or cancel it. initData creates the Paginator and adapter, wraps the refresh layout in a
 * LoadController and asks the view model for the first page. The view model's LiveData observers
 * then stop the refresh indicators, feed the status layout, and fill or append to the adapter.
 * Pull-to-refresh and a pay-success event both reset paging and reload, while load-more moves to
 * the next page until totalPage is reached. Item taps record selectedPosition, which the check and
 * cancel observers use to find the order they act on.
 */
package com.fenlarix.english.pay.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.R2;
import com.fenlarix.english.pay.config.event.PaySuccessEvent;
import com.fenlarix.english.pay.ui.adapter.CourseOrderListAdapter;
import com.fenlarix.english.pay.ui.bean.CourseHistoryListResponse;
import com.fenlarix.english.pay.ui.bean.CourseHistoryRequest;
import com.fenlarix.english.pay.ui.bean.CourseOrderCancelRequest;
import com.fenlarix.english.pay.ui.bean.CourseOrderCheckRequest;
import com.fenlarix.english.pay.ui.bean.OrderInfoResponse;
import com.fenlarix.english.pay.ui.viewmodel.CourseHistoryViewModel;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import app.analytics.PageTracker;
import app.network.paging.Paginator;
import app.network.model.PageResult;
import app.ui.loadstate.LoadController;
import app.ui.loadstate.StatusConvertor;
import app.ui.loadstate.ReloadListener;
import app.usercache.UserManager;
import com.app.module.pay.router.PaymentRouter;
import app.common.pay.data.constant.PayStatusType;
import support.util.ClickThrottle;
import com.blankj.utilcode.util.CollectionUtils;
import lib.tools.core.util.ResourceUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/pay/course_history_list")
public class CourseHistoryActivity extends BaseActivity {
    @BindView(R2.id.header)
    public MaterialHeader mHeader;
    @BindView(R2.id.recy)
    public RecyclerView mRecy;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout mRefresh;

    public LoadController statusLayout;
    public CourseOrderListAdapter orderAdapter;
    public CourseHistoryViewModel viewModel;

    /**
     * Shared paging state: currentPage and pageSize go into each request, and totalPage comes back
     * from each result and bounds load-more.
     */
    public Paginator pageInfo;
    /**
     * Row of the last tapped order button, and -1 until a tap; the check and cancel observers read
     * it to find their order.
     */
    public int selectedPosition = -1;


    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.en_pa_course_history_list;
    }

    @Override
    public void initData() {
        PageTracker.onPageStart("订单页");
        // Must run before initStatusLayout, because StatusConvertor takes the pageInfo made here.
        initView();
        initStatusLayout();
        loadOrders();
    }

    @Override
    public void onDestroy() {
        PageTracker.onPageEnd("订单页");
        super.onDestroy();
    }

    @Override
    public void initListeners() {
        mRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, currentPage 3 with totalPage 3 gives 4 > 3, so no request is sent
                // and the footer shows no more data. With totalPage 5, the page becomes 4 and is
                // loaded.
                if (pageInfo.currentPage + 1 > pageInfo.totalPage) {
                    mRefresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                pageInfo.currentPage++;
                loadOrders();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageInfo.reset();
                loadOrders();
            }
        });
        viewModel.getHistoryResult().observe(this, result -> {
            // Both refresh and load-more are finished here, whichever one started the request, and
            // the status layout sees the result before the list is touched.
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            statusLayout.handleResult(result);
            PageResult<CourseHistoryListResponse> data = result.getData();
            pageInfo.totalPage = data.getTotalPage();
            // Only a page-1 result clears the list; every other page appends to what is already
            // shown.
            if (pageInfo.currentPage == 1) {
                orderAdapter.getData().clear();
                orderAdapter.notifyDataSetChanged();
            }
            if (CollectionUtils.isNotEmpty(data.getList())) {
                orderAdapter.addData(data.getList());
            }
        });
        viewModel.getHistoryError().observe(this, result -> {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            statusLayout.handleResult(result);
            ToastUtils.showShort(result.getMessage());
        });
        viewModel.getCheckError().observe(this, result -> {
            // No row has been tapped yet, so there is no order to pay.
            if (selectedPosition == -1) {
                return;
            }
            // An error from the order check leads to the payment screen: the tapped order is
            // turned into an OrderInfoResponse and passed to PaymentRouter.
            CourseHistoryListResponse order = (CourseHistoryListResponse) orderAdapter.getData().get(selectedPosition);
            OrderInfoResponse orderInfo = viewModel.toOrderInfo(order);
            PaymentRouter.toPayment(activity, orderInfo);
        });
        viewModel.getCancelError().observe(this, result -> {
            CourseHistoryListResponse order = (CourseHistoryListResponse) orderAdapter.getData().get(selectedPosition);
            // Marks the row as cancelled locally and redraws only that row, without reloading the
            // list.
            order.setStatus(PayStatusType.Status.payCancel.getValue());
            orderAdapter.notifyItemChanged(selectedPosition);
            ToastUtils.showShort(R.string.en_pa_cancel_success);
        });
        viewModel.getOrderActionResult().observe(this, result -> {
            // Only stops the refresh indicators and shows the message; the list is not changed.
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            ToastUtils.showShort(result.getMessage());
        });
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeat taps on the same view within 2000 ms, as judged by ClickThrottle, are
            // dropped.
            if (!ClickThrottle.isValidClick(view, 2000L)) {
                return;
            }
            selectedPosition = position;
            int itemViewType = orderAdapter.getItemViewType(position);
            // Item types 1 and 2 both go to handleOrderAction; any other type only updates
            // selectedPosition.
            if (itemViewType == 2) {
                handleOrderAction(position, view);
            } else if (itemViewType == 1) {

                handleOrderAction(position, view);

            }
        });
    }

    @Override
    public void initViewModel() {
        viewModel = obtainViewModel(CourseHistoryViewModel.class);
        bindViewModel(viewModel);
    }

    private void initView() {
        pageInfo = new Paginator();
        titleBar.setTitle(ResourceUtils.getString(R.string.en_pa_my_order));
        titleBar.setLeftIcon(R.drawable.cp_mv_back_black);
        orderAdapter = new CourseOrderListAdapter(new ArrayList<>());
        mRecy.setLayoutManager(new LinearLayoutManager(activity));
        mRecy.setAdapter(orderAdapter);
    }

    private void initStatusLayout() {
        statusLayout = LoadController.wrapDefaultWithConvertor(mRefresh, new ReloadListener() {
            @Override
            public void onReloadDefault(View view) {
                // Shows the loading state, then reloads whatever page pageInfo currently points
                // at.
                statusLayout.showLoading();
                loadOrders();
            }

            @Override
            public void onEmptyButtonReload(View view) {
                // The empty view's button leaves the screen instead of reloading.
                onBackPressed();
            }
        }, new StatusConvertor<>(pageInfo));
        statusLayout.setEmptyText(R.string.en_pa_card_empty, R.string.en_pa_buy_courses, R.string.en_pa_go_to_buy);
    }

    /**
     * The check and cancel requests carry the current user's id, read at tap time.
     */
    private void handleOrderAction(int position, View view) {
        CourseHistoryListResponse order = (CourseHistoryListResponse) orderAdapter.getData().get(position);
        int i = view.getId();
        // The buy button sends a check by user id and order number. The cancel button sends the
        // order id and then the user id, in that constructor order.
        if (i == R.id.gobuy_container) {
            CourseOrderCheckRequest checkRequest = new CourseOrderCheckRequest(UserManager.getInstance().getUserId(), order.getOrderNo());
            viewModel.checkOrder(checkRequest);

        } else if (i == R.id.cancel_container) {
            CourseOrderCancelRequest cancelRequest = new CourseOrderCancelRequest(order.getId(), UserManager.getInstance().getUserId());
            viewModel.cancelOrder(cancelRequest);

        }
    }

    private void loadOrders() {
        // Reads pageInfo at call time, so callers set or reset currentPage before calling.
        CourseHistoryRequest request = new CourseHistoryRequest(UserManager.getInstance().getUserId(), pageInfo.currentPage, pageInfo.pageSize);
        viewModel.queryHistory(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        // Any pay-success event, whatever its totalPrice, restarts paging and reloads the list on
        // the main thread.
        pageInfo.reset();
        loadOrders();
    }
}
