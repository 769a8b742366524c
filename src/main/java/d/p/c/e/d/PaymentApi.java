/*
 * A Retrofit interface in which every method is a POST whose body is either a typed request bean
 * or a loose map. Each method returns an RxJava Observable of the server's ApiResponse envelope.
 * Nothing is sent until the Observable is subscribed, and each subscription sends the request
 * again. The calls typed with a raw ApiResponse declare no data type, so callers read only
 * envelope fields such as the message.
 */
package d.p.c.e.d;

import com.fenlarix.english.pay.ui.bean.CourseCardReponse;
import com.fenlarix.english.pay.ui.bean.CourseCardRequest;
import com.fenlarix.english.pay.ui.bean.CourseHistoryListResponse;
import com.fenlarix.english.pay.ui.bean.CourseHistoryRequest;
import com.fenlarix.english.pay.ui.bean.CourseOrderCancelRequest;
import com.fenlarix.english.pay.ui.bean.CourseOrderCheckRequest;
import com.fenlarix.english.pay.ui.bean.CourseOrderRequest;
import com.fenlarix.english.pay.ui.bean.CoursePurchaseResponse;
import com.fenlarix.english.pay.ui.bean.CourseSendEmailRequest;
import com.fenlarix.english.pay.ui.bean.OrderInfoResponse;
import com.fenlarix.english.pay.ui.bean.PaymentResponse;

import app.network.model.ApiResponse;
import app.network.model.PageResult;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Orders and card payment of the older (Stripe) purchase screens. Where {@link app.pay.net.PayApi}
 * holds the same call, the path is the same.
 */
public interface PaymentApi {

    /**
     * With a map body, the keys the caller puts in become the JSON object's fields; no bean fixes
     * their names or types.
     */
    @POST("api/course/market")
    Observable<ApiResponse<List<CoursePurchaseResponse>>> getPurchaseList(@Body Map<String, Object> req);

    @POST("api/order/create")
    Observable<ApiResponse<OrderInfoResponse>> createOrder(@Body CourseOrderRequest req);

    /**
     * Returns one page of history entries wrapped in a PageResult.
     */
    @POST("api/order/list")
    Observable<ApiResponse<PageResult<CourseHistoryListResponse>>> getCourseHistory(@Body CourseHistoryRequest req);

    @POST("api/order/check")
    Observable<ApiResponse> checkOrder(@Body CourseOrderCheckRequest req);

    @POST("api/order/cancel")
    Observable<ApiResponse> cancelOrder(@Body CourseOrderCancelRequest req);

    @POST("api/card/save")
    Observable<ApiResponse> saveCard(@Body CourseCardRequest req);

    @POST("api/card/info")
    Observable<ApiResponse<CourseCardReponse>> getCardInfo(@Body Map<String, Object> req);

    /**
     * Map body like getCardInfo's: the caller decides which keys are sent.
     */
    @POST("api/pay/order/payment")
    Observable<ApiResponse<PaymentResponse>> createPayment(@Body Map<String, Object> req);

    /**
     * The data is a bare Integer, with no wrapper bean.
     */
    @POST("api/pay/order/payment/result")
    Observable<ApiResponse<Integer>> getPaymentCount(@Body Map<String, Object> req);

    @POST("api/order/email")
    Observable<ApiResponse> sendEmail(@Body CourseSendEmailRequest req);
}
