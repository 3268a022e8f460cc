package antivirus.power.security.booster.applock.data.configsource.utils;

import antivirus.power.security.booster.applock.data.configsource.model.CountryConfig;
import antivirus.power.security.booster.applock.data.configsource.model.ServiceConfig;
import antivirus.power.security.booster.applock.data.configsource.model.UpdateConfig;
import antivirus.power.security.booster.applock.data.hotword.HotWordResponse;
import antivirus.power.security.booster.applock.data.hotword.SearchConfigModel;
import antivirus.power.security.booster.applock.data.hotword.SpeedDialResponse;

import com.solvaria.ad.model.AdGroup;
import com.solvaria.ad.model.AdResponse;

import e.c.f_2;
import e.c.t;
import e.c.u;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Every config call except getAdInfo and postClickHotWord takes the same map of common query
 * values. Each returns its own model type. The ad placement calls all share the AdGroup model.
 */
public interface NewConfigService {

    /**
     * 获取服务配置
     */
    @f_2(a = "api/freesecurity/revenue")
    f.f_2<ServiceConfig> getServiceConfig(@u Map<String, Object> common);

    /**
     * 获取hotWords
     */
    @f_2(a = "contents/hotwords")
    f.f_2<HotWordResponse> getHotWordModel(@u Map<String, Object> common);

    /**
     * 获取SearchConfig
     */
    @f_2(a = "api/freesecurity/manager")
    f.f_2<SearchConfigModel> getSearchConfig(@u Map<String, Object> common);

    /**
     * 获取更新配置
     */
    @f_2(a = "api/freesecurity/meaner")
    f.f_2<UpdateConfig> getUpdateConfig(@u Map<String, Object> common);


    /**
     * 获取国家配置
     */
    @f_2(a = "api/freesecurity/country")
    f.f_2<CountryConfig> getCountryConfig(@u Map<String, Object> common);

    /**
     * 获取加速完成页面广告配置
     */
    @f_2(a = "api/freesecurity/oakland")
    f.f_2<AdGroup> getBoostDialogConfig(@u Map<String, Object> common);

    /**
     * 获取内存完成页面广告配置
     */
    @f_2(a = "api/freesecurity/posts")
    f.f_2<AdGroup> getMemoryEndPageConfig(@u Map<String, Object> common);

    /**
     * 获取SpeedDial配置
     */
    @f_2(a = "api/freesecurity/speeddail")
    f.f_2<SpeedDialResponse> getSpeeddailConfig(@u Map<String, Object> common);

    /**
     * 获取充电结果页广告配置
     */
    @f_2(a = "api/freesecurity/locuslab")
    f.f_2<AdGroup> getChargeDialogConfig(@u Map<String, Object> common);

    /**
     * 获取其他结果页广告配置
     */
    @f_2(a = "api/freesecurity/stanbul")
    f.f_2<AdGroup> getOtherEndPageConfig(@u Map<String, Object> common);

    /**
     * 获取开关屏广告配置
     */
    @f_2(a = "api/freesecurity/mobile")
    f.f_2<AdGroup> getLockScreenConfig(@u Map<String, Object> common);

    /**
     * 开关屏横幅广告配置
     */
    @f_2(a = "api/freesecurity/lockbannerads1")
    f.f_2<AdGroup> getBannerLockerConfig(@u Map<String, Object> common);

    /**
     * 结果页横幅广告配置
     */
    @f_2(a = "api/freesecurity/endingpagebannerads")
    f.f_2<AdGroup> getBannerEndPageConfig(@u Map<String, Object> common);

    /**
     * 透明广告配置
     */
    @f_2(a = "api/freesecurity/sjkjd1")
    f.f_2<AdGroup> getTransparentConfig(@u Map<String, Object> common);

    /**
     * 获取广告配置新接口
     */
    @f_2(a = "ad_position/freesecurity")
    f.f_2<AdResponse> getAdInfo(@t(a = "app_id") String appId,
                                @t(a = "app_version_code") String appVersionCode,
                                @t(a = "app_version_name") String appVersionName,
                                @t(a = "api_version") String adApiVersion);

    /**
     * The reply comes back as a raw okhttp3 ResponseBody, not mapped to a model, so the caller
     * gets the body unparsed.
     */
    @f_2(a = "analytics/hotwords")
    f.f_2<ResponseBody> postClickHotWord(@u(a = true) Map<String, Object> common);

}
