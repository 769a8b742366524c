package app.network.interceptor;

import f.g.a.c.k0;

import java.io.IOException;

import o.d0;
import o.f0;
import o.w;

public class LoggingInterceptor implements w {
    @Override
    public f0 intercept(w.a chain) throws IOException {
        d0 request = chain.request();
        f0 response = chain.proceed(request);
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(String.format("Request====> %s \n%s \n", request.q(), request.k()));
        // Peeks at up to 1 MiB (1024 * 1024 bytes) of the body, so the returned response can still
        // be read in full.
        logBuilder.append(String.format("Response====> %s \n", response.E0(1024L * 1024L).string()));
        k0.o(logBuilder);
        return response;
    }
}
