/*
 * Builds one process-wide Retrofit instance and hands out service proxies from it. The OkHttp
 * client has 25-second connect, read and write timeouts, a logging interceptor and
 * ApiResponseInterceptor, and Retrofit uses Gson conversion and RxJava call adapters. The holder
 * class creates the instance on the first getInstance call, which fixes the logging level from
 * debugEnabled at that moment.
 */
package antivirus.power.security.booster.applock.util.http;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    private final OkHttpClient httpClient;

    /**
     * Read only by the constructor, so setDebugEnabled changes logging only when it is called
     * before the first getInstance.
     */
    private static boolean debugEnabled = true;

    private final Retrofit retrofit;

    private final int connectTimeoutSeconds = 25;
    private final int readTimeoutSeconds = 25;

    private ApiClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        httpClientBuilder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        // The write timeout reuses readTimeoutSeconds, so all three limits are 25 seconds.
        httpClientBuilder.writeTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        //添加拦截器
        httpClientBuilder.addInterceptor(debugEnabled ? new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                : new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));
        // Added after the logger, so the logger wraps it and records the response body after it
        // has been rewritten.
        httpClientBuilder.addInterceptor(new ApiResponseInterceptor());
        //完成构建
        this.httpClient = httpClientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(httpClient);
        //解析方式
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        //调用适配器
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofitBuilder.baseUrl("http://www.api-host.example/");
        this.retrofit = retrofitBuilder.build();
    }

    /**
     * 开启或者关闭请求时的LOG
     *
     * @param debug boolean
     */
    public static void setDebugEnabled(boolean debug) {
        debugEnabled = debug;
    }

    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 静态内部类持有单例
     */
    private static class SingletonHolder {
        public static final ApiClient instance = new ApiClient();
    }

    public <T> T createService(final Class<T> service) {

        if (service == null) {
            throw new RuntimeException("Api service is null");
        }
        return retrofit.create(service);
    }
}
