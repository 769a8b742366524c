package app.network.interceptor2;

import com.fenlarix.english.common.util.AppContextInfoUtil;

import app.user.UserManager;

import f.g.a.c.h1;
import f.g.a.c.k1;
import f.g.a.c.z;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头拦截：注入时间戳、设备/语言/时区信息与鉴权头。
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String userToken = UserManager.getInstance().getToken();

        // Headers are added, not replaced, so a request that already has one of these names will
        // carry it twice.
        Request.Builder builder = chain.request().newBuilder();
        builder.a("timestamp", String.valueOf(k1.L()));
        builder.a("Content-Type", "application/json");

        builder.a("phoneInfo", z.l(AppContextInfoUtil.getInstance().getAppContextInfo()));
        builder.a("eLng", z.l(AppContextInfoUtil.getInstance().geteLng()));
        // Only this header is guarded; a failure in the other lookups propagates out of intercept
        // as the request's error.
        try {
            builder.a("eTz", AppContextInfoUtil.getInstance().geteTz());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same time zone value goes out again in encoded form under a second name.
        builder.a("eTimeZone", z.l(AppContextInfoUtil.getInstance().geteTz()));

        // Anonymous requests are sent without an Authorization header.
        if (!h1.i(userToken)) {
            builder.a("Authorization", "Bearer " + userToken);
        }
        return chain.proceed(builder.build());
    }
}
