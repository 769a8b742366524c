/*
 * Rewrites caching headers according to current connectivity. Offline, the request is forced to
 * the cache, and the response is marked only-if-cached with stale entries allowed up to a week.
 * Online, the response is marked public with zero freshness.
 */
package app.network.interceptor;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.CacheControl;
import okhttp3.Response;
import okhttp3.Interceptor;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        int onlineCacheTime = 0; // seconds
        // 60*60*24*7 = 604800 seconds, seven days.
        int offlineCacheTime = 60 * 60 * 24 * 7; // seconds

        Request request = chain.request();
        if (!NetworkUtils.isConnected()) {
            // Offline: force the request to be served from cache
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response originalResponse = chain.proceed(request);

        // Connectivity is checked again after the call, so the chosen header matches the state
        // when the response arrives.
        if (NetworkUtils.isConnected()) {
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ," + "max-age=" + onlineCacheTime)
                    .build();
        } else {
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + offlineCacheTime)
                    .build();
        }
    }
}
