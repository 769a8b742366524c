/*
 * Retrofit declarations for order, course market, email receipt, subscription order, product list
 * and payment endpoints, each returning an RxJava Observable over the server's ApiResponse
 * wrapper. Some bodies are free-form maps, others typed request beans, so callers must match the
 * fields each endpoint expects. The subscription order and V3 product list paths start with a
 * slash and resolve from the host root, while the others resolve relative to the base URL. The
 * payment result arrives as a bare Integer.
 */
package app.pay.net;

import com.fenlarix.english.pay.ui.bean.CoursePurchaseRequestV3;
import com.fenlarix.english.pay.ui.bean.CoursePurchaseResponse;
import com.fenlarix.english.pay.ui.bean.CourseSendEmailRequest;
import com.fenlarix.english.pay.ui.bean.OrderDetailResponse;
import com.fenlarix.english.pay.ui.bean.PaymentResponse;
import com.fenlarix.english.pay.ui.bean.SubscribeOrderData;
import com.fenlarix.english.pay.ui.bean.SubscribeOrderRequest;
import com.fenlarix.english.pay.ui.bean.SubscribePageBeanV3;

import app.network.model.ApiResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayApi {


    // 获取订单详情
    @POST("api/order/detail")
    Observable<ApiResponse<OrderDetailResponse>> getOrderDetail(@Body Map<String, Object> req);

    // 获取课程市场
    @POST("api/course/market")
    Observable<ApiResponse<List<CoursePurchaseResponse>>> getCourseMarket(@Body Map<String, Object> req);

    /**
     * Returns the untyped ApiResponse, so only the wrapper's status fields are available to the
     * caller.
     */
    @POST("api/order/email")
    Observable<ApiResponse> sendOrderEmail(@Body CourseSendEmailRequest courseSendEmailRequest);


    /**
     * 创建订阅订单
     */
    @POST("/api/subscribe/order/save")
    Observable<ApiResponse<SubscribeOrderData>> saveSubscribeOrder(@Body SubscribeOrderRequest subscribeOrderRequest);

    /**
     * V3版本的产品列表
     * @param req 请求
     * @return 返回
     */
    @POST("/api/product/listV3")
    Observable<ApiResponse<SubscribePageBeanV3>> getProductList(@Body CoursePurchaseRequestV3 req);

    /*
        创建订单
     */
    @POST("api/pay/order/payment")
    Observable<ApiResponse<PaymentResponse>> createPayment(@Body Map<String, Object> req);

    // 获取结算结果
    @POST("api/pay/order/payment/result")
    Observable<ApiResponse<Integer>> getPaymentResult(@Body Map<String, Object> req);

}
