/*
 * Runs subscription purchases, plan changes and price lookups through the Play billing client, and
 * reports each paid purchase to the app's server. Each public entry point (toPay, toUpgrade,
 * queryProduct) sets operateType, replaces the single queued PendingRequest and starts a
 * connection. billingListener then runs the matching core step, and the purchase listener built in
 * the constructor passes the result to the pay or upgrade handler, chosen by the same operateType.
 * A paid purchase goes to sendOrderConfirm, which retries on a timer; when retries run out it
 * stores the order in shared preferences so handleOmittedOrders can send it again. The queue,
 * operateType, retryCount, the loading dialog and the query callback are mutable state shared on
 * the one instance.
 */
package app.pay.google;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.blankj.utilcode.util.NetworkUtils;
import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;
import com.fenlarix.english.common.lib.event.PaymentSubsEvent;
import com.fenlarix.english.common.lib.pay.PayProductEntity;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.constant.ApiConfig;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.gift.ToastHelper;
import app.network.observer.ApiResultObserver;
import app.network.service.UserApiService;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class GooglePayManager {

    /**
     * Created when the class loads, so the constructor builds the BillingClient at that moment
     * from Utils.getApp().
     */
    public static final GooglePayManager instance = new GooglePayManager();
    /**
     * Field names read from a purchase's original JSON; they are copied into the confirm request
     * and into locally saved orders.
     */
    public final String orderIdKey = "orderId";
    public final String purchaseTokenKey = "purchaseToken";
    /**
     * The LA-prefixed keys appear only in the JSON entries this class saves to shared preferences.
     * savePendingOrder, removePendingOrder and handleOmittedOrders must all use these same keys.
     */
    public final String orderNoKey = "LAOrderNo";
    public final String skuIdKey = "LASkuId";
    public final String currencyCodeKey = "LACurrencyCode";
    public final String priceAmountMicrosKey = "LAPriceAmountMicros";
    /**
     * Every entry point clears this queue before adding, so it holds one request at a time. Pay
     * and upgrade peek at the head when launching the flow and poll it when the purchase result
     * arrives. A product query polls it at once, and a failed setup polls it too.
     */
    public final LinkedList<PendingRequest> pendingRequests = new LinkedList<>();
    public BillingClient billingClient;
    /**
     * Only one dialog is kept. showLoading closes the previous one before opening a new one.
     */
    public LoadingLandscapeDialog loadingDialog;
    /**
     * Only one query caller can wait at a time: each queryProduct call overwrites this field, and
     * deliverProducts clears it after delivering.
     */
    public Utils.Consumer<LinkedHashMap<String, PayProductEntity>> productQueryCallback;
    /**
     * Decides which core step runs after connection setup and which handler receives purchase
     * updates. NONE, the value before any entry point runs, makes a successful setup do nothing,
     * and on a failed setup it skips both the toasts and the queue change.
     */
    public OperateType operateType=OperateType.NONE;
    /**
     * The billing client calls this back when setup finishes. The work to do is read from
     * operateType at that time, not fixed when the connection was started.
     */
    public final BillingClientStateListener billingListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            log("onBillingSetupFinished getResponseCode ==" + billingResult.getResponseCode()+"    OperateType="+operateType);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                switch (operateType){
                    case PAY:
                        // Pay and update only peek, so the request stays queued and the purchase
                        // handler can later read the price and currency the core step stores on
                        // it.
                        toPayCore(billingClient);
                        break;
                    case UPDATE:
                        toUpdateCore(billingClient);
                        break;
                    case QUERY_PRODUCT:
                        queryProductCore(billingClient);
                        break;
                }
            } else {
                // Setup failed. For pay and update, the toast code depends on the response code
                // and the debug text. For example, BILLING_UNAVAILABLE with a non-empty debug
                // message gives ERROR_TOAST_305, and any code with an empty message gives
                // ERROR_ORDER_INVALID.
                if (operateType==OperateType.PAY||operateType==OperateType.UPDATE){
                    if (!TextUtils.isEmpty(billingResult.getDebugMessage())) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                            showErrorToast(ErrorCode.ERROR_TOAST_305);
                        } else {
                            showErrorToast(ErrorCode.ERROR_PAYMENT_FAILED);
                        }
                    } else {
                        showErrorToast(ErrorCode.ERROR_ORDER_INVALID);
                    }
                }else if (operateType==OperateType.QUERY_PRODUCT){
                    // A waiting query caller still gets an answer, in the form of an empty map.
                    deliverProducts(new LinkedHashMap<>());
                }
                try {
                    // Drops the queued request for the three real operations, so a later reconnect
                    // finds nothing to act on; NONE leaves the queue as it is.
                    if (operateType==OperateType.PAY||operateType==OperateType.UPDATE||operateType==OperateType.QUERY_PRODUCT){
                        pendingRequests.pollFirst();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            log("onBillingServiceDisconnected");
            // Reconnects with this same listener. When that setup finishes, the step for the
            // current operateType runs again against whatever request is then at the head of the
            // queue.
            billingClient.startConnection(this);
        }
    };
    /**
     * One counter shared by every confirm in flight. handlePaymentInfo resets it to 0 and
     * handleOmittedOrders sets it to maxRetryCount, so overlapping confirms change each other's
     * remaining tries.
     */
    public int retryCount = 0;
    /**
     * With retryCount starting at 0, a confirm is sent at most 5 times: after the fifth failure
     * retryCount is 5, and 5 > 5 is false, so the order is saved instead of retried.
     */
    public int maxRetryCount = 5;

    /**
     * The listener set here is the only path from a finished billing flow back to this class. It
     * is routed by operateType, so an update that arrives while the value is QUERY_PRODUCT or NONE
     * is only logged.
     */
    public GooglePayManager() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(Utils.getApp().getApplicationContext())
                    .setListener((billingResult, list) -> {
                        log("PurchasesUpdatedListener getResponseCode ==" + billingResult.getResponseCode()+"    OperateType="+operateType);
                        switch (operateType){
                            case PAY:
                                handlePayPurchasesUpdate(billingResult,list);
                                break;
                            case UPDATE:
                                handleUpgradePurchasesUpdate(billingResult,list);
                                break;
                        }
                    })
                    .enablePendingPurchases()
                    .build();
        }
    }

    private void log(String msg) {
        LogUtils.i("GooglePaySubs", msg);
    }

    /**
     * Writes the purchase JSON, order id, state flags and SKUs to the log; a null purchase logs
     * nothing.
     */
    private void logPurchase(Purchase purchase){
        if (purchase!=null){
            log("purchase.getOriginalJson()="+purchase.getOriginalJson());
            log("purchase.getOrderId()="+purchase.getOrderId());
            log("purchase.getPurchaseState()=  PURCHASED="+(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)+"  PENDING="+(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
            +"  isAcknowledged="+purchase.isAcknowledged());
            log("purchase.getSkus()="+ Collections.singletonList(purchase.getSkus()));
        }
    }

    /**
     * Dumps every SkuDetails field to the log; for null, only the header line is written.
     */
    private void logSkuDetails(SkuDetails skuDetails){
        log("skuDetails================");
        if (skuDetails!=null){
            log("skuDetails.getTitle()="+skuDetails.getTitle());
            log("skuDetails.getDescription()="+skuDetails.getDescription());
            log("skuDetails.getType()="+skuDetails.getType());
            log("skuDetails.getSku()="+skuDetails.getSku());
            log("skuDetails.getSubscriptionPeriod()="+skuDetails.getSubscriptionPeriod());
            log("skuDetails.getPrice()="+skuDetails.getPrice());
            log("skuDetails.getOriginalPrice()="+skuDetails.getOriginalPrice());
            log("skuDetails.getFreeTrialPeriod()="+skuDetails.getFreeTrialPeriod());
            log("skuDetails.getIntroductoryPrice()="+skuDetails.getIntroductoryPrice());
            log("skuDetails.getIntroductoryPriceAmountMicros()="+skuDetails.getIntroductoryPriceAmountMicros());
            log("skuDetails.getIntroductoryPriceCycles()="+skuDetails.getIntroductoryPriceCycles());
            log("skuDetails.getIntroductoryPricePeriod()="+skuDetails.getIntroductoryPricePeriod());
            log("skuDetails.getOriginalJson()="+skuDetails.getOriginalJson());
            log("skuDetails.getOriginalPriceAmountMicros()="+skuDetails.getOriginalPriceAmountMicros());
            log("skuDetails.getPriceAmountMicros()="+skuDetails.getPriceAmountMicros());
            log("skuDetails.getPriceCurrencyCode()="+skuDetails.getPriceCurrencyCode());
        }
    }

    /**
     * Runs after setup for QUERY_PRODUCT. It polls the request off the queue at once, because no
     * purchase result follows a lookup, then queries subscription SKUs and answers through
     * deliverProducts.
     */
    private void queryProductCore(BillingClient billingClient) {
        final PendingRequest param = pendingRequests.pollFirst();
        if (param == null) {
            log("queryProductCore param==null");
            return;
        }
        if (billingClient == null) {
            log("queryProductCore billingClient==null");
            return;
        }

        List<String> skuList = param.getSkus();
        log("queryProductCore skus=" + skuList);

        // Null and empty ids are dropped before the lookup; for example, ["a", "", "b"] is sent as
        // ["a", "b"].
        List<String> skuFilterList = new ArrayList<>();
        for (int i = 0; i < skuList.size(); i++) {
            String skuId = skuList.get(i);
            if (!TextUtils.isEmpty(skuId)) {
                skuFilterList.add(skuId);
            }
        }

        // If no id is left, reportEmptyParam runs and the method returns without calling
        // deliverProducts.
        if (skuFilterList.size() == 0) {
            log("queryProductCore skuList.size()==0");
            reportEmptyParam();
            return;
        }

        final SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuFilterList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, list) -> {
            log("queryProductCore result ");

            LinkedHashMap<String, PayProductEntity> productMap = new LinkedHashMap<>();
            // A null list yields an empty product map; otherwise each non-null SkuDetails is
            // indexed by its SKU id.
            for (int i = 0; list != null && i < list.size(); i++) {
                SkuDetails skuDetails = list.get(i);
                if (skuDetails != null) {
                    String skuId = skuDetails.getSku();
                    String productName = parseProductName(skuDetails.getOriginalJson());
                    String priceSymbol = parsePriceSymbol(skuDetails.getPrice());
                    String currencyCode = skuDetails.getPriceCurrencyCode();
                    long priceAmountMicros = skuDetails.getPriceAmountMicros();
                    long introductoryPriceAmountMicros = skuDetails.getIntroductoryPriceAmountMicros();

                    // Prices stay in micros (millionths of a currency unit), as the billing
                    // library reports them.
                    PayProductEntity entity = new PayProductEntity(skuId, priceSymbol, currencyCode, priceAmountMicros, productName,introductoryPriceAmountMicros);

                    productMap.put(skuId, entity);
                }
            }

            // Walks the requested ids so the result keeps the caller's order, leaving out ids the
            // store returned nothing for. For example, a request for [a, b, c] with details
            // returned for c and a gives {a, c}. A repeated id keeps its first position.
            LinkedHashMap<String, PayProductEntity> resultMap = new LinkedHashMap<>();
            for (int i = 0; i < skuFilterList.size(); i++) {
                String s = skuFilterList.get(i);
                PayProductEntity payProductEntity = productMap.get(s);
                if (payProductEntity != null) {
                    resultMap.put(s, payProductEntity);
                }
            }
            deliverProducts(resultMap);
        });
    }

    /**
     * Tells the server that the app order, sent as transactionNo, is cancelled. Both outcomes are
     * only logged, and nothing is retried.
     */
    private void sendOrderCancel(String orderNo) {
        log("sendOrderCancel request");
        Map<String, Object> params = new HashMap<>();
        params.put("transactionNo", orderNo);
        RetrofitClient client = RetrofitClient.getInstance();
        client.create(UserApiService.class)
                .cancelOrder(params)
                .compose(client.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<String>>() {
                    @Override
                    public void handleResult(ApiResponse<String> response) {
                        log("sendOrderCancel failure");
                    }

                    @Override
                    public void handleSuccess(ApiResponse<String> response) {
                        log("sendOrderCancel success");
                    }
                });
    }

    /**
     * Reports a purchase to the server. purchaseInfo must be JSON holding the store's orderId and
     * purchaseToken, which are sent as transactionId and receipt; if it does not parse, the method
     * returns before any request. reportPaymentEventSuccess decides whether a PaymentSubsEvent is
     * posted.
     */
    private void sendOrderConfirm(String orderNo, String skuId, String currencyCode, long priceAmountMicros, String purchaseInfo,boolean reportPaymentEventSuccess) {
        Map<String, Object> params = new HashMap<>();
        params.put("transactionNo", orderNo);
        params.put("receivedAmountCur", currencyCode);
        // Converts micros to currency units as a float; for example, 4990000 becomes 4.99.
        params.put("receivedAmount", priceAmountMicros / 1000000f);
        try {
            JSONObject jsonObject = new JSONObject(purchaseInfo);
            params.put("transactionId", jsonObject.optString(orderIdKey));
            params.put("receipt", jsonObject.optString(purchaseTokenKey));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        log("sendOrderConfirm request");
        RetrofitClient client = RetrofitClient.getInstance();
        client.create(UserApiService.class)
                .confirmOrder(params)
                .compose(client.rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<String>>() {
                    @Override
                    public void handleResult(ApiResponse<String> response) {
                        log("sendOrderConfirm failure code=" + response.getCode() + "  message=" + response.getMessage());
                        // Code 41015 ends the order like a success as far as local storage goes:
                        // the saved entry is removed and no retry follows. The event posted,
                        // however, is 2, the same as a final failure.
                        if (response.getCode() == 41015) {
                            dismissLoading();
                            if (reportPaymentEventSuccess){
                                EventBusUtils.observeChannel(AppEvents.paymentEvents).post(new PaymentSubsEvent(2));
                            }
                            //删除本地保存的订单
                            removePendingOrder(orderNo, skuId, currencyCode, priceAmountMicros, purchaseInfo);
                        } else {
                            // Any other error retries with the same arguments after 2000 ms on the
                            // main thread. The shared retryCount is not reset between retries, so
                            // retries stop once it reaches maxRetryCount.
                            retryCount++;
                            if (maxRetryCount > retryCount) {
                                ThreadUtils.getMainHandler().postDelayed(() -> sendOrderConfirm(orderNo, skuId, currencyCode, priceAmountMicros, purchaseInfo,reportPaymentEventSuccess), 2000);
                            } else {
                                // Out of retries, so the order is kept locally for
                                // handleOmittedOrders to send again.
                                dismissLoading();
                                if (reportPaymentEventSuccess){
                                    EventBusUtils.observeChannel(AppEvents.paymentEvents).post(new PaymentSubsEvent(2));
                                }
                                //存入本地
                                savePendingOrder(orderNo, skuId, currencyCode, priceAmountMicros, purchaseInfo);
                            }
                        }
                    }

                    @Override
                    public void handleSuccess(ApiResponse<String> response) {
                        // removePendingOrder drops only an exact string match, so when this order
                        // was never saved the set is written back unchanged.
                        log("sendOrderConfirm success =" + response.getMessage());
                        dismissLoading();
                        //删除本地保存的订单
                        removePendingOrder(orderNo, skuId, currencyCode, priceAmountMicros, purchaseInfo);
                        if (reportPaymentEventSuccess){
                            EventBusUtils.observeChannel(AppEvents.paymentEvents).post(new PaymentSubsEvent(1));
                        }
                    }
                });
    }

    /**
     * Any exception from dismissing the old dialog or showing the new one is swallowed, so the
     * payment step goes on without a dialog.
     */
    private void showLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = LoadingLandscapeDialog.createWithCancelable(true);
            loadingDialog.showLoading();
        } catch (Exception e) {

        }
    }

    /**
     * Runs after setup for PAY. It peeks rather than polls, so the same PendingRequest is still at
     * the head when handlePayPurchasesUpdate polls it.
     */
    private void toPayCore(BillingClient billingClient) {
        final PendingRequest param = pendingRequests.peekFirst();
        if (param == null) {
            log("toPayCore param==null");
            return;
        }
        if (billingClient == null) {
            log("toPayCore billingClient==null");
            return;
        }

        String skuId = param.getSkuId();
        log("toPayCore skuId=" + skuId);

        if (TextUtils.isEmpty(skuId)) {
            log("toPayCore skuId=null");
            reportEmptyParam();
            return;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        final SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        // Only the SkuDetails whose id matches is used. Its price and currency are written onto
        // the queued request before the flow starts, because the purchase handler reads them from
        // there for the confirm call. If no details match, no flow is launched and the request
        // stays queued.
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, list) -> {
            for (int i = 0; list != null && i < list.size(); i++) {
                SkuDetails skuDetails = list.get(i);
                if (skuDetails != null && TextUtils.equals(skuDetails.getSku(), skuId)) {

                    param.setPriceAmountMicros(skuDetails.getPriceAmountMicros());
                    param.setCurrencyCode(skuDetails.getPriceCurrencyCode());

                    // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // The flow is shown over the current top activity. Its outcome arrives later
                    // through the purchase listener; the value returned here is only logged.
                    BillingResult result = billingClient.launchBillingFlow(ActivityUtils.getTopActivity(), billingFlowParams);
                    log("toPayCore launchBillingFlow responseCode=" + result.getResponseCode());
                    break;
                }
            }
        });
    }

    /**
     * Handles a purchase result for PAY by polling the request queued by toPay, so each result
     * consumes it. A result that arrives with an empty queue is only logged.
     */
    private void handlePayPurchasesUpdate(BillingResult billingResult,List<Purchase> list){
        final PendingRequest param = pendingRequests.pollFirst();
        if (param == null) {
            log("toPayHandlePurchasesUpdateListener param==null");
            return;
        }
        if (billingClient == null) {
            log("toPayHandlePurchasesUpdateListener billingClient==null");
            return;
        }
        String orderNo = param.getOrderNo();
        String skuId = param.getSkuId();
        String currencyCode = param.getCurrencyCode();
        long priceAmountMicros = param.getPriceAmountMicros();
        log("toPayHandlePurchasesUpdateListener orderNo=" + orderNo + "   skuId=" + skuId + "  currencyCode=" + currencyCode + "   priceAmountMicros=" + priceAmountMicros);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            log("PAY_RESULT_OK");
            if (list != null) {
                for (Purchase purchase : list) {
                    if (purchase != null) {
                        // A purchase goes to the server only if it includes the requested SKU, is
                        // PURCHASED or PENDING, and is not yet acknowledged. A PENDING purchase is
                        // confirmed the same way as a paid one.
                        if (purchaseContainsSku(purchase, skuId)) {
                            if ((purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                    || purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
                                    && !purchase.isAcknowledged()) {
                                handlePaymentInfo(orderNo, skuId, currencyCode, priceAmountMicros, purchase.getOriginalJson());
                            }
                        }
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            log("PAY_RESULT_USER_CANCEL");
            //用户取消本次支付
            showErrorToast(ErrorCode.ERROR_USER_CANCELLED);
            // User cancel, already owned and every other error all tell the server to cancel the
            // app order; only the toast code differs.
            sendOrderCancel(orderNo);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            log("PAY_RESULT_ITEM_ALREADY_OWNED");
            //The requested action was not performed for the following reason: the item was already owned.
            showErrorToast(ErrorCode.ERROR_ITEM_ALREADY_OWNED);
            sendOrderCancel(orderNo);
        } else {
            // Handle any other error codes.
            log("PAY_RESULT_UNKNOWN");
            //支付失败
            showErrorToast(ErrorCode.ERROR_PAYMENT_FAILED);
            sendOrderCancel(orderNo);
        }
    }

    /**
     * Runs after setup for UPDATE. It uses the same peek-then-poll hand-off as toPayCore, with
     * handleUpgradePurchasesUpdate polling the request.
     */
    private void toUpdateCore(BillingClient billingClient) {
        final PendingRequest param = pendingRequests.peekFirst();
        if (param == null) {
            log("toUpdateCore param==null");
            return;
        }
        if (billingClient == null) {
            log("toUpdateCore billingClient==null");
            return;
        }
        String oldSkuPurchaseToken = param.getOldPurchaseToken();
        String newSkuId = param.getSkuId();
        int replaceSkusProrationMode = param.getProrationMode();

        log("toUpdateCore newSku=" + newSkuId + "   oldSkuPurchaseToken=" + oldSkuPurchaseToken+"  replaceSkusProrationMode="+replaceSkusProrationMode);
        if (TextUtils.isEmpty(newSkuId)) {
            log("toUpdateCore newSku==null");
            reportEmptyParam();
            return;
        }

        List<String> skuList = new ArrayList<>();
        skuList.add(newSkuId);
        final SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        // Along with the new SKU's details, the flow carries the old purchase token and the
        // proration mode from toUpgrade, so the store handles it as a change to the subscription
        // bought with that token. Price and currency are stored on the request, as in toPayCore.
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), (billingResult, list) -> {
            for (int i = 0; list != null && i < list.size(); i++) {
                SkuDetails skuDetails = list.get(i);
                if (skuDetails != null && TextUtils.equals(skuDetails.getSku(), newSkuId)) {
                    param.setCurrencyCode(skuDetails.getPriceCurrencyCode());
                    param.setPriceAmountMicros(skuDetails.getPriceAmountMicros());
                    // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSubscriptionUpdateParams(
                                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                            .setOldSkuPurchaseToken(oldSkuPurchaseToken)
                                            .setReplaceSkusProrationMode(replaceSkusProrationMode)
                                            .build())
                            .setSkuDetails(skuDetails)
                            .build();
                    BillingResult result = billingClient.launchBillingFlow(ActivityUtils.getTopActivity(), flowParams);
                    log("toUpdateCore launchBillingFlow responseCode=" + result.getResponseCode());
                    break;
                }
            }
        });
    }

    /**
     * Mirrors handlePayPurchasesUpdate for UPDATE. It matches purchases on the new SKU id and also
     * logs every non-null purchase.
     */
    private void handleUpgradePurchasesUpdate(BillingResult billingResult,List<Purchase> list){
        final PendingRequest param = pendingRequests.pollFirst();
        if (param == null) {
            log("toUpgradeHandlePurchasesUpdateListener param==null");
            return;
        }
        if (billingClient == null) {
            log("toUpgradeHandlePurchasesUpdateListener billingClient==null");
            return;
        }
        String orderNo = param.getOrderNo();
        String newSkuId = param.getSkuId();
        String currencyCode = param.getCurrencyCode();
        long priceAmountMicros = param.getPriceAmountMicros();
        log("toUpgradeHandlePurchasesUpdateListener orderNo=" + orderNo + "   newSku=" + newSkuId + "  currencyCode=" + currencyCode + "   priceAmountMicros=" + priceAmountMicros);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            log("UPGRADE_RESULT_OK");
            if (list != null) {
                for (Purchase purchase : list) {
                    if (purchase != null) {
                        logPurchase(purchase);
                        if (purchaseContainsSku(purchase, newSkuId)) {
                            if ((purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                    || purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
                                    && !purchase.isAcknowledged()) {
                                handlePaymentInfo(orderNo, newSkuId, currencyCode, priceAmountMicros, purchase.getOriginalJson());
                            }
                        }
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            log("UPGRADE_RESULT_USER_CANCEL");
            //用户取消本次支付
            showErrorToast(ErrorCode.ERROR_USER_CANCELLED);
            sendOrderCancel(orderNo);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            log("UPGRADE_RESULT_ITEM_ALREADY_OWNED");
            //The requested action was not performed for the following reason: the item was already owned.
            showErrorToast(ErrorCode.ERROR_ITEM_ALREADY_OWNED);
            sendOrderCancel(orderNo);
        } else {
            // Handle any other error codes.
            log("UPGRADE_RESULT_UNKNOWN");
            //支付失败
            showErrorToast(ErrorCode.ERROR_PAYMENT_FAILED);
            sendOrderCancel(orderNo);
        }
    }

    /**
     * Called when a queued request has no usable SKU id; what gets reported is up to ApiConfig's
     * current environment.
     */
    private void reportEmptyParam(){
        ApiConfig.getCurrentEnvironment().report();
    }

    public static GooglePayManager getInstance() {
        return instance;
    }

    private void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {

        }
    }

    // Returns the text before the first digit or '.', e.g. the currency symbol of a price
    private String parsePriceSymbol(String price) {
        // For example, "$4.99" gives "$". If the price starts with a digit, or contains no digit
        // or '.', index stays 0 and the result is empty; for example, "4,99 €" gives "".
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        char[] charArray = price.toCharArray();
        int index = 0;
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            if ((c >= '0' && c <= '9') || c == '.') {
                index = i;
                break;
            }
        }

        try {
            return price.substring(0, index);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads "name" from the SKU's original JSON. optString gives "" when the key is missing, and
     * JSON that fails to parse also gives "".
     */
    private String parseProductName(String productJson) {
        try {
            JSONObject jsonObject = new JSONObject(productJson);
            return jsonObject.optString("name");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Resends orders whose confirmation failed earlier, and does nothing when none are stored.
     */
    public static void restoreOmittedOrders() {
        Set<String> orders = SPUtils.getInstance("sp_google_info").getStringSet("key_google_order", new HashSet<>());
        if (orders.size() > 0) {
            getInstance().handleOmittedOrders();
        }
    }

    /**
     * Works through the stored set entry by entry and resends each one with
     * reportPaymentEventSuccess false, so no payment event is posted for these.
     */
    private void handleOmittedOrders() {
        log("handleOmitOrderInfo");
        // Gives each resend a single attempt: the first failure raises retryCount to 6, and since
        // 5 > 6 is false, savePendingOrder stores the order again for the next restore.
        retryCount = maxRetryCount;
        Set<String> orders = SPUtils.getInstance("sp_google_info").getStringSet("key_google_order", new HashSet<>());
        Iterator<String> iterator = orders.iterator();
        while (iterator.hasNext()) {
            String info = iterator.next();
            // Each entry is taken out before it is resent; a resend that fails again puts it back
            // through savePendingOrder.
            iterator.remove();
            try {
                JSONObject jsonObject = new JSONObject(info);
                String orderNo = jsonObject.optString(orderNoKey);
                String skuId = jsonObject.optString(skuIdKey);
                String currencyCode = jsonObject.optString(currencyCodeKey);
                long priceAmountMicros = jsonObject.optLong(priceAmountMicrosKey);
                String orderId = jsonObject.optString(orderIdKey);
                String purchaseToken = jsonObject.optString(purchaseTokenKey);
                // Only orderId and purchaseToken are rebuilt as purchaseInfo, since those are the
                // only fields sendOrderConfirm, savePendingOrder and removePendingOrder read from
                // it.
                JSONObject obj = new JSONObject();
                obj.put(orderIdKey, orderId);
                obj.put(purchaseTokenKey, purchaseToken);

                sendOrderConfirm(orderNo, skuId, currencyCode, priceAmountMicros, obj.toString(),false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps an ErrorCode to a toast. Only seven codes have a case; the rest, such as
     * ERROR_PAYMENT_FAILED or ERROR_USER_CANCELLED, show nothing here.
     */
    private void showErrorToast(int reason) {
        switch (reason) {
            case ErrorCode.ERROR_STORE_UNAVAILABLE:
                ToastHelper.showOtherToastRes(R.string.en_co_TG_301);
                break;
            case ErrorCode.ERROR_NETWORK_UNAVAILABLE:
                ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
                break;
            case ErrorCode.ERROR_SKU_EMPTY:
                ToastHelper.showOtherToastText("SKU IS EMPTY");
                break;
            case ErrorCode.ERROR_ORDER_EMPTY:
                ToastHelper.showOtherToastText("Order NO IS EMPTY");
                break;
            case ErrorCode.ERROR_NEW_SKU_EMPTY:
                ToastHelper.showOtherToastText("NO UPDATE SKU");
                break;
            case ErrorCode.ERROR_OLD_TOKEN_EMPTY:
                ToastHelper.showOtherToastText("NO OLD SKU PURCHASE TOKEN");
                break;
            case ErrorCode.ERROR_TOAST_305:
                ToastHelper.showOtherToastRes(R.string.en_co_TG_305);
                break;
        }
    }

    /**
     * Called from both purchase handlers. It opens the loading dialog, which sendOrderConfirm
     * closes once the server answers for the last time, and resets the shared retryCount so this
     * purchase gets the full 5 tries.
     */
    private void handlePaymentInfo(String orderNo, String skuId, String currencyCode, long priceAmountMicros, String purchaseInfo) {
        showLoading();
        retryCount = 0;
        log("handlerPaymentInfo");
        sendOrderConfirm(orderNo, skuId, currencyCode, priceAmountMicros, purchaseInfo,true);
    }

    /**
     * Delivers on the ThreadUtils.getMainHandler() handler. The callback is cleared afterwards, so each query answers
     * at most once.
     */
    private void deliverProducts(LinkedHashMap<String, PayProductEntity> result) {
        ThreadUtils.getMainHandler().post(() -> {
            if (productQueryCallback != null) {
                productQueryCallback.accept(result);
            }
            productQueryCallback = null;
        });
    }

    /**
     * True only when the purchase's SKU list contains skuId exactly; a null purchase or an
     * exception from getSkus gives false.
     */
    private boolean purchaseContainsSku(Purchase purchase, String skuId) {
        if (purchase != null) {
            try {
                ArrayList<String> skus = purchase.getSkus();
                if (skus.contains(skuId)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }

    /**
     * Starts a subscription price lookup. If the Play Store package is missing, the network is
     * down, or skus is null or empty, it returns without calling the callback or showing a toast.
     */
    public void queryProduct(List<String> skus, Utils.Consumer<LinkedHashMap<String, PayProductEntity>> callback) {
        boolean storeAvailable = AppUtils.isAppInstalled("com.android.vending");
        if (storeAvailable) {
            if (NetworkUtils.isConnected()) {
                if (skus!=null&&skus.size()!=0){
                    //实例化待执行的任务
                    operateType=OperateType.QUERY_PRODUCT;
                    productQueryCallback = callback;
                    PendingRequest param = new PendingRequest(skus);
                    log("queryProduct");
                    // Clearing first drops any pay or upgrade request still queued. With
                    // operateType also changed, that purchase's later update is no longer routed
                    // to a handler.
                    pendingRequests.clear();
                    pendingRequests.add(param);
                    billingClient.startConnection(billingListener);
                }
            }
        }
    }

    /**
     * Removes the stored entry only if the JSON rebuilt from these arguments equals the saved
     * string exactly, so callers must pass the values used when saving. The set is then written
     * back whole, with commit set to true.
     */
    public void removePendingOrder(String orderNo, String skuId, String currencyCode, long priceAmountMicros, String purchaseInfo) {
        Set<String> orders = SPUtils.getInstance("sp_google_info").getStringSet("key_google_order", new HashSet<>());
        try {
            JSONObject jsonObject = new JSONObject(purchaseInfo);
            String orderId = jsonObject.optString(orderIdKey);
            String purchaseToken = jsonObject.optString(purchaseTokenKey);
            JSONObject obj = new JSONObject();
            obj.put(orderNoKey, orderNo);
            obj.put(skuIdKey, skuId);
            obj.put(currencyCodeKey, currencyCode);
            obj.put(priceAmountMicrosKey, priceAmountMicros);
            obj.put(orderIdKey, orderId);
            obj.put(purchaseTokenKey, purchaseToken);
            orders.remove(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUtils.getInstance("sp_google_info").remove("key_google_order", true);
        SPUtils.getInstance("sp_google_info").put("key_google_order", orders, true);
    }

    /**
     * Adds one JSON entry holding the four LA fields plus orderId and purchaseToken to the stored
     * set. A set never holds the same string twice, so saving an identical order again leaves one
     * entry. If purchaseInfo does not parse, the set is written back unchanged.
     */
    public void savePendingOrder(String orderNo, String skuId, String currencyCode, long priceAmountMicros, String purchaseInfo) {
        Set<String> orders = SPUtils.getInstance("sp_google_info").getStringSet("key_google_order", new HashSet<>());
        try {
            JSONObject jsonObject = new JSONObject(purchaseInfo);
            String orderId = jsonObject.optString(orderIdKey);
            String purchaseToken = jsonObject.optString(purchaseTokenKey);
            JSONObject obj = new JSONObject();
            obj.put(orderNoKey, orderNo);
            obj.put(skuIdKey, skuId);
            obj.put(currencyCodeKey, currencyCode);
            obj.put(priceAmountMicrosKey, priceAmountMicros);
            obj.put(orderIdKey, orderId);
            obj.put(purchaseTokenKey, purchaseToken);
            orders.add(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SPUtils.getInstance("sp_google_info").remove("key_google_order", true);
        SPUtils.getInstance("sp_google_info").put("key_google_order", orders, true);
    }

    /**
     * Starts buying a subscription. Checks run in the order store, network, SKU, order number, and
     * each failure shows its own toast. When all pass, the queue holds only this request and the
     * connection is started.
     */
    public void toPay(String orderNo, String skuId) {
        boolean storeAvailable = AppUtils.isAppInstalled("com.android.vending");
        if (!storeAvailable) {
            showErrorToast(ErrorCode.ERROR_STORE_UNAVAILABLE);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            showErrorToast(ErrorCode.ERROR_NETWORK_UNAVAILABLE);
            return;
        }
        if (TextUtils.isEmpty(skuId)) {
            showErrorToast(ErrorCode.ERROR_SKU_EMPTY);
            return;
        }
        if (TextUtils.isEmpty(orderNo)) {
            showErrorToast(ErrorCode.ERROR_ORDER_EMPTY);
            return;
        }
        //实例化待执行的任务
        operateType=OperateType.PAY;
        PendingRequest param = new PendingRequest(orderNo, skuId);
        log("toPay");
        pendingRequests.clear();
        pendingRequests.add(param);
        billingClient.startConnection(billingListener);
    }

    /**
     * Starts a subscription change. Besides the checks toPay makes, it needs the old purchase
     * token; replaceSkusProrationMode is a mode name that is turned into an int below.
     */
    public void toUpgrade(String orderNo, String oldSkuPurchaseToken,String newSkuId,String replaceSkusProrationMode) {
        boolean storeAvailable = AppUtils.isAppInstalled("com.android.vending");
        if (!storeAvailable) {
            showErrorToast(ErrorCode.ERROR_STORE_UNAVAILABLE);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            showErrorToast(ErrorCode.ERROR_NETWORK_UNAVAILABLE);
            return;
        }
        if (TextUtils.isEmpty(oldSkuPurchaseToken)) {
            showErrorToast(ErrorCode.ERROR_OLD_TOKEN_EMPTY);
            return;
        }

        if (TextUtils.isEmpty(newSkuId)) {
            showErrorToast(ErrorCode.ERROR_NEW_SKU_EMPTY);
            return;
        }
        if (TextUtils.isEmpty(orderNo)) {
            showErrorToast(ErrorCode.ERROR_ORDER_EMPTY);
            return;
        }
        // proration mode value passed to the billing flow, 1 when the name is not matched
        int realProrationMode=1;
        // Names are matched exactly and case-sensitively: "DEFERRED" gives 4, while "deferred" or
        // null keeps 1.
        if (TextUtils.equals(replaceSkusProrationMode,"IMMEDIATE_AND_CHARGE_PRORATED_PRICE")){
            realProrationMode=2;
        }else if (TextUtils.equals(replaceSkusProrationMode,"IMMEDIATE_WITHOUT_PRORATION")){
            realProrationMode=3;
        }else if (TextUtils.equals(replaceSkusProrationMode,"DEFERRED")){
            realProrationMode=4;
        }else if (TextUtils.equals(replaceSkusProrationMode,"IMMEDIATE_AND_CHARGE_FULL_PRICE")){
            realProrationMode=5;
        }
        //实例化待执行的任务
        PendingRequest param = new PendingRequest(orderNo, newSkuId,oldSkuPurchaseToken,realProrationMode);
        log("toUpgrade");
        pendingRequests.clear();
        pendingRequests.add(param);
        operateType=OperateType.UPDATE;
        billingClient.startConnection(billingListener);
    }

    /**
     * Marks which operation a connection setup or purchase update belongs to; type repeats the
     * constant's name.
     */
    public enum OperateType{
        NONE("NONE"),
        PAY("PAY"),
        QUERY_PRODUCT("QUERY_PRODUCT"),
        UPDATE("UPDATE");

        OperateType(String type) {
            this.type = type;
        }

        public final String type;

        public String getType(){
            return type==null?"":type;
        }

    }

    /**
     * Codes passed to showErrorToast; that method decides which of them produce a toast.
     */
    public interface ErrorCode {
        int ERROR_STORE_UNAVAILABLE = 1;
        int ERROR_NETWORK_UNAVAILABLE = 2;
        int ERROR_SKU_EMPTY = 3;
        int ERROR_ORDER_EMPTY = 4;
        int ERROR_TOAST_305 = 5;
        int ERROR_PAYMENT_FAILED = 6;
        int ERROR_ORDER_INVALID = 7;
        int ERROR_USER_CANCELLED = 8;
        int ERROR_OLD_TOKEN_EMPTY = 9;
        int ERROR_NEW_SKU_EMPTY = 10;
        int ERROR_ITEM_ALREADY_OWNED=11;
    }
}
