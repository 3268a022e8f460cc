package antivirus.power.security.booster.applock.util.http;

import e.a.a.i;
import e.n;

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
                    // The shared builder is set only here. createRetrofit is an instance method,
                    // so it is always called after this runs.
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

    private static n.a_2 retrofitBuilder;

    public  n createRetrofit(String baseUrl){
        retrofitBuilder=new n.a_2();
        retrofitBuilder.a(i.a());
        retrofitBuilder.a(e.b.a.a_2.a());
        // Each call builds a fresh OkHttpClient with 5 s timeouts and logging off.
        retrofitBuilder.a(clientBuilder.build());
        retrofitBuilder.a(baseUrl);
        n retrofit= retrofitBuilder.a();
        return retrofit;
    }
}
