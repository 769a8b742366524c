package app.network.interceptor;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import o.d0;
import o.d_2;
import o.f0;
import o.w;

public class CacheInterceptor implements w {

    @Override
    public f0 intercept(w.a chain) throws IOException {
        // 0 means online responses must be revalidated on every request.
        int onlineCacheTime = 0; // seconds
        // 604800 seconds, which is seven days.
        int offlineCacheTime = 60 * 60 * 24 * 7; // seconds

        d0 request = chain.request();
        if (!NetworkUtils.K()) {
            // Offline: force the request to be served from cache
            request = request.n()
                    .c(d_2.o)
                    .b();
        }
        f0 originalResponse = chain.proceed(request);

        // Network state is read again after the call, so it may differ from the check made before
        // it.
        if (NetworkUtils.K()) {
            return originalResponse.D0()
                    .D("Pragma")
                    .v("Cache-Control", "public ," + "max-age=" + onlineCacheTime)
                    .c();
        } else {
            return originalResponse.D0()
                    .D("Pragma")
                    .v("Cache-Control", "public, only-if-cached, max-stale=" + offlineCacheTime)
                    .c();
        }
    }
}
