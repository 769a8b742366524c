/*
 * Logs each request's URL and headers together with the start of the response body at error level.
 * It does so after the call completes, then returns the response unchanged.
 */
package app.network.interceptor;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(String.format("Request====> %s \n%s \n", request.url(), request.headers()));
        // peekBody copies at most 1048576 bytes (1 MiB) without consuming the body, so later
        // readers still get the full response.
        logBuilder.append(String.format("Response====> %s \n", response.peekBody(1024L * 1024L).string()));
        LogUtils.e(logBuilder);
        return response;
    }
}
