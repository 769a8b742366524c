/*
 * Retrofit declarations for the account endpoints: log in, register, recover a password, delete
 * the account, fetch a verification code and a start call. Each method returns an RxJava
 * Observable that yields the server's ApiResponse wrapper, typed with the payload bean the caller
 * reads back. Map bodies are written out by whatever converter the Retrofit instance is built
 * with.
 */
package app.login.net;

import com.fenlarix.english.common.ui.bean.LoginRegistBean;
import com.fenlarix.english.common.bean.UserDispenseResponse;
import com.fenlarix.english.login.ui.bean.VerifyBean;

import app.network.model.ApiResponse;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginApi {

    // User login endpoint
    @POST("api/user/login")
    Observable<ApiResponse<LoginRegistBean>> login(@Body Map<String, Object> map);

    // User registration endpoint
    @POST("api/user/register")
    Observable<ApiResponse<LoginRegistBean>> register(@Body HashMap<String, Object> map);

    /**
     * Password recovery posts a field map and returns the same LoginRegistBean payload as login
     * and register.
     */
    @POST("api/user/find/password")
    Observable<ApiResponse<LoginRegistBean>> findPassword(@Body Map<String, Object> map);

    // Account deletion endpoint
    @POST("api/user/delete")
    Observable<ApiResponse> deleteAccount();

    // Get verification code endpoint
    @GET("api/user/verifyCode/{identify}/{type}")
    Observable<ApiResponse<VerifyBean>> getVerifyCode(@Path("identify") String identify,
                                                      @Path("type") int type);
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL, unlike the relative "api/..." paths above.
     */
    @GET("/api/user/start")
    Observable<ApiResponse<UserDispenseResponse>> start();
}
