/*
 * Builds one shared OkHttp client from the HttpConfig settings and hands out Retrofit service
 * proxies that use it. The constructor reads the configured mode to choose interceptors and TLS
 * setup, so HttpConfig's builder must be built before the first getInstance call. Settings changed
 * afterwards do not reach the client that is already built. Each create call wraps that client in
 * a new Retrofit with the current base URL, Gson and scalar converters and the RxJava 3 call
 * adapter. rxTransformer moves a stream's work to the IO scheduler and its results to the Android
 * main thread.
 */
package app.network.client;

import app.network.HttpConfig;
import app.network.TrustAllCertificates;
import app.network.interceptor.LoggingInterceptor;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    /**
     * Applied alike to the connect, read and write timeouts, each 30 seconds.
     */
    public static final int TIMEOUT_SECONDS = 30;
    public final OkHttpClient client;
    public static volatile RetrofitClient instance;

    public RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Interceptors and TLS must be set on the builder before build, because the built client's
        // setup cannot be changed.
        addInterceptors(builder);
        configureSsl(builder);
        client = builder.build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private void addInterceptors(OkHttpClient.Builder builder) {
        if (HttpConfig.getInstance().getConfig().isDevelopment()) {
            // Added first, so it is the outermost application interceptor. It logs the request
            // before the configured interceptors alter it, and the response after they have run.
            builder.addInterceptor(new LoggingInterceptor());
        }
        List<Interceptor> interceptors = HttpConfig.getInstance().getConfig().getInterceptors();
        // OkHttp runs application interceptors in the order they were added, which here is the
        // HttpConfig builder's order.
        for (int i = 0; i < interceptors.size(); i++) {
            builder.addInterceptor(interceptors.get(i));
        }
    }

    private void configureSsl(OkHttpClient.Builder builder) {
        // Only development gets this socket factory; other configurations keep the client's default TLS setup.
        if (HttpConfig.getInstance().getConfig().isDevelopment()) {
            TrustAllCertificates trustAllCertificates = new TrustAllCertificates();
            SSLSocketFactory sslSocketFactory = TrustAllCertificates.createSslSocketFactory(trustAllCertificates);
            // When the factory is null the builder is left untouched and keeps OkHttp's default
            // TLS.
            if (sslSocketFactory != null) {
                builder.sslSocketFactory(sslSocketFactory, trustAllCertificates)
                        .hostnameVerifier(TrustAllCertificates.trustAllHostnameVerifier());
            }
        }
    }

    public <T> T create(Class<T> serviceClass) {
        // A new Retrofit is built per call, but all of them share one client, so connections and
        // interceptors are shared. The base URL is read at call time.
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(HttpConfig.getInstance().getConfig().getBaseUrl())
                .build()
                .create(serviceClass);
    }
    /**
     * Same as create; the name that most callers use.
     */
    public <T> T create2(Class<T> serviceClass) {
        return create(serviceClass);
    }

    /**
     * Same as create; the order screen's name.
     */
    public <T> T createService(Class<T> serviceClass) {
        return create(serviceClass);
    }

    /**
     * Same as rxTransformer; the name that the older view models use.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return rxTransformer();
    }

    public <T> ObservableTransformer<T, T> rxTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
