/*
 * Retrofit service that sends a GET to a full URL supplied by the caller; @Streaming leaves the
 * body unbuffered, so the caller must read and close it.
 */
package antivirus.power.security.booster.applock.data.wifisource.utils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CheckNetWorkService {

    /**
     * 检测手机是否连接了网络
     *
     * @param url 请求URL
     * @return @see {@link ResponseBody}.
     */
    @GET
    @Streaming
    Call<ResponseBody> networkConnected(@Url String url);
}
