/*
 * An OkHttp interceptor that copies each outgoing request and adds headers before passing it on: a
 * millisecond timestamp, a JSON content type, URL-encoded device and language info, the time zone,
 * and a bearer token when the user has one. The token is read again on every request, so a login
 * or logout applies to the next call.
 */
package app.network.interceptor2;

import com.fenlarix.english.common.util.AppContextInfoUtil;

import app.usercache.UserManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.EncodeUtils;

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

        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("timestamp", String.valueOf(TimeUtils.getNowMills()));
        builder.addHeader("Content-Type", "application/json");

        builder.addHeader("phoneInfo", EncodeUtils.urlEncode(AppContextInfoUtil.getInstance().getAppContextInfo()));
        builder.addHeader("eLng", EncodeUtils.urlEncode(AppContextInfoUtil.getInstance().geteLng()));
        // OkHttp rejects header values with characters it disallows, so the raw time zone is added
        // only when that succeeds. The URL-encoded eTimeZone below is always sent.
        try {
            builder.addHeader("eTz", AppContextInfoUtil.getInstance().geteTz());
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.addHeader("eTimeZone", EncodeUtils.urlEncode(AppContextInfoUtil.getInstance().geteTz()));

        // A null, empty or whitespace-only token sends no Authorization header.
        if (!StringUtils.isTrimEmpty(userToken)) {
            builder.addHeader("Authorization", "Bearer " + userToken);
        }
        return chain.proceed(builder.build());
    }
}
