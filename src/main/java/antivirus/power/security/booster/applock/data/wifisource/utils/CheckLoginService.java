/*
 * Retrofit service that sends GET /generate_204 relative to the base URL and emits the bodiless
 * Response so callers can check the status.
 */
package antivirus.power.security.booster.applock.data.wifisource.utils;

import rx.Observable;
import retrofit2.Response;
import retrofit2.http.GET;

public interface CheckLoginService {
    /**
     * 检测WiFi是否需要登录验证
     *
     * @return 该WiFi是否需要登录验证
     */
    @GET("/generate_204")
    Observable<Response<Void>> networkNeedLoginCheck();
}
