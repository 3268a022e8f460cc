/*
 * Declares the GET endpoints of a remote configuration server for Retrofit, each returning an
 * RxJava 1 Observable that runs the request on subscription and emits the parsed body. Most
 * methods take one map of common query parameters and differ only in path and response type, while
 * getAdInfo takes four named query parameters. postClickHotWord returns the raw ResponseBody
 * instead of a parsed model. Paths are relative to the base URL of the Retrofit instance that
 * builds this interface.
 */
package antivirus.power.security.booster.applock.data.configsource.utils;

import antivirus.power.security.booster.applock.data.configsource.model.CountryConfig;
import antivirus.power.security.booster.applock.data.configsource.model.ServiceConfig;
import antivirus.power.security.booster.applock.data.configsource.model.UpdateConfig;
import antivirus.power.security.booster.applock.data.hotword.HotWordResponse;
import antivirus.power.security.booster.applock.data.hotword.SearchConfigModel;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialResponse;

import com.solvaria.ad.model.AdGroup;
import com.solvaria.ad.model.AdResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

import okhttp3.ResponseBody;

public interface NewConfigService {

    /**
     * 获取服务配置
     */
    @GET("api/freesecurity/revenue")
    rx.Observable<ServiceConfig> getServiceConfig(@QueryMap Map<String, Object> common);

    /**
     * 获取hotWords
     */
    @GET("contents/hotwords")
    rx.Observable<HotWordResponse> getHotWordModel(@QueryMap Map<String, Object> common);

    /**
     * 获取SearchConfig
     */
    @GET("api/freesecurity/manager")
    rx.Observable<SearchConfigModel> getSearchConfig(@QueryMap Map<String, Object> common);

    /**
     * 获取更新配置
     */
    @GET("api/freesecurity/meaner")
    rx.Observable<UpdateConfig> getUpdateConfig(@QueryMap Map<String, Object> common);


    /**
     * 获取国家配置
     */
    @GET("api/freesecurity/country")
    rx.Observable<CountryConfig> getCountryConfig(@QueryMap Map<String, Object> common);

    /**
     * 获取加速完成页面广告配置
     */
    @GET("api/freesecurity/oakland")
    rx.Observable<AdGroup> getBoostDialogConfig(@QueryMap Map<String, Object> common);

    /**
     * 获取内存完成页面广告配置
     */
    @GET("api/freesecurity/posts")
    rx.Observable<AdGroup> getMemoryEndPageConfig(@QueryMap Map<String, Object> common);

    /**
     * 获取SpeedDial配置
     */
    @GET("api/freesecurity/speeddail")
    rx.Observable<SpeedDialResponse> getSpeeddailConfig(@QueryMap Map<String, Object> common);

    /**
     * 获取充电结果页广告配置
     */
    @GET("api/freesecurity/locuslab")
    rx.Observable<AdGroup> getChargeDialogConfig(@QueryMap Map<String, Object> common);

    /**
     * 获取其他结果页广告配置
     */
    @GET("api/freesecurity/stanbul")
    rx.Observable<AdGroup> getOtherEndPageConfig(@QueryMap Map<String, Object> common);

    /**
     * 获取开关屏广告配置
     */
    @GET("api/freesecurity/mobile")
    rx.Observable<AdGroup> getLockScreenConfig(@QueryMap Map<String, Object> common);

    /**
     * 开关屏横幅广告配置
     */
    @GET("api/freesecurity/lockbannerads1")
    rx.Observable<AdGroup> getBannerLockerConfig(@QueryMap Map<String, Object> common);

    /**
     * 结果页横幅广告配置
     */
    @GET("api/freesecurity/endingpagebannerads")
    rx.Observable<AdGroup> getBannerEndPageConfig(@QueryMap Map<String, Object> common);

    /**
     * 透明广告配置
     */
    @GET("api/freesecurity/sjkjd1")
    rx.Observable<AdGroup> getTransparentConfig(@QueryMap Map<String, Object> common);

    /**
     * 获取广告配置新接口
     */
    @GET("ad_position/freesecurity")
    rx.Observable<AdResponse> getAdInfo(@Query("app_id") String appId,
                                @Query("app_version_code") String appVersionCode,
                                @Query("app_version_name") String appVersionName,
                                @Query("api_version") String adApiVersion);

    /**
     * This is sent as a GET. Because encoded is true, the map's keys and values go out exactly as
     * given, so callers must percent-encode them. The returned OkHttp ResponseBody must be closed
     * by whoever consumes it.
     */
    @GET("analytics/hotwords")
    rx.Observable<ResponseBody> postClickHotWord(@QueryMap(encoded = true) Map<String, Object> common);

}
