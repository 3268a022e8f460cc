/*
 * Makes Retrofit instances for any base URL, all sharing one OkHttp builder with 5-second timeouts
 * and logging off. createRetrofit is reached only through the instance from getInstance, which
 * fills the static clientBuilder first.
 */
package antivirus.power.security.booster.applock.util.http;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitFactory {
    private static RetrofitFactory instance = null;

    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        if (null == instance) {
            synchronized (RetrofitFactory.class) {
                if (null == instance) {
                    clientBuilder = new OkHttpClient.Builder()
                            .readTimeout(5, TimeUnit.SECONDS)//读取超时。
                            .writeTimeout(5, TimeUnit.SECONDS)//写入超时。
                            .connectTimeout(5, TimeUnit.SECONDS)//连接超时。
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));

                    instance = new RetrofitFactory();

                }
            }
        }
        return instance;
    }

    private static OkHttpClient.Builder clientBuilder;

    private static Retrofit.Builder retrofitBuilder;

    /**
     * Each call builds a new OkHttpClient and a new Retrofit and overwrites retrofitBuilder;
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    public  Retrofit createRetrofit(String baseUrl){
        retrofitBuilder=new Retrofit.Builder();
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        retrofitBuilder.client(clientBuilder.build());
        retrofitBuilder.baseUrl(baseUrl);
        Retrofit retrofit= retrofitBuilder.build();
        return retrofit;
    }
}
