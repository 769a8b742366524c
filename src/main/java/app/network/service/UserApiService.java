/*
 * Retrofit builds each call from its annotation; the paths are relative to the base URL that the
 * HTTP setup is built with, and every reply comes wrapped in ApiResponse.
 */
package app.network.service;

import com.fenlarix.english.common.lib.sdk.helpers.ReportInitRequest;
import com.fenlarix.english.common.ui.bean.ConfigResponse;
import com.fenlarix.english.common.ui.bean.VersionLatestResponse;

import java.util.Map;

import app.network.model.ApiResponse;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * App-wide calls: remote config, user status, app version, file upload, messages, push
 * registration, and the confirmation of Google Play orders.
 */
public interface UserApiService {

    /**
     * With the RxJava adapter, nothing is sent until the Observable is subscribed, and each
     * subscription sends the request again.
     */
    @GET("api/config")
    Observable<ApiResponse<ConfigResponse>> getConfig();

    @POST("api/user/status")
    Observable<ApiResponse<Object>> getUserStatus(@Body Map params);

    @GET("api/app/version")
    Observable<ApiResponse<VersionLatestResponse>> getAppVersion();

    /**
     * The multipart body goes out as the caller built it, parts and boundary included.
     */
    @POST("api/file/upload")
    Observable<ApiResponse<String>> uploadFile(@Body MultipartBody body);

    @POST("api/msg/list")
    Observable<ApiResponse<String>> getMessage(@Body Map params);

    @POST("api/push/init")
    Observable<ApiResponse<Object>> reportInit(@Body ReportInitRequest request);

    @POST("api/pay/google/cancel")
    Observable<ApiResponse<String>> cancelOrder(@Body Map params);

    @POST("api/pay/google/confirm")
    Observable<ApiResponse<String>> confirmOrder(@Body Map params);
}
