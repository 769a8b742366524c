/*
 * The user's product list loads at start and on each pull to refresh; the first product is
 * selected and its price goes on the pay button. Pressing pay fills a PaymentModeBean from the
 * selected product and the page texts and opens the pay-mode dialog. The chosen mode returns over
 * the code event bus and saves an order for the selected product. The saved order comes back
 * through the view model's live data, and pay routes it by the stored mode. selectedProduct is the
 * one place that bounds the adapter's selection.
 */
package com.fenlarix.english.pay.ui.activity;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.R2;
import com.fenlarix.english.pay.ui.adapter.SubscribeItemAdapter;
import com.fenlarix.english.pay.ui.bean.CoursePurchaseRequestV3;
import com.fenlarix.english.pay.ui.bean.PaymentModeBean;
import com.fenlarix.english.pay.ui.bean.ProductInfo;
import com.fenlarix.english.pay.ui.bean.SubscribeOrderData;
import com.fenlarix.english.pay.ui.bean.SubscribeOrderRequest;
import com.fenlarix.english.pay.ui.bean.SubscribePageBeanV3;
import com.fenlarix.english.pay.ui.dialog.PayModeLandscapeDialog;
import com.fenlarix.english.pay.ui.viewmodel.SurscribeOrderSaveViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.gift.ToastHelper;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.network.observer.ApiResultObserver;
import app.pay.google.GooglePayManager;
import app.pay.net.PayApi;
import app.usercache.UserManager;
import app.web.WebLauncher;
import pay.constants.PayRoutes;
import ui.touch.effect.ButtonEffects;

/**
 * The subscription page: the products of listV3, one of them chosen; "pay" asks how to pay
 * (PayModeLandscapeDialog), saves the order, then pays it with Google Play (4) or on the Midtrans
 * page (3).
 */
@Route(path = PayRoutes.PayPaths.coursePurchasePath)
public class CoursePurchaseActivity extends BaseActivity {

    @BindView(R2.id.recy)
    public RecyclerView mRecy;
    @BindView(R2.id.refresh)
    public SmartRefreshLayout mRefreshLayout;
    @Autowired(name = PayRoutes.ParamKeys.whereToAppearKey)
    public String whereToAppear;

    public TextView mPay;
    /**
     * Holds the selection and formats prices; whenever it calls its display listener, the pay
     * button shows the price text it gives.
     */
    public SubscribeItemAdapter adapter = new SubscribeItemAdapter();
    /**
     * Null until the first successful load; choosePayMode reads its explain texts.
     */
    public SubscribePageBeanV3 page;
    public SurscribeOrderSaveViewModel orderViewModel;
    /** The way to pay that the dialog posted: 3 Midtrans, 4 Google Play. */
    public int payModeType;

    @Override
    public int getLayoutId() {
        return R.layout.en_pa_activity_course_purchase;
    }

    @Override
    public void initView2() {
        mPay = findViewById(R.id.tv_pay);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(adapter);
        // Refresh only, since the list has no further pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> loadProducts());
        // Only priceText is used; the discount and introductory flags are ignored here.
        adapter.setButtonDisplayListener((isDiscountVisible, hasFirstIntroductory, priceText) -> mPay.setText(priceText));
        ButtonEffects.applyPurpleButton(mPay, 28f, v -> choosePayMode());
    }

    @Override
    public void initData() {
        orderViewModel = getViewModel(SurscribeOrderSaveViewModel.class);
        // Fires once per saved order, and pay returns at once when the reply has no data.
        orderViewModel.subscribeOrderLiveData.observe(this, response -> pay(response.getData()));
        EventBusUtils.get(AppEvents.codeEvents).observe(this, mode -> {
            // The bus reaches every page until it ends: only the page in front, whose pay mode was chosen, orders.
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
            // Stored before ordering so that pay, which runs later when the order returns, knows
            // which way to pay.
            payModeType = mode;
            ProductInfo product = selectedProduct();
            // With no list loaded or an out-of-range selection, nothing is ordered.
            if (product != null) {
                orderViewModel.submitOrder(new SubscribeOrderRequest(UserManager.getInstance().getUserId(), product.productId, mode), this);
            }
        });
        loadProducts();
    }

    public void loadProducts() {
        RetrofitClient.getInstance().create(PayApi.class)
                .getProductList(new CoursePurchaseRequestV3(UserManager.getInstance().getUserId()))
                .compose(RetrofitClient.getInstance().rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<SubscribePageBeanV3>>() {
                    @Override
                    public void handleResult(ApiResponse<SubscribePageBeanV3> response) {
                        // Both outcomes stop the refresh spinner; a failure keeps the old list and
                        // page and only shows the server's message.
                        mRefreshLayout.finishRefresh();
                        ToastHelper.showOtherToastText(response.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<SubscribePageBeanV3> response) {
                        mRefreshLayout.finishRefresh();
                        page = response.getData();
                        // Selection returns to the first row on every successful load, so a
                        // refresh drops the user's earlier choice.
                        adapter.setSelectPosition(0);
                        adapter.setList(page == null ? null : page.productList);
                        ProductInfo product = selectedProduct();
                        if (product != null) {
                            mPay.setText(adapter.getRealPriceDesc(product));
                        }
                    }
                });
    }

    public ProductInfo selectedProduct() {
        // Both ends are checked. With two products, position 2 fails the second test and returns
        // null, as does -1, and with an empty list even 0 is out.
        if (adapter.getSelectPosition() < 0 || adapter.getSelectPosition() >= adapter.getData().size()) {
            return null;
        }
        // The cast holds because the list is set from page.productList, which holds only
        // ProductInfo.
        return (ProductInfo) adapter.getData().get(adapter.getSelectPosition());
    }

    public void choosePayMode() {
        ProductInfo product = selectedProduct();
        if (product == null) {
            return;
        }
        // The same real price text fills both money and promotion price.
        String price = adapter.getRealPriceDesc(product);
        PaymentModeBean bean = new PaymentModeBean();
        bean.setProductId(product.productId);
        bean.setCurrency(product.currencySymbol);
        bean.setMoney(price);
        bean.setPromotionPrice(price);
        bean.setPayGoogleExplain(page.payGoogleExplain);
        bean.setPayMidtransExplain(page.payMidtransExplain);
        bean.setPayMidtransExtra(page.payMidtransExtra);
        // The dialog's answer does not return here; it arrives as a code event handled in
        // initData.
        PayModeLandscapeDialog.showDialog(bean);
    }

    /** The order is saved: Google Play buys the product's SKU for it, Midtrans opens its page. */
    public void pay(SubscribeOrderData order) {
        if (order == null) {
            return;
        }
        // Only 4 goes to Google Play; every other mode, 3 included, opens the order's pay URL in
        // the web launcher.
        if (payModeType == 4) {
            // The order number is passed with the SKU of the product selected at this moment.
            GooglePayManager.getInstance().toPay(order.orderNo, selectedProduct().sku);
        } else {
            WebLauncher.openWithOptions(this, order.payUrl, true);
        }
    }
}
